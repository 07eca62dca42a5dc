/*
 * Models each screen the app can navigate to as a value of one sealed hierarchy and converts it to
 * and from a Bundle. putArgs writes a type string under a fixed key, plus any ids, color or note
 * list the destination carries; the companion parse reads that string back and rebuilds the
 * matching value. The two methods must stay in step, since parse recognises only the exact strings
 * putArgs writes. Every destination has a tag, and fragment and dialog destinations also hold a
 * factory that builds the Fragment to show.
 */
package app.destination

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.about.AboutFragment
import app.about.SettingsFragment
import app.backup.settings.BackupSettingsFragment
import app.calendar.events.EventsFragment
import app.colors.ColorsFragment
import app.inject.FolderFragment
import app.inject.NoteEditFragment
import app.inject.SelectFolderFragment
import app.notes.list.NotesFragment
import app.notes.list.TrashFragment
import app.pin.PinFragment
import app.pin.PinSetupFragment
import app.search.SearchFragment
import app.ui.getUuidFromBundleOrNull
import app.ui.putUuid
import app.unlock.ColorNotesFragment
import app.unlock.NoteListFragment
import app.unlock.UnlockFragment
import com.torvero.tonote.model.notes.Color
import java.util.UUID

sealed interface Destination {
    /**
     * For some destinations the tag comes from an id, so each color or folder gets its own tag;
     * others use a fixed string, and several types share one.
     */
    val tag: String

    /**
     * Stores the destination type and its arguments in [bundle]; [parse] reads them back.
     */
    fun putArgs(bundle: Bundle) {
        // This when is used as an expression over a sealed type, so it must cover every subtype;
        // adding a destination fails to compile until it gets a branch here.
        val value = when (val destination = this) {
            PinDestination -> "Pin"
            TrashDestination -> "Trash"
            NotesDestination -> "Notes"
            CheckPinDestination -> "CheckPin"
            HideCheckPinDestination -> "HideCheckPin"
            is ColorNotes -> {
                // The same color key is used by ColorNotesReplace, and parse reads it back from
                // that key for both types.
                bundle.putParcelable("com.torvero.router.transaction.color", destination.color)
                "ColorNotes"
            }
            SecuredNotesDestination -> "SecuredNotes"
            is EditFolder -> {
                // All id-carrying destinations share this one id key, which works because each
                // stores at most one id.
                bundle.putUuid("com.torvero.router.transaction.id", destination.folderId)
                "EditFolder"
            }
            is CreateFolder -> {
                // parentId may be null here; parse reads this key without a null check, so a
                // missing id comes back as a null parent rather than failing the parse.
                bundle.putUuid("com.torvero.router.transaction.id", destination.parentId)
                "CreateFolder"
            }
            is FolderNotes -> {
                bundle.putUuid("com.torvero.router.transaction.id", destination.folderId)
                "FolderNotes"
            }
            SearchNotesDestination -> "SearchNotes"
            is SelectFolder -> {
                // UUIDs are stored as their string forms and parse turns them back with
                // UUID.fromString; for example, two notes become a two-element string array.
                bundle.putStringArray("com.torvero.router.transaction.notes", Array(destination.notes.size) { destination.notes[it].toString() })
                bundle.putUuid("com.torvero.router.transaction.id", destination.parentId)
                "SelectFolder"
            }
            BackupDestination -> "Backup"
            SettingsDestination -> "Settings"
            ArchiveDestination -> "Archive"
            is ColorNotesReplace -> {
                bundle.putParcelable("com.torvero.router.transaction.color", destination.color)
                "ColorNotesReplace"
            }
            EventsDestination -> "Events"
            ColorsDestination -> "Colors"
            ColorsFilterHelpDestination -> "ColorsFilterHelp"
            AcknowledgmentsDestination -> "Acknowledgments"
        }
        // parse switches on this string, so each value here must match one of its branch labels
        // exactly.
        bundle.putString("com.torvero.router.transaction.type", value)
    }

    /**
     * Carries only a tag and no factory, unlike the two interfaces below.
     */
    sealed interface HeadlessDestination : Destination

    /**
     * Has the same factory shape as DialogDestination; the two differ only in which interface a
     * value implements, which callers can test with is-checks.
     */
    sealed interface FragmentDestination : Destination {
        val factory: () -> Fragment
    }

    sealed interface DialogDestination : Destination {
        val factory: () -> Fragment
    }

