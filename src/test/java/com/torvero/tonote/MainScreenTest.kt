/*
 * Starts MainActivity under Robolectric and reads back what the start screen shows. It checks list
 * rows and section headers after example data is added, and the count badge on a drawer colour
 * page. It also checks for an empty list with no dialog on a fresh database, and for a dialog when
 * a last app version is already stored. Every test builds the activity through start(), and the
 * main looper is drained after each change so posted work has run before views are read.
 */
package com.torvero.tonote

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import com.torvero.tonote.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The start and main screen: the notes list with its sections, the drawer's colour pages with counts, the "what's new" dialog. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @get:Rule
    val schedulers = RxTestSchedulers()

    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs tasks posted to the main thread during setup, so the list adapter and the drawer
        // are filled before a test reads them.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Collects text depth-first in child order, so indexOf on the result follows on-screen order.
     * Buttons and edit fields count too, since they are TextViews.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun startPageShowsStoredNotesInSectionsAndColoursWithCounts() {
        val activity = start()
        AppStart.addExample(activity)
        shadowOf(Looper.getMainLooper()).idle()

        val shown = texts(activity.findViewById<RecyclerView>(R.id.recycler))
        assertTrue(shown.toString(), shown.containsAll(listOf("Pinned", "Shopping", "Others", "Meeting", "Projects")))
        assertTrue(shown.indexOf("Shopping") < shown.indexOf("Others"))
        // the note inside the folder is not on the start page
        assertTrue("Garden plan" !in shown)

        // single() fails if no drawer item, or more than one, has this title.
        val work = activity.findViewById<NavigationView>(R.id.navigation).menu.let { menu ->
            (0 until menu.size()).map { menu.getItem(it) }.single { it.title == "Work" }
        }
        assertEquals("1", (work.actionView as TextView).text.toString())
    }

    @Test
    fun emptyDatabaseShowsAnEmptyListAndNoUpdateDialogOnFirstStart() {
        val activity = start()
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.recycler).adapter!!.itemCount)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun firstStartAfterAnUpdateShowsWhatIsNew() {
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
            .edit().putInt("last_app_version", 165).commit()
        start()
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        assertTrue(dialog.isShowing)
    }
}
