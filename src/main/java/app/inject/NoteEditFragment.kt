/*
 * Edits a note's title, color and pinned flag, or creates a new note when no existing one is
 * loaded. onCreate loads the note named by the "id" argument and keeps the optional "parent_id"
 * and "read_only" values. onViewCreated fills the form and wires the clear button and the color
 * card, whose ColorPickerDialog returns its choice through onColorSelected. Saving either rewrites
 * the loaded note or stores a new one, then sends a change notification and navigates back. In
 * read-only mode the title field is disabled and no options menu is offered.
 */
package app.inject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import app.binding.CardSwitchItemBinding
import app.data.ColorDao
import app.data.NoteDao
import app.destination.Presenter
import app.di.AndroidInjectorHolder
import app.navigation.RequestInfo
import app.ui.getUuidFromBundleOrNull
import app.ui.hideKeyboard
import app.ui.observeTextVisibility
import app.ui.putUuid
import app.ui.scaleFor
import app.util.ThemeColors
import com.torvero.tonote.model.notes.Color
import com.torvero.tonote.model.notes.Note
import com.torvero.tonote.services.Notifier
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import injection.HasSupportInjector
import com.torvero.tonote.R.id as ViewIds
import com.torvero.tonote.R.menu as MenuRes
import com.torvero.tonote.R.string as StringRes
import com.jakewharton.rxbinding4.view.clicks
import timber.log.Timber
import app.base.NoteFragment
import java.util.UUID
import javax.inject.Inject
import ui.colorselect.ColorPickListener
import ui.colorselect.ColorPickerDialog

