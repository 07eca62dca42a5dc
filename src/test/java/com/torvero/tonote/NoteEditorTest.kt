/*
 * Drives the note editor activities end to end under Robolectric with native graphics. It creates
 * a note from the main list, styles text through toolbar buttons and the colour picker, saves, and
 * reopens the note from the list for a second edit. Saved state is read back through the
 * activity's note gateway, fetching each listed note again by id so the stored HTML content can be
 * compared. Other tests cover the back-press prompt with and without auto-save, how bullet
 * paragraphs become list HTML, and how stored colour spans are restored by the HTML parser.
 */
package com.torvero.tonote

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.EditText
import android.widget.GridLayout
import androidx.appcompat.app.AlertDialog
import app.db.NotesSortOrder
import com.torvero.tonote.details.EditNoteActivity
import com.torvero.tonote.details.NewNoteActivity
import com.torvero.tonote.details.NoteDetailsActivity
import com.torvero.tonote.model.notes.Note
import editor.SpanStyleFactory
import editor.toHtml
import editor.toSpannable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NoteEditorTest {

    @get:Rule val schedulers = RxTestSchedulers()

    /**
     * Lists notes with a null folder filter, blocking until the result arrives, then loads each
     * one again by id to get the full note with its content. The !! fails the test if a listed
     * note cannot be loaded.
     */
    private fun stored(a: NoteDetailsActivity): List<Note> =
        a.noteGateway.observeNotesByFolderFilter(NotesSortOrder(0, false, false), null).blockingGet().map { a.noteGateway.getNote(it.id)!! }

    private fun body(a: NoteDetailsActivity) = (a.getNoteContentFragment() as androidx.fragment.app.Fragment).requireView() as EditText

    @Test
    fun styledNoteIsSavedListedReopenedAndEdited() {
        val main = startMain()
        main.findViewById<android.view.View>(R.id.fab).performClick(); idle()
        // Robolectric records the activity the fab asked for instead of starting it, so its intent
        // is handed to a new controller here.
        val controller = Robolectric.buildActivity(NewNoteActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        idle()
        val note = controller.get()
        note.findViewById<EditText>(R.id.scrollEditText).setText("Shopping")
        val text = body(note)
        text.setText("Buy red apples")
        // Range 0..3 is "Buy" and 4..7 is "red", which is why the saved HTML must hold <b>Buy</b>
        // and a tag closing right after "red".
        text.setSelection(0, 3)
        note.findViewById<android.view.View>(R.id.bold).performClick(); idle()
        text.setSelection(4, 7)
        note.findViewById<android.view.View>(R.id.text_color).performClick(); idle()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // Taps the first swatch; single() fails unless the dialog holds exactly one GridLayout.
        picker.window!!.decorView.all().filterIsInstance<GridLayout>().single().getChildAt(0).performClick()
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle()
        note.findViewById<android.view.View>(R.id.keypadButtonNine).performClick() // pin
        note.findViewById<android.view.View>(R.id.keypadButtonSeven).performClick(); idle() // show in widget
        shadowOf(note).clickMenuItem(R.id.action_save); idle()
        controller.pause().stop().destroy()

        val saved = stored(note).single()
        assertEquals("Shopping", saved.title)
        assertTrue(saved.pinned && saved.showInWidget)
        assertTrue(saved.content, saved.content.contains("<b>Buy</b>"))
        assertTrue(saved.content, saved.content.contains("red</"))
        main.refresh()
        main.window.decorView.recycler().row("Shopping").tap()
        val edit = Robolectric.buildActivity(EditNoteActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        idle()
        val reopened = body(edit.get()).text
        assertEquals("Buy red apples", reopened.toString())
        assertEquals(Typeface.BOLD, reopened.getSpans(0, 3, StyleSpan::class.java).single().style)
        assertEquals(1, reopened.getSpans(4, 7, ForegroundColorSpan::class.java).size)
        reopened.append(" and pears")
        shadowOf(edit.get()).clickMenuItem(R.id.action_save); idle()
        edit.pause().stop().destroy()
        // Still a single note: saving the reopened note updated it in place rather than adding a
        // copy.
        val again = stored(note).single()
        assertTrue(again.content, again.content.contains("<b>Buy</b>") && again.content.contains("and pears"))
    }

    private fun newNote(main: com.torvero.tonote.main.MainActivity) = run {
        main.findViewById<android.view.View>(R.id.fab).performClick(); idle()
        Robolectric.buildActivity(NewNoteActivity::class.java, shadowOf(main).nextStartedActivity).setup().also { idle() }
    }

    private fun back(a: NoteDetailsActivity): AlertDialog? {
        val before = ShadowDialog.getLatestDialog()
        a.onBackPressed(); idle()
        // Only a dialog that differs from the latest one before the press, and is showing, counts
        // as the prompt. A dialog left over from an earlier step is therefore never returned.
        return (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== before && it.isShowing }
    }

    @Test
    fun leavingAsksWithoutAutoSaveAndEmptyNoteIsDropped() {
        val main = startMain()
        val empty = newNote(main).get()
        assertEquals(null, back(empty))
        assertTrue(empty.isFinishing)

        val typed = newNote(main).get()
        body(typed).setText("Draft")
        val ask = back(typed)!!
        assertEquals(typed.getString(R.string.unsavedChanges), ask.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); idle()
        assertTrue(typed.isFinishing)
        assertTrue(stored(typed).isEmpty())

        // Set through the discarded activity; the next editor opened reads the same stored
        // setting.
        typed.editingPreference.setAutoSaveEnabled(true)
        val auto = newNote(main).get()
        body(auto).setText("Kept")
        assertEquals(null, back(auto))
        // With auto-save, plain text is stored exactly as typed, with no HTML around it.
        assertEquals("Kept", stored(auto).single().content)
    }

    @Test
    fun textAfterBulletLineIsSavedWhole() {
        val controller = newNote(startMain())
        val note = controller.get()
        body(note).setText("Milk\nEggs")
        // The cursor sits inside the first line, so the bullet covers only "Milk" and "Eggs" stays
        // outside the list.
        body(note).setSelection(1)
        note.findViewById<android.view.View>(R.id.bullet).performClick(); idle()
        shadowOf(note).clickMenuItem(R.id.action_save); idle()
        controller.pause().stop().destroy()
        assertEquals("<ul><li>Milk</li></ul>Eggs", stored(note).single().content)
        // Android's own paragraph spans end after their newline
        val pasted = SpannableStringBuilder("Milk\nEggs").apply { setSpan(BulletSpan(), 0, 5, Spanned.SPAN_PARAGRAPH) }
        assertEquals("<ul><li>Milk<br></li></ul>Eggs", pasted.toHtml())
    }

    @Test
    fun storedColoursComeBackOnTheirOwnText() {
        val factory = SpanStyleFactory.fromTheme(startMain())
        // Each span becomes "start-end colour" in hex and the list is sorted, so the order
        // getSpans returns does not matter. For example, white on "white" gives "0-5 ffffffff".
        val colours = { html: String -> html.toSpannable(factory).let { s -> s.getSpans(0, s.length, ForegroundColorSpan::class.java)
            .map { "${s.getSpanStart(it)}-${s.getSpanEnd(it)} ${Integer.toHexString(it.foregroundColor)}" }.sorted() } }
        assertEquals(listOf("0-5 ffffffff"), colours("<span style=\"color:#ffffffff;\">white</span>"))
        // a closing tag ends its own colour, not the one around it
        assertEquals(listOf("0-3 ffff0000", "1-2 ff00ff00"), colours("<span style=\"color:#ffff0000;\">a<span style=\"color:#ff00ff00;\">b</span>c</span>"))
        assertEquals(listOf("0-3 ffff0000"), colours("<span style=\"color:#ffff0000;\">a<font face=\"serif\">b</font>c</span>"))
    }
}
