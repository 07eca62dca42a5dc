/*
 * Hosts the app's screens: it builds the view binding and navigation drawer, then either shows a
 * lock screen or runs the rest of start-up. Start-up keeps the drawer's color list in step with
 * update events and sends drawer color picks to the Router. On a fresh start it also opens a first
 * screen, chosen by an intent extra or a preference. After that it runs the new-version flow or
 * removes outdated notes and reschedules reminders. Lock, back-press and back-stack callbacks all
 * go through the same drawer and router, so drawer must be set in onCreate before any of them run.
 */
package com.torvero.tonote.ui

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import base.BaseActivity
import com.torvero.tonote.R
import com.torvero.tonote.services.UpdateService
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import databinding.ActivityMainBinding
import databinding.DialogNewVersionBinding
import host.ScreenHost
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import jobs.JobScheduler
import lock.UnlockListener
import migration.UpdateMigration
import navigation.BackPressHandler
import navigation.Drawer
import navigation.FragmentCallback
import navigation.Router
import preferences.CryptoPreference
import preferences.HintPreference
import preferences.SyncPreference
import preferences.VersionPreference
import preferences.ViewPreference
import repository.ColorsRepository
import repository.NotesGatewayService
import screens.Backup
import screens.ColoredNotes
import screens.Events
import screens.Notes
import screens.Screen
import screens.Secured
import screens.Settings
import services.UpdateInfo
import services.VersionService
import timber.log.Timber
import utils.pendingActivityIntent

/**
 * UnlockListener lets the lock screen resume start-up, HasAndroidInjector hands fragmentInjector
 * to fragments, and the back-stack listener switches between the drawer toggle and the up arrow.
 */