class NoteEditFragment : NoteFragment(), AndroidInjectorHolder, RequestInfo,
    HasSupportInjector, ColorPickListener {

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>
    override fun androidInjector(): AndroidInjector<Any> = fragmentInjector

    @Inject
    lateinit var noteGateway: NoteDao

    @Inject
    lateinit var colorsRepository: ColorDao

    @Inject
    lateinit var updateService: Notifier

    @Inject
    lateinit var router: Presenter

    override fun allowsBack(): Boolean = false
    override val title: String get() = getString(if (note != null) StringRes.edit_note else StringRes.new_plain_note)

    private lateinit var binding: CardSwitchItemBinding
    private var parentId: UUID? = null
    /**
     * Null means the form creates a new note; the title, the menu setup and saving all branch on
     * it.
     */
    private var note: Note? = null
    /**
     * The color currently shown in the form; it is what gets saved, and onSaveInstanceState keeps
     * it across recreation.
     */
    private var color = Color.DEFAULT
    private var readOnly: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val noteId = arguments.getUuidFromBundleOrNull("id")
        // An id that the gateway does not resolve leaves note null, so the fragment then acts as a
        // new-note editor.
        note = noteId?.let { noteGateway.getNote(it) }
        parentId = arguments.getUuidFromBundleOrNull("parent_id")
        // Defaults to false when the key or the whole arguments bundle is missing.
        readOnly = arguments?.getBoolean("read_only", false) ?: false
        // Read-only instances get no options menu, so save and delete cannot be reached from
        // there.
        setHasOptionsMenu(!readOnly)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuRes.menu_save, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        binding = CardSwitchItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        ViewIds.save_note -> {
            saveNote()
            true
        }
        ViewIds.delete_note -> {
            showDeleteDialog()
            true
        }
        else -> false
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // For a new, editable note the group_edit menu group is removed, because there is no
        // stored note yet to act on.
        if (!readOnly && note == null) {
            menu.removeGroup(ViewIds.group_edit)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that a color picked before recreation survives it; onViewCreated reads it back
        // under the same key.
        outState.putParcelable("color", color)
    }

    override fun onStop() {
        super.onStop()
        binding.titleEdit.hideKeyboard()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        var noteLoaded = false
        note?.let { note ->
            binding.titleEdit.setText(note.title)
            // Places the cursor at the end of the loaded title.
            binding.titleEdit.setSelection(note.title.length)

            color = note.color
            binding.switchControl.isChecked = note.pinned

            noteLoaded = true
        }

        // The saved-state color wins, then the loaded note's color, then the repository's default
        // color, then Color.DEFAULT. For example, if a user picks a new color on an existing note
        // and then rotates the screen, the picked color is restored instead of the note's stored
        // one.
        bundle?.getParcelable<Color>("color")?.let {
            color = it
        } ?: run {
            if (!noteLoaded) {
                color = colorsRepository.getColor(Color.DEFAULT.id) ?: Color.DEFAULT
            }
        }

        bindColor(color)

        // The clear button starts hidden (scale 0, GONE) when editing is off or there is no title
        // yet. A new note has no loaded title, so its clear button also starts hidden.
        val readMode = readOnly || note?.title.isNullOrEmpty()

        val scale = if (readMode) 0f else 1f
        binding.clear.apply {
            scaleX = scale
            scaleY = scale
            visibility = if (readMode) View.GONE else View.VISIBLE
        }

        if (readOnly) {
            binding.titleEdit.isEnabled = false
        } else {
            binding.clear.setOnClickListener {
                binding.titleEdit.setText("")
            }

            // Rescales the clear button each time the title field reports a new visibility value.
            addDisposable(binding.titleEdit.observeTextVisibility().subscribe({
                binding.clear.scaleFor(it)
            }, {
                Timber.e(it)
            }))

            addDisposable(binding.colorCard.clicks().subscribe({
                // Shown on the child fragment manager; the chosen color comes back through
                // onColorSelected.
                ColorPickerDialog.create().show(childFragmentManager, "select_color")
            }, {
                Timber.e(it)
            }))
        }
    }

    override fun onColorSelected(colorId: UUID) {
        // An id the repository does not know falls back to Color.DEFAULT.
        val pickedColor = colorsRepository.getColor(colorId) ?: Color.DEFAULT
        this.color = pickedColor
        bindColor(pickedColor)
    }

    private fun bindColor(color: Color) {
        // Does nothing while the fragment has no context.
        val context = context ?: return
        // The label and the icon tint use a text color computed from the card color's value.
        val textColor = ThemeColors.getTextColorFor(context, color.value)
        binding.cardLabel.apply {
            text = color.theme
            setTextColor(textColor)
        }
        binding.colorCard.setCardBackgroundColor(color.value)
        binding.colorImage.setColorFilter(textColor)
    }

    private fun saveNote() {
        if (note != null) {
            updateNote(note!!)
        } else {
            createNote()
        }
    }

    private fun updateNote(note: Note) {
        // Keeps the loaded note's id, priority, creation value and parent; only the title, color
        // and pinned state come from the form.
        noteGateway.insertNote(Note(
            note.id,
            binding.titleEdit.text.toString(),
            color,
            "f",
            binding.switchControl.isChecked,
            note.priority,
            note.created,
            note.parentId
        ))

        // Lets subscribers to note changes reload before the editor is left.
        updateService.notifyNotes(Notifier.Notify.none())

        router.goBack()
    }

    private fun createNote() {
        val id = UUID.randomUUID()
        // Priority and creation fields take the constructor defaults; parentId is null when the
        // editor was opened without a parent.
        val newNote = Note(
            id,
            binding.titleEdit.text.toString(),
            color,
            "f",
            binding.switchControl.isChecked,
            parentId = parentId
        )
        noteGateway.saveNote(newNote)

        updateService.notifyNotes(Notifier.Notify.none())

        // Pops the editor first, then opens the newly created note by its generated id.
        router.goBack()
        router.openNote(newNote.id)
    }

    private fun showDeleteDialog() {
        MaterialAlertDialogBuilder(requireActivity())
            .setMessage(StringRes.move_to_inbox_confirm)
            .setPositiveButton(StringRes.yes) { _, _ ->
                note?.let {
                    // The loaded note's id is passed to trashFolder, and a change is announced,
                    // only when a note was loaded.
                    noteGateway.trashFolder(it.id)
                    updateService.notifyNotes(Notifier.Notify.none())
                }
                // Both goBack calls run even when no note was loaded, leaving the editor and one
                // more screen.
                router.goBack()
                router.goBack()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    companion object {
        /**
         * Passes parent straight to putUuid, even when it is null.
         */
        fun createForParent(parent: UUID?): NoteEditFragment = NoteEditFragment().also {
            it.arguments = Bundle().also { bundle -> bundle.putUuid("parent_id", parent) }
        }

        /**
         * Despite the parameter name, the id is stored under "id", so onCreate treats it as the
         * note to edit.
         */
        fun createForNote(folderId: UUID): NoteEditFragment = NoteEditFragment().also {
            it.arguments = Bundle().also { bundle -> bundle.putUuid("id", folderId) }
        }
    }
}
