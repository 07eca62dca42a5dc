package com.torvero.tonote

import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.torvero.tonote.model.notes.Color
import com.torvero.tonote.model.notes.Note
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Issue 6: the notes list's actions, swipe and drag, archive and trash, search. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ListActionsTest {
    @get:Rule val schedulers = RxTestSchedulers()

    @Test
    fun selectionActionsChangeStoredNotesAndUndoBringsThemBack() {
        val app = startMain()
        val dao = app.notesGatewayService
        val first = Note("First", "alpha"); val second = Note("Second", "beta")
        dao.saveNote(first); dao.saveNote(second); app.refresh()
        val list = app.router.currentFragment()!!.requireView().recycler()

        app.act(list, "First", R.id.multiselect_move_up)
        assertTrue(dao.getNote(first.id)!!.pinned)

        app.act(list, "First", R.id.multiselect_restore)
        assertEquals(1, dao.getNote(first.id)!!.state)
        assertFalse(list.shows("First"))
        app.snackbarAction(R.string.notes_archived)
        assertEquals(0, dao.getNote(first.id)!!.state)
        assertTrue(list.shows("First"))

        app.act(list, "Second", R.id.multiselect_archive)
        confirm()
        assertEquals(2, dao.getNote(second.id)!!.state)
        app.snackbarAction(R.string.notes_deleted)
        assertEquals(0, dao.getNote(second.id)!!.state)

        Thread.sleep(320)
        list.row("Second").tap()
        assertEquals(second.id.toString(), shadowOf(app).nextStartedActivity.extras!!.get("com.torvero.tonote.details.ID").toString())

        app.act(list, "Second", R.id.multiselect_download)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity.action)

    }

    @Test
    fun swipeDeletesOrArchivesAndDragNeedsCustomOrder() {
        val app = startMain()
        val dao = app.notesGatewayService
        val a = Note("Apple", "1"); val b = Note("Berry", "2"); val c = Note("Cherry", "3")
        listOf(a, b, c).forEach(dao::saveNote); app.refresh()
        val list = app.router.currentFragment()!!.requireView().recycler()
        val touch = (0 until list.itemDecorationCount).map(list::getItemDecorationAt).filterIsInstance<ItemTouchHelper>().first()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(touch) as ItemTouchHelper.Callback
        fun holder(title: String) = list.getChildViewHolder(list.row(title))

        callback.onSwiped(holder("Apple"), ItemTouchHelper.LEFT); idle()
        confirm()
        assertEquals(2, dao.getNote(a.id)!!.state)
        Thread.sleep(320)
        callback.onSwiped(holder("Berry"), ItemTouchHelper.RIGHT); idle()
        assertEquals(1, dao.getNote(b.id)!!.state)

        dao.unpin(a.id); dao.unpin(b.id); app.refresh()
        assertFalse(callback.onMove(list, holder("Cherry"), holder("Apple")))
        app.snackbarAction(R.string.custom_order_required)
        assertEquals(4, app.viewPreference.sortMode)
        val order = (0 until list.childCount).map { list.getChildAt(it).texts().joinToString() }
            .mapNotNull { row -> listOf("Apple", "Berry", "Cherry").firstOrNull { row.contains(it) } }
        assertTrue(callback.onMove(list, holder(order.last()), holder(order.first())))
        app.refresh()
        assertEquals(order.last(), list.texts().firstNotNullOf { t -> order.firstOrNull { t.contains(it) } })
        val moved = listOf(a, b, c).first { it.title == order.last() }
        assertTrue(listOf(a, b, c).all { it === moved || dao.getNote(it.id)!!.priority < dao.getNote(moved.id)!!.priority })
    }

    @Test
    fun archiveAndTrashRestoreOrDeleteForGood() {
        val app = startMain()
        val dao = app.notesGatewayService
        val old = Note("Old", "x"); val stale = Note("Stale", "y"); val gone = Note("Gone", "z")
        val trips = Note("Trips", "").apply { checkings = "f" }; val rome = Note("Rome", "walk").apply { parentId = trips.id }
        listOf(old, stale, gone, trips, rome).forEach(dao::saveNote)
        dao.archiveNote(old.id); dao.archiveNote(stale.id); dao.moveToTrash(gone.id)
        dao.moveToTrash(rome.id); dao.restoreFromArchive(trips.id)
        app.drawer(R.id.nav_extra)
        val archive = app.router.currentFragment()!!.requireView().recycler()
        app.act(archive, "Old", R.id.repair); confirm()
        app.act(archive, "Stale", R.id.remove); confirm()
        assertEquals(0, dao.getNote(old.id)!!.state)
        assertEquals(2, dao.getNote(stale.id)!!.state)
        assertFalse(archive.shows("Old"))

        app.drawer(R.id.nav_more)
        val trash = app.router.currentFragment()!!.requireView().recycler()
        assertTrue(trash.shows("Stale"))
        app.act(trash, "Gone", R.id.remove); confirm()
        assertEquals(null, dao.getNote(gone.id))
        app.act(trash, "Rome", R.id.repair); confirm()
        assertEquals(0, dao.getNote(rome.id)!!.state)
        assertEquals(null, dao.getNote(rome.id)!!.parentId)
        app.act(trash, "Trips", R.id.remove); confirm()
        assertEquals(null, dao.getNote(trips.id))
        assertFalse(trash.shows("Trips"))
    }

    @Test
    fun searchFindsTheNotesHoldingTheWordAndFiltersByColour() {
        val app = startMain()
        val dao = app.notesGatewayService
        val work = Color(0xFF66BB6A.toInt()).copy(theme = "Work", showAsFilter = true)
        app.colorsRepository.saveColor(work)
        dao.saveNote(Note("Garden", "plant Tomatoes").apply { color = work })
        dao.saveNote(Note("Shop", "buy tomatoes")); dao.saveNote(Note("Call", "phone Anna"))
        shadowOf(app).clickMenuItem(R.id.menu_search); idle()
        val page = app.router.currentFragment()!!.requireView()
        val results = page.findViewById<RecyclerView>(R.id.secondaryList)
        assertEquals(0, results.adapter!!.itemCount)

        app.supportActionBar!!.customView.findViewById<EditText>(R.id.input).setText("tomato"); idle()
        assertTrue(results.shows("Garden") && results.shows("Shop"))
        assertFalse(results.shows("Call"))

        page.findViewById<RecyclerView>(R.id.list).row("Work").performClick(); idle()
        assertTrue(results.shows("Garden"))
        assertFalse(results.shows("Shop"))
    }

    @Test
    fun viewOptionsSortTheListByTitleIgnoringCase() {
        val app = startMain()
        listOf("banana", "Apple", "cherry").forEach { app.notesGatewayService.saveNote(Note(it, "")) }
        shadowOf(app).clickMenuItem(R.id.menu_sort); idle()
        val options = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        options.window!!.decorView.all().filterIsInstance<android.widget.Spinner>().single().setSelection(6) // Title Z to A
        confirm()
        assertEquals(7, app.viewPreference.sortMode)
        val list = app.router.currentFragment()!!.requireView().recycler()
        assertEquals(listOf("cherry", "banana", "Apple"), list.texts().mapNotNull { t -> listOf("banana", "Apple", "cherry").firstOrNull { t.contains(it) } })
    }
}