class MainActivity :
    BaseActivity(), UnlockListener, HasAndroidInjector, ScreenHost,
    FragmentManager.OnBackStackChangedListener {

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var notesGatewayService: NotesGatewayService

    @Inject
    lateinit var updateService: UpdateService

    @Inject
    lateinit var versionService: VersionService

    @Inject
    lateinit var versionPreference: VersionPreference

    @Inject
    lateinit var cryptoPreference: CryptoPreference

    @Inject
    lateinit var viewPreference: ViewPreference

    @Inject
    lateinit var hintPreference: HintPreference

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var colorsRepository: ColorsRepository

    @Inject
    lateinit var syncPreference: SyncPreference

    @Inject
    lateinit var jobScheduler: JobScheduler

    @Inject
    lateinit var fragmentCallback: FragmentCallback

    /**
     * Set in onCreate before the lock check; as a lateinit, any earlier read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var drawer: Drawer

    private lateinit var binding: ActivityMainBinding

    /**
     * onCreate passes true when savedInstanceState is non-null, and onUnlocked passes false; only
     * false runs the first-screen navigation and version checks.
     */
    private fun continueInit(isNotRecreated: Boolean) {
        // Fills the drawer right away, so it shows colors before any update event arrives.
        drawer.setColors(colorsRepository.colorsWithCount())
        // Each update or color-update event recounts the colors and hands the list to
        // drawer::setColors; errors are only logged through Timber.
        updateService
            .updates()
            .n0(updateService.colorUpdates())
            .map { colorsRepository.colorsWithCount() }
            .F0(Schedulers.c())
            .o0(AndroidSchedulers.mainThread())
            .subscribe(
                drawer::setColors,
                Timber::e
            )
            .disposable()
        drawer
            .colorSelections()
            .I0 {
                // A found color goes through Maybe.just to router.showColoredNotesReplaced; a null
                // lookup takes the Maybe.g() branch instead.
                colorsRepository.find(it)
                        ?.let(Maybe::just)
                        ?: Maybe.g()
                    }
            .F0(Schedulers.c())
            .o0(AndroidSchedulers.mainThread())
            .subscribe(
                router::showColoredNotesReplaced,
                Timber::e
            )
            .disposable()
        if (!isNotRecreated) {
            // onCreate may have locked the drawer while the lock screen was up, so it is unlocked
            // here before navigating.
            drawer.setLocked(false)
            // getStringExtra gives null when the extra is absent, and null or any unmatched value
            // falls to viewPreference.defaultScreen().
            when (intent.getStringExtra(FRAGMENT)) {
                "events" -> navigateTo(Events)
                "secured" -> navigateTo(Secured)
                "backup" -> {
                    navigateTo(Backup)
                    // Runs after the Backup screen is shown, so the router handles the backup
                    // intent with that screen in place.
                    router.handleBackupIntent()
                }
                else -> navigateTo(viewPreference.defaultScreen())
            }
            // Posting defers this work until after the current main-thread message, which is
            // onCreate or onUnlocked, has returned.
            Handler(mainLooper).post {
                if (versionService.hasNewFeatures()) {
                    versionService
                        .newFeatures()
                        .flatMap(::onAppUpdate)
                        .s(AndroidSchedulers.mainThread())
                        .subscribe(
                            ::showUpdateDialog,
                            Timber::e
                        )
                        .disposable()
                } else {
                    // With no new features, outdated notes are removed and reminders rescheduled;
                    // then every listener gets UpdateService.Event.all().
                    notesGatewayService
                        .removeOutdated()
                        .p()
                        .j(jobScheduler.scheduleReminders())
                        .subscribe(
                            {
                                updateService.update(UpdateService.Event.all())
                            },
                            Timber::e
                        )
                        .disposable()
                }
            }
        }
    }

    /**
     * Passes info through unchanged via toSingleDefault, so the chain in continueInit receives it
     * for showUpdateDialog.
     */
    private fun onAppUpdate(info: UpdateInfo): Single<UpdateInfo> {
        // Migration and the hint change run only when isUpdatedFrom(88) is false, synchronously
        // and before any job is scheduled.
        if (!info.isUpdatedFrom(88)) {
            UpdateMigration.migrate(this, info)
            hintPreference.setHint(6, 2)
        }
        return Completable
            .h(
                sequence {
                    yield(jobScheduler.scheduleCleanup())
                    if (versionPreference.isStoreVersion() && syncPreference.isSyncEnabled()) {
                        yield(jobScheduler.scheduleSync())
                    }
                    yield(jobScheduler.scheduleReminders())
                    // saveLastVersion runs in the last step, after cleanup, optional sync and
                    // reminder scheduling, alongside the Event.all broadcast.
                    yield(Completable.fromAction {
                        updateService.update(UpdateService.Event.all())
                        versionService.saveLastVersion()
                    })
                }.asIterable()
            )
            .toSingleDefault(info)
    }

    @SuppressLint("InflateParams")
    private fun showUpdateDialog(info: UpdateInfo) {
        // A blank description shows no dialog at all, though the jobs above have already been
        // scheduled.
        if (info.description.isBlank()) return
        with(DialogNewVersionBinding.inflate(LayoutInflater.from(this))) {
            title.text = getString(R.string.new_version_, "1.49.3")
            text.text = info.description
            val dialog = MaterialAlertDialogBuilder(this@MainActivity)
                .setView(root)
                .create()
            // Only store versions keep the update button; clicking it dismisses the dialog before
            // opening the update page.
            if (versionPreference.isStoreVersion()) {
                updateButton.setOnClickListener {
                    dialog.dismiss()
                    router.openUpdatePage()
                }
            } else {
                updateButton.visibility = View.GONE
            }
            dialog.show()
        }
    }

    private fun navigateTo(screen: Screen) {
        // The drawer is selected first for every screen; Settings changes only the drawer, and a
        // screen matching no branch does the same.
        drawer.select(screen)
        when {
            screen == Backup -> router.showBackup()
            screen == Notes -> router.showNotes()
            screen == Secured -> router.showSecured()
            screen == Events -> router.showEvents()
            screen is ColoredNotes -> router.showColoredNotesReplaced(screen.color)
            screen == Settings -> Unit
        }
    }

    override fun onUnlocked() {
        router.hideLock()
        // Passing false makes an unlocked start run the full first-launch path, including
        // navigation and the version check.
        continueInit(false)
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return fragmentInjector
    }

    /**
     * Order of precedence: close an open drawer, let a BackPressHandler fragment consume the
     * press, then use default back handling. If the router cannot go back and isExitOnBack is
     * true, the activity calls finish() instead of using the default.
     */
    override fun onBackPressed() {
        if (drawer.closeIfOpen()) return
        val currentDisplay = router.currentFragment()
        val dontFinishActivity = currentDisplay is BackPressHandler && currentDisplay.handleBack()
        if (dontFinishActivity) return
        val dontSaveStack = router.canGoBack() || !cryptoPreference.isExitOnBack()
        if (dontSaveStack) super.onBackPressed() else finish()
    }

    override fun onBackStackChanged() {
        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        // With any back-stack entry the drawer toggle is disabled and the up arrow shown; at zero
        // entries both are reversed.
        if (backStackEntryCount > 0) {
            drawer.setToggleEnabled(false)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        } else {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            drawer.setToggleEnabled(true)
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        Toast.makeText(this, "ᴡ ᴡ ᴡ . ᴍ ɪ ʀ ʀ ᴏ ʀ . ᴇ x ᴀ ᴍ ᴘ ʟ ᴇ", Toast.LENGTH_LONG).show()
        super.onCreate(savedInstanceState)
        // The binding must exist before Drawer is built from it, and the drawer before the lock
        // check uses it.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportFragmentManager.apply {
            addOnBackStackChangedListener(this@MainActivity)
            // The false argument limits the callbacks to fragments of this manager, leaving out
            // their child fragments.
            registerFragmentLifecycleCallbacks(fragmentCallback, false)
        }
        drawer = Drawer(this, binding, router)
        // When the lock is shown, start-up waits for onUnlocked, which calls continueInit(false).
        if (router.showLockIfNeeded(savedInstanceState)) {
            drawer.setLocked(true)
        } else continueInit(savedInstanceState != null)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        drawer.restoreState(savedInstanceState)
        // The back-stack listener fires only on changes, so after restore it is called once to
        // match the toggle to the restored stack.
        if (!router.isLocked()) onBackStackChanged()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with drawer.restoreState in onRestoreInstanceState.
        drawer.saveState(outState)
    }

    internal companion object {

        /**
         * Intent extra key read in continueInit to choose the first screen.
         */
        private const val FRAGMENT = "com.torvero.tonote.FRAGMENT"

        fun createUpdatePendingIntent(context: Context): PendingIntent = context.pendingActivityIntent(
            Intent(
                context,
                MainActivity::class.java
            ).apply {
                // Sets the extra to "backup", which continueInit maps to the Backup screen plus
                // router.handleBackupIntent().
                putExtra(FRAGMENT, "backup")
            }
        )

        /**
         * Carries no FRAGMENT extra, so a fresh start opens viewPreference.defaultScreen().
         */
        fun createMainPendingIntent(context: Context): PendingIntent = context.pendingActivityIntent(
            Intent(
                context,
                MainActivity::class.java
            )
        )
    }
}
