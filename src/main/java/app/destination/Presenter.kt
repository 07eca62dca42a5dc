/*
 * Each member with a body forwards to one abstract member, so a caller may use any of several
 * names for the same action. An implementation supplies only the abstract members: the lifecycle
 * and state hooks, the back stack, and the page and screen openers.
 */
package app.destination

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torvero.tonote.model.notes.Color
import java.util.UUID

/**
 * The app's router: the screens and activities ask it for pages; FragmentNavigator is its one
 * implementation.
 */
interface Presenter {
    /**
     * onCreate and handleCreate both forward here with their bundle unchanged, so all three names
     * share one Boolean result.
     */
    fun startLocked(savedInstanceState: Bundle?): Boolean
    fun onCreate(savedInstanceState: Bundle?): Boolean = startLocked(savedInstanceState)
    fun handleCreate(savedInstanceState: Bundle?): Boolean = startLocked(savedInstanceState)
    fun reset()
    fun start() = reset()
    fun dismiss() = reset()
    fun onPostResume()
    fun resume() = onPostResume()
    fun onPause()
    fun pause() = onPause()
    fun saveState(bundle: Bundle)
    fun save(bundle: Bundle) = saveState(bundle)
    fun onSaveInstanceState(bundle: Bundle) = saveState(bundle)
    /**
     * Counterpart of saveState: save and onSaveInstanceState reach saveState, and restore and
     * onRestoreInstanceState reach this.
     */
    fun restoreState(bundle: Bundle)
    fun restore(bundle: Bundle) = restoreState(bundle)
    fun onRestoreInstanceState(bundle: Bundle) = restoreState(bundle)
    fun isLockScreenShown(): Boolean
    fun currentFragment(): Fragment?
    fun canGoBack(): Boolean
    fun goBack()
    fun back() = goBack()

    fun showNotes()
    fun showSecured()
    fun showEvents()
    fun showColors()
    fun showBackup()
    fun showColoredNotesReplaced(color: Color)
    fun openDefault() = showNotes()
    fun openSecured() = showSecured()
    fun openColors() = showColors()
    fun openEvents() = showEvents()
    fun openExtra()
    fun openMore()
    fun openFullTheme()
    fun openSettings()
    fun openSearch()
    fun openEncryptionSetup()
    fun openVersionInfo()
    fun openChangelog() = openVersionInfo()
    fun showDarkThemeInfo()
    fun openColor(color: Color)
    fun openAcquire()

    fun openFolder(folderId: UUID)
    fun openNote(folderId: UUID) = openFolder(folderId)
    fun editFolder(folderId: UUID)
    fun deleteFolder(folderId: UUID) = editFolder(folderId)
    fun openNewNote()
    /**
     * folderId may be null; moveNotes passes null for every id it is given.
     */
    fun addNotesToFolder(noteIds: List<UUID>, folderId: UUID?)
    fun moveNotes(noteIds: List<UUID>) = addNotesToFolder(noteIds, null)
    /**
     * isMoveAvailable returns this same result under another name.
     */
    fun ensureFeatureAvailable(): Boolean
    fun isMoveAvailable(): Boolean = ensureFeatureAvailable()
}
