/*
 * Routes the app's screen requests into fragment transactions on the activity's content frame; a
 * few requests start an activity or show the acquire dialog instead. Each screen request goes
 * through navigate, which drops a fragment destination whose tag is already present and posts the
 * rest to the main looper. There, transaction runs at once if the host is resumed; otherwise the
 * destination waits in pendingTransaction until onPostResume replays it. saveState and
 * restoreState carry that waiting destination across recreation through the Bundle.
 */
package app.destination

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.dialog.PermissionDialogs
import app.pin.PinFragment
import com.torvero.tonote.R.anim as Animations
import com.torvero.tonote.R.id as ViewIds
import app.settings.CryptoPreference
import app.share.UpdatePolicy
import com.torvero.tonote.model.notes.Color
import com.torvero.tonote.services.billing.AcquireActivity
import java.util.UUID

internal class FragmentNavigator(
    private val activity: AppCompatActivity,
    private val cryptoPreference: CryptoPreference,
    private val featureManager: UpdatePolicy,
) : Presenter {

    private val fragmentManager = activity.supportFragmentManager

    /**
     * Posting to the main looper runs each navigation on the main thread in a later message, so
     * the resumed check reflects the host's state at that moment.
     */
    private val handler = Handler(activity.mainLooper)

    /**
     * Holds at most one deferred destination: a second request while paused overwrites the first,
     * so only the latest runs on resume.
     */
    private var pendingTransaction: Destination? = null

    private var resumed = false

    override fun isLockScreenShown(): Boolean {
        // A queued CheckPin destination counts as shown, just as an attached PinFragment does.
        return pendingTransaction == Destination.CheckPinDestination ||
                fragmentManager.findFragmentByTag(Destination.CheckPinDestination.tag) is PinFragment
    }

    private fun hasFragmentWithTag(tag: String?): Boolean {
        return fragmentManager.findFragmentByTag(tag) != null
    }

    private fun navigateToHome() {
        navigate(Destination.CheckPinDestination)
    }

    private fun navigate(destination: Destination) {
        // Only fragment destinations are de-duplicated; every other destination kind is always
        // posted.
        if (destination is Destination.FragmentDestination) {
            if (hasFragmentWithTag(destination.tag)) {
                return
            }
        }

        // Transactions are kept until the host is resumed
        handler.post {
            if (resumed) {
                transaction(destination)
            } else {
                pendingTransaction = destination
            }
        }
    }

    private fun transaction(destination: Destination) {
        // A headless destination removes the fragment under its tag and adds nothing; if no such
        // fragment exists, nothing happens.
        if (destination is Destination.HeadlessDestination) {
            val toRemove = fragmentManager.findFragmentByTag(destination.tag) ?: return
            fragmentManager.beginTransaction()
                .remove(toRemove)
                .commit()
        } else if (destination is Destination.FragmentDestination) {
            // Fragment destinations are pushed on the back stack, so goBack returns to the
            // previous screen.
            fragmentManager.beginTransaction()
                .setCustomAnimations(
                    Animations.enter,
                    Animations.exit,
                    Animations.enter,
                    Animations.exit
                )
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                .replace(ViewIds.contentFrame, destination.factory(), destination.tag)
                .addToBackStack(null)
                .commit()
        } else if (destination is Destination.DialogDestination) {
            // Popping with a null name and INCLUSIVE clears every back stack entry, and the
            // replace below is not added to the back stack, so the dialog destination becomes the
            // root and canGoBack turns false.
            fragmentManager.popBackStack(
                null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE,
            )

            fragmentManager.beginTransaction()
                .setCustomAnimations(
                    Animations.enter,
                    Animations.exit,
                    Animations.enter,
                    Animations.exit
                )
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                .replace(ViewIds.contentFrame, destination.factory(), destination.tag)
                .commit()
        }
    }

    override fun openColor(color: Color) {
        navigate(Destination.ColorNotes(color))
    }

    override fun showColoredNotesReplaced(color: Color) {
        navigate(Destination.ColorNotesReplace(color))
    }

    override fun showEvents() {
        navigate(Destination.EventsDestination)
    }

    override fun openMore() {
        navigate(Destination.TrashDestination)
    }

    override fun showNotes() {
        navigate(Destination.NotesDestination)
    }

    override fun openFullTheme() {
        navigate(Destination.ColorsFilterHelpDestination)
    }

    override fun openVersionInfo() {
        navigate(Destination.AcknowledgmentsDestination)
    }

    override fun restoreState(bundle: Bundle) {
        pendingTransaction = Destination.parse(bundle)
    }

    override fun saveState(bundle: Bundle) {
        // Only a destination that is still waiting is saved; committed fragments are restored by
        // the fragment manager itself.
        pendingTransaction?.putArgs(bundle)
    }

    override fun onPostResume() {
        resumed = true
        pendingTransaction?.let {
            // Cleared before running so the same destination cannot run again on a later resume.
            pendingTransaction = null
            transaction(it)
        }
    }

    override fun showBackup() {
        navigate(Destination.BackupDestination)
    }

    override fun showColors() {
        navigate(Destination.ColorsDestination)
    }

    override fun editFolder(folderId: UUID) {
        navigate(Destination.EditFolder(folderId))
    }

    override fun openSettings() {
        navigate(Destination.SettingsDestination)
    }

    override fun openSearch() {
        navigate(Destination.SearchNotesDestination)
    }

    override fun openEncryptionSetup() {
        navigate(Destination.PinDestination)
    }

    override fun openAcquire() {
        // Starts immediately, without the resumed check that navigate applies.
        activity.startActivity(Intent(activity, AcquireActivity::class.java))
    }

    override fun onPause() {
        resumed = false
    }

    override fun showSecured() {
        navigate(Destination.SecuredNotesDestination)
    }

    override fun openFolder(folderId: UUID) {
        // Without the feature, the acquire dialog appears and no navigation happens.
        if (featureManager.isAvailable()) {
            navigate(Destination.FolderNotes(folderId))
        } else {
            PermissionDialogs.showAcquireDialog(activity)
        }
    }

    override fun openNewNote() {
        if (featureManager.isAvailable()) {
            navigate(Destination.CreateFolder(null))
        } else {
            PermissionDialogs.showAcquireDialog(activity)
        }
    }

    override fun openExtra() {
        navigate(Destination.ArchiveDestination)
    }

    /**
     * Shows the acquire dialog itself when false, so callers only need to return on false.
     */
    override fun ensureFeatureAvailable(): Boolean {
        val isAvailable = featureManager.isAvailable()
        if (!isAvailable) {
            PermissionDialogs.showAcquireDialog(activity)
        }
        return isAvailable
    }

    override fun addNotesToFolder(noteIds: List<UUID>, folderId: UUID?) {
        if (ensureFeatureAvailable()) {
            navigate(Destination.SelectFolder(noteIds, folderId))
        }
    }

    override fun reset() {
        navigate(Destination.HideCheckPinDestination)
    }

    override fun canGoBack(): Boolean {
        // Only fragment destinations add entries, so this is false at the root and after a dialog
        // destination.
        return fragmentManager.backStackEntryCount > 0
    }

    override fun goBack() {
        fragmentManager.popBackStack()
    }

    override fun startLocked(savedInstanceState: Bundle?): Boolean {
        // With encryption on, a fresh start queues the pin check and reports locked, and a
        // recreated activity reports locked only if the lock screen is pending or attached. With
        // encryption off, the result is always false.
        if (cryptoPreference.isEncryptionEnabled()) {
            if (savedInstanceState == null) {
                navigateToHome()
                return true
            } else if (isLockScreenShown()) {
                return true
            }
        }
        return false
    }

    override fun currentFragment(): Fragment? {
        return fragmentManager.findFragmentById(ViewIds.contentFrame)
    }

    /**
     * The dark theme follows the system setting, so the hint's action opens the display settings.
     */
    override fun showDarkThemeInfo() {
        // runCatching drops the failure when no activity handles the display settings intent, so
        // the hint then does nothing.
        runCatching { activity.startActivity(Intent(android.provider.Settings.ACTION_DISPLAY_SETTINGS)) }
    }
}
