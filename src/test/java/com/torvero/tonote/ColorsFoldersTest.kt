/*
 * Exercises colour labels and folders through MainActivity's drawer, its pages and selection mode,
 * with the shared list helpers doing the taps and waits. Colours made on the colours page or saved
 * through colorsRepository become visible drawer items in group_colors. Each such item's action
 * view holds the number of notes using that colour. The folder test sets the stored purchase
 * first, then creates, fills and renames a folder. A last test checks that folder destinations
 * round-trip through a Bundle.
 */
package com.torvero.tonote

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.android.material.navigation.NavigationView
import app.destination.Destination
import com.torvero.tonote.main.MainActivity
import com.torvero.tonote.model.notes.Color
import com.torvero.tonote.model.notes.Note
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Colour labels, the colour picker sheet, colour pages in the drawer, folders behind the purchase gate. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ColorsFoldersTest {
    @get:Rule val schedulers = RxTestSchedulers()

    /**
     * Only visible items of the colours group are kept, so hidden entries do not affect the order
     * checks.
     */
    private fun MainActivity.drawerItems() = findViewById<NavigationView>(R.id.navigation).menu
        .let { m -> (0 until m.size()).map(m::getItem).filter { it.groupId == R.id.group_colors && it.isVisible } }

    /**
     * The number shown next to a colour in the drawer, read as the only text in its action view.
     */
    private fun MainActivity.drawerCount(name: String) = drawerItems().first { it.title == name }.actionView!!.texts().single()

    private fun press(button: Int) { dialog().getButton(button).performClick(); idle() }

    @Test
    fun newColourShowsInDrawerAndHoldsTheNotesRecolouredToIt() {
        val note = Note("Meeting", "Call Anna")
        val app = startMain(note)
        app.drawer(R.id.nav_colors)
        val colors = app.page()
        shadowOf(app).clickMenuItem(R.id.action_edit_colors); idle() // shows the add button
        // The add button must be visible before it is pressed. The first positive press accepts
        // the colour wheel, and the second saves the name with the switch checked.
        colors.findViewById<View>(R.id.fab).apply { assertTrue(isShown) }.performClick(); idle()
        press(AlertDialog.BUTTON_POSITIVE) // the colour wheel
        dialog().findViewById<EditText>(R.id.editNoteEditText)!!.setText("Work")
        dialog().findViewById<CompoundButton>(R.id.editNoteSwitch)!!.isChecked = true
        press(AlertDialog.BUTTON_POSITIVE)
        assertTrue(colors.recycler().shows("Work"))
        // No note uses Work yet, so its drawer count starts at 0.
        assertEquals("0", app.drawerCount("Work"))

        app.drawer(R.id.nav_default)
        app.act(app.page().recycler(), "Meeting", R.id.multiselect_undo)
        // The selection action opens a child fragment tagged select_color. Tapping Work there
        // recolours Meeting and raises the drawer count to 1.
        app.router.currentFragment()!!.childFragmentManager.findFragmentByTag("select_color")!!.requireView().recycler().row("Work").tap()
        assertEquals("Work", app.stored(note)!!.color.theme)
        assertEquals("1", app.drawerCount("Work"))
        app.drawer(app.drawerItems().first { it.title == "Work" }.itemId)
        assertEquals("Work", app.title.toString())
        assertTrue(app.page().recycler().shows("Meeting"))
    }

    @Test
    fun reorderAndDeleteChangeTheDrawerButAUsedColourStays() {
        // Both colours are stored with showAsFilter set, and Sky uses blue, so Blue is the colour
        // still in use when both are deleted.
        val (red, blue) = listOf("Red" to 0xFFE57373, "Blue" to 0xFF64B5F6).map { (n, v) -> Color(v.toInt()).copy(theme = n, showAsFilter = true) }
        val app = startMain()
        listOf(red, blue).forEach(app.colorsRepository::saveColor)
        app.notesGatewayService.saveNote(Note("Sky", "").apply { color = blue }); app.refresh()
        app.drawer(R.id.nav_colors)
        // Red was saved first yet is listed second. Dragging Red onto Blue in the grid reverses
        // the drawer order.
        assertEquals(listOf("Blue", "Red"), app.drawerItems().map { "${it.title}" })
        val grid = app.page().recycler()
        assertTrue(grid.touch().onMove(grid, grid.getChildViewHolder(grid.row("Red")), grid.getChildViewHolder(grid.row("Blue"))))
        idle()
        assertEquals(listOf("Red", "Blue"), app.drawerItems().map { "${it.title}" })

        shadowOf(app).clickMenuItem(R.id.action_edit_colors); idle()
        // In edit mode the icon opens each colour's dialog, and its neutral button deletes the
        // colour. Red leaves both the drawer and the repository, while Blue, still used by Sky,
        // stays.
        for (name in listOf("Blue", "Red")) {
            grid.row(name).findViewById<View>(R.id.iconImage).performClick(); idle()
            press(AlertDialog.BUTTON_NEUTRAL)
        }
        assertEquals(listOf("Blue"), app.drawerItems().map { "${it.title}" })
        assertNull(app.colorsRepository.getColor(red.id))
    }

    @Test
    fun paidFoldersTakeNotesAndShowThem() { // the unpaid gate (acquire dialog) is PurchaseTest's
        val rome = Note("Rome", "walk")
        val app = startMain(rome)
        app.versionPreference.frankVersion = 1 // test only: the stored purchase the acquire screen writes
        shadowOf(app).clickMenuItem(R.id.menu_add); idle()
        // menu_add opens a page whose cardInput names the new folder. save_note creates the folder
        // and opens its page.
        app.page().findViewById<EditText>(R.id.cardInput).setText("Trips")
        shadowOf(app).clickMenuItem(R.id.save_note); idle()
        assertTrue(app.title.contains("Trips")) // the new folder's page
        app.router.goBack(); idle()

        // The lock action on Rome opens a folder list. Tapping Trips and then the right button
        // moves Rome in, so its parentId points at the folder note.
        app.act(app.page().recycler(), "Rome", R.id.multiselect_lock)
        app.page().recycler().row("Trips").tap()
        app.page().findViewById<View>(R.id.rightButton).performClick(); idle()
        val folder = app.stored(rome)!!.parentId!!
        assertEquals("Trips", app.notesGatewayService.getNote(folder)!!.title)
        val notes = app.page().recycler()
        assertTrue(notes.shows("Trips") && !notes.shows("Rome"))
        // Waits past the list's 300 ms action spacing before the next tap.
        Thread.sleep(320)
        notes.row("Trips").tap()
        assertTrue(app.page().recycler().shows("Rome"))

        // edit_folder reuses the cardInput page. Saving renames the same folder note, and the
        // title follows.
        shadowOf(app).clickMenuItem(R.id.edit_folder); idle()
        app.page().findViewById<EditText>(R.id.cardInput).setText("Travel")
        shadowOf(app).clickMenuItem(R.id.save_note); idle()
        assertEquals("Travel", app.notesGatewayService.getNote(folder)!!.title)
        assertTrue(app.title.contains("Travel"))
    }

    @Test
    fun folderRequestsWithoutParentSurviveRecreation() {
        // Both destinations carry a null parent. Writing each to a Bundle and parsing it back must
        // give an equal object.
        listOf(Destination.CreateFolder(null), Destination.SelectFolder(listOf(java.util.UUID.randomUUID()), null)).forEach {
            val saved = android.os.Bundle().also(it::putArgs)
            assertEquals(it, Destination.parse(saved))
        }
    }
}
