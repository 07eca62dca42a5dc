/*
 * Hosts the app's navigation drawer and forwards page changes to the injected router, which shows
 * the note, secured, events, colors and backup screens. onCreate builds the layout and the drawer
 * controller. It then either locks the drawer, when the router starts locked, or runs
 * initNavigation. initNavigation keeps the drawer's color list current from change streams and
 * turns drawer color selections into router calls. On a fresh start it picks a start page from the
 * intent extra or the settings and queues an update check. The update check either runs the
 * post-update job chain and shows a dialog, or clears old trash and schedules reminders. Every Rx
 * subscription is handed to addDisposable.
 */
package com.torvero.tonote.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import base.BaseActivity
import com.torvero.tonote.services.Notifier
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.android.DispatchingAndroidInjector
import app.data.ColorDao
import app.data.NoteDao
import app.binding.DrawerMainBinding
import app.binding.RowTextBinding
import host.NavigationHost
import injection.HasSupportInjector
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import jobs.JobScheduler
import listeners.ReloadListener
import navigation.KeyHandlingFragment
import app.navigation.NavigationDrawerController
import app.navigation.ToolbarFragmentCallbacks
import app.pickers.BlankItem
import app.pickers.ColorItem
import app.pickers.ColorsItem
import app.pickers.DefaultItem
import app.pickers.EventsItem
import app.pickers.PageItem
import app.pickers.SecuredItem
import app.settings.CryptoPreference
import app.settings.HintPreference
import app.settings.NotesSettings
import app.settings.SyncPreference
import app.settings.VersionPreference
import com.torvero.tonote.R.string as StringRes
import app.destination.Presenter
import timber.log.Timber
import app.ui.getActivityPendingIntentDefault
import app.ui.openLinkResource
import app.share.UpdateInfo
import app.share.UpdateSource
import app.util.Analytics
import app.util.Telephony

class MainActivity : BaseActivity(), ReloadListener, HasSupportInjector, NavigationHost, FragmentManager.OnBackStackChangedListener {

    companion object {
        /**
         * Carries no fragment extra, so initNavigation falls back to the start page from the
         * settings.
         */
        fun createMainIntent(context:Context) = getActivityPendingIntentDefault(
                context,
                Intent(context, MainActivity::class.java)
        )

        /**
         * initNavigation reads the "backup" value under this key: it selects DefaultItem and then
         * asks the router to show the backup screen.
         */
        fun createBackupIntent(context:Context) = getActivityPendingIntentDefault(
                context,
                Intent(context, MainActivity::class.java).apply { putExtra("com.torvero.tonote.FRAGMENT", "backup") }
        )

    }

    private lateinit var binding: DrawerMainBinding

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var router: Presenter

    @Inject
    lateinit var updateService: Notifier

    @Inject
    lateinit var hintPreference: HintPreference

    @Inject
    lateinit var viewPreference: NotesSettings

    @Inject
    lateinit var cryptoPreference: CryptoPreference

    @Inject
    lateinit var versionService: UpdateSource

    @Inject
    lateinit var versionPreference: VersionPreference

    @Inject
    lateinit var colorsRepository: ColorDao

    @Inject
    lateinit var notesGatewayService: NoteDao

    @Inject
    lateinit var jobScheduler: JobScheduler

    @Inject
    lateinit var syncPreference: SyncPreference

    /**
     * Built in onCreate right after the binding, and used by every later lifecycle and back-press
     * method, so those rely on onCreate having completed.
     */
    private lateinit var drawer: NavigationDrawerController

    @Inject
    lateinit var fragmentCallback: ToolbarFragmentCallbacks

    override fun androidInjector() = fragmentInjector

    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DrawerMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportFragmentManager.apply {
            addOnBackStackChangedListener(this@MainActivity)
            // Passing false registers the callbacks for this manager's fragments only, not for
            // nested child fragments.
            registerFragmentLifecycleCallbacks(
                    fragmentCallback,
                    false
            )
        }

        drawer = NavigationDrawerController(
                activity = this,
                binding = binding,
                router = router
        )