    companion object {

        /**
         * Returns null for a missing or unknown type, and for a missing color or a missing id of
         * EditFolder or FolderNotes. A missing id for CreateFolder or SelectFolder becomes a null
         * parent, and a missing notes array for SelectFolder becomes an empty list.
         */
        fun parse(bundle: Bundle): Destination? {
            // A bundle written by putArgs round-trips: for example, EditFolder(id) is written as
            // "EditFolder" plus id, and comes back as an equal EditFolder because it is a data
            // class.
            return when (bundle.getString("com.torvero.router.transaction.type")) {
                "Pin" -> PinDestination
                "Trash" -> TrashDestination
                "Notes" -> NotesDestination
                "HideCheckPin" -> HideCheckPinDestination
                "ColorNotes" -> bundle.getParcelable<Color>("com.torvero.router.transaction.color")?.let(::ColorNotes)
                "SecuredNotes" -> SecuredNotesDestination
                "EditFolder" -> bundle.getUuidFromBundleOrNull("com.torvero.router.transaction.id")?.let(::EditFolder)
                "FolderNotes" -> bundle.getUuidFromBundleOrNull("com.torvero.router.transaction.id")?.let(::FolderNotes)
                "CreateFolder" -> bundle.getUuidFromBundleOrNull("com.torvero.router.transaction.id").let(::CreateFolder)
                "SearchNotes" -> SearchNotesDestination
                "SelectFolder" -> bundle.getUuidFromBundleOrNull("com.torvero.router.transaction.id").let { uuid ->
                    SelectFolder(
                        bundle.getStringArray("com.torvero.router.transaction.notes")?.map(UUID::fromString) ?: emptyList(),
                        uuid
                    )
                }
                "Backup" -> BackupDestination
                "Settings" -> SettingsDestination
                "CheckPin" -> CheckPinDestination
                "Archive" -> ArchiveDestination
                "ColorNotesReplace" -> bundle.getParcelable<Color>("com.torvero.router.transaction.color")
                    ?.let(::ColorNotesReplace)
                "Events" -> EventsDestination
                "Colors" -> ColorsDestination
                "ColorsFilterHelp" -> ColorsFilterHelpDestination
                "Acknowledgments" -> AcknowledgmentsDestination
                else -> null
            }
        }
    }

    object PinDestination : FragmentDestination {
        override val tag = "Pin"

        override val factory = ::PinSetupFragment
    }

    object TrashDestination : DialogDestination {
        override val tag = "Trash"

        override val factory = ::TrashFragment
    }

    object NotesDestination : DialogDestination {
        override val tag = "Notes"

        override val factory = ::NoteListFragment
    }

    /**
     * Shares the tag "CheckPin" with CheckPinDestination but is written as "HideCheckPin", so
     * parse still tells the two apart.
     */
    object HideCheckPinDestination : HeadlessDestination {
        override val tag = "CheckPin"
    }

    object CheckPinDestination : DialogDestination {
        override val tag = "CheckPin"

        override val factory = ::PinFragment
    }

    data class ColorNotes(val color: Color) : FragmentDestination {
        /**
         * The tag joins the two halves of the color id with no separator; for example, bits 1 and
         * 2 give "ColorNotes_12".
         */
        override val tag = "ColorNotes_${color.id.mostSignificantBits}${color.id.leastSignificantBits}"

        override val factory: () -> Fragment = { ColorNotesFragment.newInstance(color) }
    }

    data class ColorNotesReplace(val color: Color) : DialogDestination {
        /**
         * For the same color this tag equals the ColorNotes tag, even though this is a dialog
         * destination and that one is a fragment destination.
         */
        override val tag = "ColorNotes_${color.id.mostSignificantBits}${color.id.leastSignificantBits}"

        override val factory: () -> Fragment = { ColorNotesFragment.newInstance(color) }
    }

    object SecuredNotesDestination : DialogDestination {
        override val tag = "SecuredNotes"

        override val factory = ::UnlockFragment
    }

    data class EditFolder(val folderId: UUID) : FragmentDestination {
        /**
         * EditFolder and CreateFolder both use "Folder", so their tags do not depend on the folder
         * or parent id.
         */
        override val tag = "Folder"

        override val factory: () -> Fragment = { NoteEditFragment.createForNote(folderId) }
    }

    data class CreateFolder(val parentId: UUID?) : FragmentDestination {
        override val tag = "Folder"

        override val factory: () -> Fragment = { NoteEditFragment.createForParent(parentId) }
    }

    data class FolderNotes(val folderId: UUID) : FragmentDestination {
        /**
         * Built from the folder id in the same way as the ColorNotes tag, so each folder gets a
         * distinct tag.
         */
        override val tag = "FolderNotes_${folderId.mostSignificantBits}${folderId.leastSignificantBits}"

        override val factory: () -> Fragment = { FolderFragment.create(folderId) }
    }

    object SearchNotesDestination : FragmentDestination {
        override val tag = "SearchNotes"

        override val factory = ::SearchFragment
    }

    data class SelectFolder(val notes: List<UUID>, val parentId: UUID?) : FragmentDestination {
        /**
         * The tag is fixed whatever notes or parent are passed.
         */
        override val tag = "SelectFolder"

        override val factory: () -> Fragment = { SelectFolderFragment.createWithNotes(notes, parentId) }
    }

    object BackupDestination : FragmentDestination {
        override val tag = "Backup"

        override val factory = ::BackupSettingsFragment
    }

    object SettingsDestination : FragmentDestination {
        override val tag = "Settings"

        override val factory = ::SettingsFragment
    }

    object ArchiveDestination : DialogDestination {
        override val tag = "Archive"

        /**
         * The explicit function type makes the reference resolve to a no-argument NotesFragment
         * constructor.
         */
        override val factory: () -> Fragment = ::NotesFragment
    }

    object EventsDestination : DialogDestination {
        override val tag = "Events"

        override val factory = ::EventsFragment
    }

    object ColorsDestination : DialogDestination {
        override val tag = "Colors"

        override val factory = ::ColorsFragment
    }

    object ColorsFilterHelpDestination : DialogDestination {
        /**
         * Shares the tag "Colors" with ColorsDestination; its factory calls
         * ColorsFragment.newInstance() instead of the constructor.
         */
        override val tag = "Colors"

        override val factory: () -> Fragment = { ColorsFragment.newInstance() }
    }

    object AcknowledgmentsDestination : FragmentDestination {
        override val tag = "Acknowledgments"

        override val factory = ::AboutFragment
    }
}
