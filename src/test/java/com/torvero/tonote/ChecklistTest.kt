/*
 * Builds a checklist note through the editor UI, saves it, and checks both the stored Note and the
 * lines the main list shows. A second test edits a stored checklist through the adapter's delete,
 * move and swipe operations. open taps a row in MainActivity and turns the intent it started into
 * an EditNoteActivity. save clicks the save menu item and then destroys the controller, so
 * stored() is only read after save.
 */
package com.torvero.tonote

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.db.NotesSortOrder
import app.swipe.CheckListAdapter
import com.google.android.material.button.MaterialButton
import com.torvero.tonote.details.EditNoteActivity
import com.torvero.tonote.details.NewNoteActivity
import com.torvero.tonote.details.NoteDetailsActivity
import com.torvero.tonote.main.MainActivity
import com.torvero.tonote.model.notes.Note
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChecklistTest {

    @get:Rule val schedulers = RxTestSchedulers()

    /**
     * Expects exactly one top-level note, and single() throws otherwise; each test saves only one.
     */
    private fun stored(a: NoteDetailsActivity): Note =
        a.noteGateway.observeNotesByFolderFilter(NotesSortOrder(0, false, false), null).blockingGet().map { a.noteGateway.getNote(it.id)!! }.single()

    private fun list(a: NoteDetailsActivity) = a.findViewById<RecyclerView>(R.id.listView)
    private fun row(a: NoteDetailsActivity, i: Int): View = list(a).findViewHolderForAdapterPosition(i)!!.itemView

    /** The lines the notes list shows for the checklist. */
    private fun MainActivity.shown() = window.decorView.recycler().row("Groceries").texts()
        .single { it.contains("Milk") }.lines().map { it.trim() }.filter { it.isNotEmpty() }

    private fun save(c: ActivityController<out NoteDetailsActivity>) {
        shadowOf(c.get()).clickMenuItem(R.id.action_save); idle()
        c.pause().stop().destroy(); idle()
    }

    private fun open(main: MainActivity, title: String): ActivityController<EditNoteActivity> {
        // refresh runs first, so the list holds the newly saved note before its row is looked up.
        main.refresh()
        main.window.decorView.recycler().row(title).tap()
        return Robolectric.buildActivity(EditNoteActivity::class.java, shadowOf(main).nextStartedActivity).setup().also { idle() }
    }

    @Test
    fun checklistIsSavedReopenedAndShownCheckedAtBottom() {
        val main = startMain()
        main.findViewById<View>(R.id.fab).performClick(); idle()
        val c = Robolectric.buildActivity(NewNoteActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        idle()
        val note = c.get()
        note.findViewById<EditText>(R.id.scrollEditText).setText("Groceries")
        shadowOf(note).clickMenuItem(R.id.action_checklist); idle()
        listOf("Milk", "Eggs", "Bread").forEachIndexed { i, text ->
            if (i > 0) { row(note, i).performClick(); idle() } // the footer row adds a line
            row(note, i).findViewById<EditText>(R.id.lineEdit).setText(text); idle()
        }
        // Ticking rows 0 and 2 checks Milk and Bread. That is stored as one character per line:
        // Milk 1, Eggs 0, Bread 1 gives 101.
        row(note, 0).findViewById<View>(R.id.checkBox).performClick(); idle()
        row(note, 2).findViewById<View>(R.id.checkBox).performClick(); idle()
        assertEquals("2/3", note.findViewById<android.widget.TextView>(R.id.label).text.toString()) // ticked of all
        save(c)
        stored(note).let {
            assertEquals("Milk\nEggs\nBread", it.content)
            assertEquals("101", it.checkings)
        }
        assertEquals(listOf("Milk", "Eggs", "Bread"), main.shown())

        // reopened: same lines, ticks and order; turn on checked-at-bottom there
        val edit = open(main, "Groceries")
        val adapter = list(edit.get()).adapter as CheckListAdapter
        assertEquals(listOf("Milk", "Eggs", "Bread"), adapter.lines.map { it.text.toString() })
        assertEquals(listOf(true, false, true), adapter.lines.map { it.isChecked })
        // The secondary button turns on checked-at-bottom for this note.
        edit.get().findViewById<MaterialButton>(R.id.secondaryButton).performClick(); idle()
        assertEquals(3 + 1 + 2, adapter.itemCount) // ticked lines listed again below the footer
        save(edit)
        // A fresh MainActivity shows the unticked Eggs first, then the ticked Milk and Bread in
        // their own relative order.
        assertEquals(listOf("Eggs", "Milk", "Bread"), startMain().shown())
    }

    @Test
    fun linesAreRemovedReorderedAndTurnedIntoText() {
        val main = startMain()
        // Checkings 0100 ticks Passport only.
        main.notesGatewayService.saveNote(Note("Trip", "Tickets\nPassport\nCamera\nMap").apply { checkings = "0100" })
        val edit = open(main, "Trip")
        val a = edit.get()
        val adapter = list(a).adapter as CheckListAdapter
        // Tracing checkings: deleting Camera leaves Tickets, Passport, Map as 010, and moving Map
        // to the top gives 001. The right swipe then turns Tickets into a text line, marked 2,
        // which gives 021, while the left swipe on Passport changes nothing.
        row(a, 2).findViewById<View>(R.id.deleteButton).performClick(); idle()
        adapter.moveLine(2, 0); idle() // drag "Map" to the top
        adapter.switchLineText(1, ItemTouchHelper.RIGHT); idle() // swipe "Tickets" to a text line
        adapter.switchLineText(2, ItemTouchHelper.LEFT); idle() // other directions do nothing
        save(edit)
        stored(a).let {
            assertEquals("Map\nTickets\nPassport", it.content)
            assertEquals("021", it.checkings)
        }
    }
}