        // On a locked start the drawer stays locked and initNavigation is skipped. The drawer is
        // unlocked only later, when reload() calls initNavigation(false).
        if (router.startLocked(savedInstanceState)) {
            drawer.setDrawerLocked(true)
        }
        else {
            val isRestore = savedInstanceState != null
            initNavigation(isRestore)
        }

    }

    private fun initNavigation(isRestore:Boolean) {
        // Sets the colors synchronously once, so the drawer has its list before the first change
        // event arrives.
        drawer.setColors(colorsRepository.colorsWithCount)

        // Every notes or colors change event re-reads colorsWithCount on the io scheduler and
        // delivers the result to the drawer on the main thread. An error is logged and ends the
        // stream.
        updateService.notesChanges()
                .mergeWith(updateService.colorsChanges())
                .map { colorsRepository.colorsWithCount }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(drawer::setColors) { Timber.e(it) }
                .`let` { addDisposable(it) }

        // switchMapMaybe drops a pending lookup when a newer selection arrives. A color id that
        // getColor returns null for becomes an empty Maybe, so the router is not called.
        drawer.selectionObservable
                .switchMapMaybe {
                    colorsRepository.getColor(it)
                            ?.let { color -> Maybe.just(color) }
                            ?: Maybe.empty()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(router::showColoredNotesReplaced) { Timber.e(it) }
                .`let` { addDisposable(it) }

        // On restore, the page and drawer state come from onRestoreInstanceState, so no page is
        // selected and no update check runs. The two subscriptions above are still made for this
        // instance.
        if (isRestore) return

        drawer.setDrawerLocked(false)
        // For example, "events" selects EventsItem. An unknown value behaves the same as a missing
        // extra and uses viewPreference.startPage.
        val fragment = intent.getStringExtra("com.torvero.tonote.FRAGMENT")
        if (fragment != null) {
            when (fragment) {
                "secured" -> selectDrawerItem(SecuredItem)
                "events" -> selectDrawerItem(EventsItem)
                "backup" -> {
                    selectDrawerItem(DefaultItem)
                    router.showBackup()
                }
                else -> selectDrawerItem(viewPreference.startPage)
            }
        }
        else {
            selectDrawerItem(viewPreference.startPage)
        }

        // Posting to the main looper runs the check after the current message finishes, so it
        // comes after page selection rather than inside it.
        Handler(mainLooper).post { checkForUpdates() }
    }

    private fun checkForUpdates() {
        // Only one branch runs per check. When an update is pending, the trash cleanup and
        // background dispatch are skipped, and runAppUpdateFlow dispatches the notifications
        // itself.
        if (versionService.hasUpdate()) {
            versionService.checkUpdate()
                    .flatMap(::onAppUpdate)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            ::showNewVersionDescription,
                            { Timber.e(it) }
                    )
                    .`let` { addDisposable(it) }
        }
        else {
            // The reminder updater is scheduled only after old trashed notes are deleted; if that
            // fails, neither the job nor the background update runs.
            notesGatewayService.deleteOldTrashedNotes()
                    .ignoreElement()
                    .concatWith(jobScheduler.scheduleReminderUpdater())
                    .subscribe(
                            { startBackgroundUpdate() },
                            { Timber.e(it) }
                    )
                    .`let` { addDisposable(it) }
        }
    }

    /**
     * The range check only decides whether the update is logged and the hint is set. In both cases
     * the returned Single comes from runAppUpdateFlow, so the dialog waits for the job chain.
     */
    private fun onAppUpdate(update:UpdateInfo): Single<UpdateInfo> {
        if (!update.isInRange(88)) {
            Analytics.logUpdateApp(this, update)
            hintPreference.setHint(6, 2)
        }

        return runAppUpdateFlow(update)
    }

    private fun startBackgroundUpdate() {
        updateService.dispatch(Notifier.Notify.all())
    }

    /**
     * Called on the main thread with the info emitted after all post-update jobs have completed.
     */
    private fun showNewVersionDescription(update:UpdateInfo) {
        showUpdateDialog(update)
    }

    /**
     * Resets the router and then starts navigation as a fresh launch. The drawer is unlocked, the
     * start page is chosen again from the intent, and the update check is queued again.
     */
    override fun reload() {
        router.reset()
        initNavigation(false)
    }

    private fun selectDrawerItem(item: PageItem) {
        // The drawer highlight is set before the router call, so BlankItem changes only the
        // highlight and shows no page.
        drawer.checkPage(item)
        when (item) {
            BlankItem -> { }
            DefaultItem -> router.showNotes()
            SecuredItem -> router.showSecured()
            EventsItem -> router.showEvents()
            ColorsItem -> router.showColors()
            is ColorItem -> router.showColoredNotesReplaced(item.color)
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        router.onPostResume()
    }

    override fun onPause() {
        super.onPause()
        router.onPause()
    }

    override fun onSaveInstanceState(outState:Bundle) {
        super.onSaveInstanceState(outState)
        router.saveState(outState)
        drawer.saveState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState:Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        router.restoreState(savedInstanceState)
        drawer.restoreState(savedInstanceState)
        // Re-syncs the drawer indicator and up arrow with the restored back stack, but not while
        // the router reports the lock screen as shown.
        if (!router.isLockScreenShown()) {
            onBackStackChanged()
        }
    }

    /**
     * The checks run in order: an open drawer, then the current fragment's own handling, then the
     * router.
     */
    override fun onBackPressed() {
        if (drawer.closeDrawerIfOpen()) return

        val fragment = router.currentFragment()
        if (fragment is KeyHandlingFragment && fragment.handleBackPress()) return

        // With protection enabled and nothing to go back to, the activity is finished instead of
        // taking the default back behavior.
        if (router.canGoBack() || !cryptoPreference.isProtectionEnabled()) {
            super.onBackPressed()
        }
        else {
            finish()
        }
    }

    override fun onBackStackChanged() {
        // For example, one entry shows the up arrow and hides the drawer indicator, while zero
        // entries do the reverse.
        val count = supportFragmentManager.backStackEntryCount
        if (count > 0) {
            drawer.setDrawerIndicator(false)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        else {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            drawer.setDrawerIndicator(true)
        }
    }

    private fun showUpdateDialog(update:UpdateInfo) {
        // A blank description means no dialog is shown at all.
        if (update.about.isBlank()) return

        val binding = RowTextBinding.inflate(LayoutInflater.from(this))
        // The version text is a fixed literal passed as the format argument of versionTitle.
        binding.appCompatTextView.text = getString(StringRes.versionTitle, "1.58")

        binding.textView1.text = update.about

        val dialog = MaterialAlertDialogBuilder(this)
                .setView(binding.root)
                .create()

        // Only in this case does the button open the update link, and it dismisses the dialog
        // first. Otherwise the second text and the button are hidden.
        if (Telephony.isRussianSim(this)) {
            binding.button.setOnClickListener {
                dialog.dismiss()
                openLinkResource(StringRes.updateLink)
            }
        }
        else {
            binding.textView2.visibility = View.GONE
            binding.button.visibility = View.GONE
        }

        dialog.show()
    }

    // Runs the post-update jobs one after another, then emits the update info.
    private fun runAppUpdateFlow(update:UpdateInfo): Single<UpdateInfo> = Completable.concat(sequence {
        // Cancelling all work comes first, so the jobs scheduled below are not removed by it.
        // Completable.concat subscribes to each yielded Completable only after the previous one
        // completes, and an error stops the rest and fails the Single.
        yield(jobScheduler.cancelAllWork())
        // The backup job is added only when a previous version is recorded and sync is enabled.
        if (versionPreference.hasPreviousVersion() && syncPreference.isSyncEnabled()) {
            // The lazy sequence body, including both preference checks, runs when concat iterates
            // it at subscription, not when this method is called.
            yield(jobScheduler.scheduleBackup())
        }
        yield(jobScheduler.scheduleReminderUpdater())
        // Wrapping the work in fromAction delays the notification dispatch and markUpdated until
        // the scheduling steps above have succeeded.
        yield(Completable.fromAction {
            updateService.dispatch(Notifier.Notify.all())
            versionService.markUpdated()
        })
    }.asIterable()).toSingleDefault(update)

}
