package com.torvero.tonote

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import app.inject.FolderFragment
import app.inject.NoteEditFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.torvero.tonote.main.MainActivity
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
import org.robolectric.shadows.ShadowDialog

/** Issue 7: colour labels, the colour picker sheet, colour pages in the drawer, folders behind the purchase gate. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ColorsFoldersTest {
    @get:Rule val schedulers = RxTestSchedulers()

    private fun MainActivity.drawerItems() = findViewById<NavigationView>(R.id.navigation).menu
        .let { m -> (0 until m.size()).map { m.getItem(it) }.filter { it.groupId == R.id.group_colors && it.isVisible } }

    private fun MainActivity.drawerCount(name: String) =
        drawerItems().first { it.title == name }.actionView!!.texts().single()

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun newColourShowsInDrawerAndHoldsTheNotesRecolouredToIt() {
        val app = startMain()
        val note = Note("Meeting", "Call Anna"); app.notesGatewayService.saveNote(note); app.refresh()
        app.drawer(R.id.nav_colors)
        val colors = app.router.currentFragment()!!.requireView()
        colors.findViewById<FloatingActionButton>(R.id.fab).performClick(); idle()
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle()
        dialog().findViewById<EditText>(R.id.editNoteEditText)!!.setText("Work")
        dialog().findViewById<CompoundButton>(R.id.editNoteSwitch)!!.isChecked = true
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle()
        assertTrue(colors.recycler().shows("Work"))
        assertEquals("0", app.drawerCount("Work"))

        app.drawer(R.id.nav_default)
        val list = app.router.currentFragment()!!.requireView().recycler()
        app.act(list, "Meeting", R.id.multiselect_undo)
        val picker = app.router.currentFragment()!!.childFragmentManager.findFragmentByTag("select_color")!!
        picker.requireView().recycler().row("Work").tap()
        val work = app.colorsRepository.getAllColors().first { it.theme == "Work" }
        assertEquals(work.id, app.notesGatewayService.getNote(note.id)!!.color.id)
        assertEquals("1", app.drawerCount("Work"))

        app.findViewById<NavigationView>(R.id.navigation).menu.performIdentifierAction(app.drawerItems().first { it.title == "Work" }.itemId, 0); idle()
        assertEquals("Work", app.title.toString())
        assertTrue(app.router.currentFragment()!!.requireView().recycler().shows("Meeting"))
    }

    @Test
    fun reorderAndDeleteChangeTheDrawerButAUsedColourStays() {
        val app = startMain()
        val (red, blue) = listOf("Red" to 0xFFE57373, "Blue" to 0xFF64B5F6).map { (n, v) -> Color(v.toInt()).copy(theme = n, showAsFilter = true) }
        listOf(red, blue).forEach(app.colorsRepository::saveColor)
        app.notesGatewayService.saveNote(Note("Sky", "").apply { color = blue }); app.refresh()
        app.drawer(R.id.nav_colors)
        assertEquals(listOf("Blue", "Red"), app.drawerItems().map { it.title.toString() })
        val grid = app.router.currentFragment()!!.requireView().recycler()
        val touch = (0 until grid.itemDecorationCount).map(grid::getItemDecorationAt).filterIsInstance<ItemTouchHelper>().first()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(touch) as ItemTouchHelper.Callback
        assertTrue(callback.onMove(grid, grid.getChildViewHolder(grid.row("Red")), grid.getChildViewHolder(grid.row("Blue"))))
        idle()
        assertEquals(listOf("Red", "Blue"), app.drawerItems().map { it.title.toString() })

        shadowOf(app).clickMenuItem(R.id.action_edit_colors); idle()
        for (name in listOf("Blue", "Red")) {
            grid.row(name).findViewById<View>(R.id.iconImage).performClick(); idle()
            dialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick(); idle()
        }
        assertEquals(listOf("Blue"), app.drawerItems().map { it.title.toString() })
        assertNull(app.colorsRepository.getColor(red.id))
    }

    @Test
    fun foldersNeedAPurchase() {
        val app = startMain()
        val rome = Note("Rome", "walk"); app.notesGatewayService.saveNote(rome); app.refresh()
        shadowOf(app).clickMenuItem(R.id.menu_add); idle()
        assertEquals(app.getString(R.string.acquireMessage), dialog().findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        assertFalse(app.router.currentFragment() is NoteEditFragment)
        dialog().dismiss()

        app.versionPreference.frankVersion = 1 // test only: the stored purchase, as the acquire screen writes it
        shadowOf(app).clickMenuItem(R.id.menu_add); idle()
        app.router.currentFragment()!!.requireView().findViewById<EditText>(R.id.cardInput).setText("Trips")
        shadowOf(app).clickMenuItem(R.id.save_note); idle()
        assertTrue(app.router.currentFragment() is FolderFragment)
        assertTrue(app.title.contains("Trips"))
        app.router.goBack(); idle()

        val list = app.router.currentFragment()!!.requireView().recycler()
        app.act(list, "Rome", R.id.multiselect_lock)
        val select = app.router.currentFragment()!!.requireView()
        select.recycler().row("Trips").tap()
        select.findViewById<View>(R.id.rightButton).performClick(); idle()
        val folder = app.notesGatewayService.getNote(rome.id)!!.parentId!!
        assertEquals("Trips", app.notesGatewayService.getNote(folder)!!.title)
        val notes = app.router.currentFragment()!!.requireView().recycler()
        assertTrue(notes.shows("Trips"))
        assertFalse(notes.shows("Rome"))
        Thread.sleep(320)
        notes.row("Trips").tap()
        assertTrue(app.router.currentFragment()!!.requireView().recycler().shows("Rome"))

        shadowOf(app).clickMenuItem(R.id.edit_folder); idle()
        app.router.currentFragment()!!.requireView().findViewById<EditText>(R.id.cardInput).setText("Travel")
        shadowOf(app).clickMenuItem(R.id.save_note); idle()
        assertEquals("Travel", app.notesGatewayService.getNote(folder)!!.title)
        assertTrue(app.router.currentFragment() is FolderFragment && app.title.contains("Travel"))
    }
}
