/*
 * Named event helpers pack their arguments into Bundles and pass them, with an event name, to the
 * private log function. The Bundles are built on every call, even though log does nothing with
 * them.
 */
package app.util

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import app.settings.AppPreferences
import app.share.UpdateInfo

internal object Analytics {
    private var enabled: Boolean = false

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    fun logShowFragment(tag: String) = log(
        "show_fragment",
        bundleOf("tag" to tag)
    )

    fun logOpenFile(type: String?) = log(
        "open_file",
        bundleOf("type" to type)
    )

    /**
     * The caller's pairs become the parameters as given, and bundleOf throws on a value type a
     * Bundle cannot hold.
     */
    fun logSaveNote(vararg pairs: Pair<String, Any?>) = log(
        "save_note",
        bundleOf(*pairs)
    )

    fun logShareNote() = log("share_note")

    fun logShareNotes(count: Int) = log(
        "share_notes",
        bundleOf("count" to count)
    )

    fun logShareImage() = log("share_image")

    fun logShareFile(type: String?) = log(
        "share_file",
        bundleOf("type" to type)
    )

    fun logShareApp() = log("share_app")

    fun logNotesAction(id: Int, count: Int) = log(
        "notes_action",
        bundleOf("type" to id, "notes" to count)
    )

    /**
     * The source is stored by its ordinal, so reordering Source changes the logged numbers. Extra
     * pairs follow type and source.
     */
    fun logColorAction(id: Int, source: Source, vararg pairs: Pair<String, Any?>) = log(
        "color_action",
        bundleOf("type" to id, "source" to source.ordinal, *pairs)
    )

    fun logUpdateApp(context: Context, updateInfo: UpdateInfo) = log(
        "update_app",
        AppPreferences(context).toBundle().also {
            it.putInt("from", updateInfo.oldVersion)
            it.putInt("to", updateInfo.newVersion)
        }
    )

    private fun log(
        event: String,
        params: Bundle? = null
    ) {
        // Events are not reported anywhere in this build.
    }

    /**
     * Origin of a color action, logged as its ordinal.
     */
    internal enum class Source {
        ColorsFragment,
        ColorSelectDialogFragment
    }
}
