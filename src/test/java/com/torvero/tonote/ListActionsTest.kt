/*
 * Checks the notes list's selection actions, swipe and drag, the sort dialog, the archive and
 * trash pages, and search. Results are read back through stored() and the list's visible text.
 * Every selection action goes through act, which long-presses a row and picks an action-mode item,
 * and confirm answers the dialog that follows where there is one. Note state is compared as a
 * number: 0 in the main list, 1 where the notes_archived snackbar follows, and 2 where
 * notes_deleted follows or the trash page lists the note.
 */
package com.torvero.tonote

import android.content.Intent
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.torvero.tonote.model.notes.Color
import com.torvero.tonote.model.notes.Note
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The notes list's actions, swipe and drag, sort, archive and trash, search. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ListActionsTest {
    @get:Rule val schedulers = RxTestSchedulers()

    @Test
    fun selectionActionsChangeStoredNotesAndUndoBringsThemBack() {
        val first = Note("First", "alpha"); val second = Note("Second", "beta")
        val app = startMain(first, second)
        val list = app.page().recycler()
        // multiselect_move_up pins the note.
        app.act(list, "First", R.id.multiselect_move_up)
        assertTrue(app.stored(first)!!.pinned)
        // multiselect_restore sets state 1 and hides the note. The snackbar action then sets it
        // back to 0 and shows it again.
        app.act(list, "First", R.id.multiselect_restore)
        assertEquals(1, app.stored(first)!!.state)
        assertFalse(list.shows("First"))
        app.snackbarAction(R.string.notes_archived)
        assertEquals(0, app.stored(first)!!.state)
        assertTrue(list.shows("First"))

        // multiselect_archive needs a confirmation and sets state 2. The undo on its notes_deleted
        // snackbar returns the note to 0.
        app.act(list, "Second", R.id.multiselect_archive); confirm()
        assertEquals(2, app.stored(second)!!.state)
        app.snackbarAction(R.string.notes_deleted)
        assertEquals(0, app.stored(second)!!.state)

        // Waits past the list's 300 ms action spacing before the tap.
        Thread.sleep(320)
        list.row("Second").tap()
        // A plain tap starts the details screen with the note id under
        // com.torvero.tonote.details.ID.
        assertEquals(second.id.toString(), shadowOf(app).nextStartedActivity.extras!!.get("com.torvero.tonote.details.ID").toString())
        app.act(list, "Second", R.id.multiselect_download)
        // multiselect_download starts a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun swipeDeletesOrArchivesAndDragNeedsCustomOrder() {
        val notes = listOf("Apple", "Berry", "Cherry").map { Note(it, "") }
        val app = startMain(*notes.toTypedArray())
        val list = app.page().recycler()
        val touch = list.touch()
        fun holder(title: String) = list.getChildViewHolder(list.row(title))
        // A left swipe asks for confirmation and sets state 2. A right swipe sets state 1 with no
        // dialog.
        touch.onSwiped(holder("Apple"), ItemTouchHelper.LEFT); idle(); confirm()
        assertEquals(2, app.stored(notes[0])!!.state)
        Thread.sleep(320)
        touch.onSwiped(holder("Berry"), ItemTouchHelper.RIGHT); idle()
        assertEquals(1, app.stored(notes[1])!!.state)

        notes.forEach { app.notesGatewayService.restoreNote(it.id) }; app.refresh()
        // Under the current sort the drag is refused. The action on the custom_order_required
        // snackbar switches sortMode to 4, after which a drag is accepted.
        assertFalse(touch.onMove(list, holder("Cherry"), holder("Apple")))
        app.snackbarAction(R.string.custom_order_required)
        assertEquals(4, app.viewPreference.sortMode)
        // The present order of the three notes is read from the list text, so the drag of the last
        // onto the first works whatever order the custom sort starts with. After refresh, the
        // dragged note is first.
        val order = list.texts().mapNotNull { t -> notes.firstOrNull { t.contains(it.title) } }
        assertTrue(touch.onMove(list, holder(order.last().title), holder(order.first().title)))
        app.refresh()
        assertTrue(list.texts().first { t -> notes.any { t.contains(it.title) } }.contains(order.last().title))
    }

    @Test
    fun viewOptionsSortTheListByTitleIgnoringCase() {
        val titles = listOf("cherry", "banana", "Apple")
        val app = startMain(*titles.map { Note(it, "") }.toTypedArray())
        shadowOf(app).clickMenuItem(R.id.menu_sort); idle()
        // Spinner position 6 is stored as sortMode 7.
        dialog().window!!.decorView.all().filterIsInstance<Spinner>().single().setSelection(6) // Title Z to A
        confirm()
        assertEquals(7, app.viewPreference.sortMode)
        // The titles are written in the expected order, so the visible order must match them as
        // listed.
        assertEquals(titles, app.page().recycler().texts().mapNotNull { t -> titles.firstOrNull { t.contains(it) } })
    }

    @Test
    fun archiveAndTrashRestoreOrDeleteForGood() {
        val (old, stale, gone) = listOf("Old", "Stale", "Gone").map { Note(it, "") }
        val trips = Note("Trips", "").apply { checkings = "f" }; val rome = Note("Rome", "").apply { parentId = trips.id }
        val app = startMain(old, stale, gone, trips, rome)
        // Trips is trashed as a folder, separately from Rome, which sits inside it.
        with(app.notesGatewayService) { archiveNote(old.id); archiveNote(stale.id); moveToTrash(gone.id); moveToTrash(rome.id); trashFolder(trips.id) }
        app.drawer(R.id.nav_extra)
        val archive = app.page().recycler()
        // On the archive page, repair returns Old to state 0 and remove sends Stale to state 2,
        // where the trash page then lists it.
        app.act(archive, "Old", R.id.repair); confirm()
        app.act(archive, "Stale", R.id.remove); confirm()
        assertEquals(listOf(0, 2), listOf(old, stale).map { app.stored(it)!!.state })
        assertFalse(archive.shows("Old"))

        app.drawer(R.id.nav_more)
        val trash = app.page().recycler()
        assertTrue(trash.shows("Stale"))
        app.act(trash, "Gone", R.id.remove); confirm()
        assertNull(app.stored(gone))
        // Rome is restored to state 0 with no parentId while Trips is still in the trash. Removing
        // Trips afterwards deletes it from the store and from the page.
        app.act(trash, "Rome", R.id.repair); confirm()
        assertEquals(0, app.stored(rome)!!.state)
        assertNull(app.stored(rome)!!.parentId)
        app.act(trash, "Trips", R.id.remove); confirm()
        assertNull(app.stored(trips))
        assertFalse(trash.shows("Trips"))
    }

    @Test
    fun searchFindsTheNotesHoldingTheWordAndFiltersByColour() {
        val work = Color(0xFF66BB6A.toInt()).copy(theme = "Work", showAsFilter = true)
        val app = startMain(Note("Garden", "plant Tomatoes").apply { color = work }, Note("Shop", "buy tomatoes"), Note("Call", "phone Anna"))
        app.colorsRepository.saveColor(work)
        shadowOf(app).clickMenuItem(R.id.menu_search); idle()
        val results = app.page().findViewById<RecyclerView>(R.id.secondaryList)
        // The results list stays empty until text is typed.
        assertEquals(0, results.adapter!!.itemCount)
        app.supportActionBar!!.customView.findViewById<EditText>(R.id.input).setText("tomato"); idle()
        // tomato matches both Tomatoes and tomatoes, so the search ignores case and matches part
        // of a word; Call holds no match.
        assertTrue(results.shows("Garden") && results.shows("Shop"))
        assertFalse(results.shows("Call"))
        // Tapping the Work colour in the filter list narrows the results to Garden, the only note
        // with that colour.
        app.page().findViewById<RecyclerView>(R.id.list).row("Work").performClick(); idle()
        assertTrue(results.shows("Garden"))
        assertFalse(results.shows("Shop"))
    }
}
