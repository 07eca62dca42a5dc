/*
 * Checks settings through the UI of a Robolectric MainActivity: every choice is made on the
 * Settings page, opened from the drawer header, and is then checked either on that page or in a
 * second MainActivity started afterwards, which sees only what the first one stored. Dialogs are
 * reached through ShadowDialog, the start page chooser through the Settings fragment's child
 * fragment manager, and lists are measured and laid out by hand so their rows get bound. After
 * each click the main looper runs for up to 500 ms of simulated time, while the rule runs Rx work
 * inline.
 */
package com.torvero.tonote

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import com.torvero.tonote.model.notes.Color
import com.torvero.tonote.model.notes.Note
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import java.util.UUID
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import com.torvero.tonote.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @get:Rule val schedulers = RxTestSchedulers()

    private val context get() = ApplicationProvider.getApplicationContext<MyApp>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * Each call builds a new activity; earlier ones are left running.
     */
    private fun start(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup().get().also { idle() }

    private fun View.click(id: Int) { findViewById<View>(id).performClick(); idle() }

    private fun MainActivity.page(tag: String): View = supportFragmentManager.findFragmentByTag(tag)!!.requireView()

    /** Starts the app and opens settings from the drawer header's button. */
    private fun openSettings(): MainActivity = start().also {
        it.findViewById<NavigationView>(R.id.navigation).getHeaderView(0).click(R.id.action_settings)
    }

    @Test
    fun chosenThemeIsAppliedAndKeptAfterRestart() {
        // The dark theme choice must survive a restart: the new activity's navigation bar is not
        // light, its bar and background colours match the expected ARGB values, and the dark
        // button is checked when settings open again.
        val main = openSettings()
        main.page("Settings").click(R.id.themeDark)
        val again = start()
        assertFalse(WindowCompat.getInsetsController(again.window, again.window.decorView).isAppearanceLightNavigationBars)
        assertEquals(0x7F2A2831, again.window.navigationBarColor)
        // 0xFF121212 is a Long literal in Kotlin because it exceeds Int range, so toInt() is
        // needed to compare it with the ARGB int the ColorDrawable returns.
        assertEquals(0xFF121212.toInt(), (again.window.decorView.background as android.graphics.drawable.ColorDrawable).color)
        assertTrue(openSettings().page("Settings").findViewById<View>(R.id.themeDark).let { it as com.google.android.material.button.MaterialButton }.isChecked)
    }

    @Test
    fun chosenStartPageOpensOnNextStart() {
        val main = openSettings()
        main.page("Settings").click(R.id.action_layout)
        // The chooser is a fragment under the Settings fragment's childFragmentManager, tagged
        // "main_page_select", not a dialog.
        val sheet = main.supportFragmentManager.findFragmentByTag("Settings")!!.childFragmentManager.findFragmentByTag("main_page_select")!!
        val pages = sheet.requireView().findViewById<RecyclerView>(R.id.listView)
        // The row at adapter position 3 must fall inside this 900 by 900 box to be bound;
        // otherwise findViewHolderForAdapterPosition returns null and !! fails.
        pages.measure(0, 0); pages.layout(0, 0, 900, 900)
        pages.findViewHolderForAdapterPosition(3)!!.itemView.performClick() // the events page
        idle()
        // The Settings summary shows the chosen page's title, and a new MainActivity opens on the
        // "Events" fragment.
        assertEquals(context.getString(R.string.events_page_title), main.page("Settings").findViewById<TextView>(R.id.settingsTextView12).text.toString())
        assertNotNull(start().supportFragmentManager.findFragmentByTag("Events"))
    }

    @Test
    fun uncheckingOneLinkTypeKeepsTheOthers() {
        val main = openSettings()
        main.page("Settings").click(R.id.link_layout)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // In this multiple-choice list the click toggles the row at position 1, and the positive
        // button applies the change.
        dialog.listView.performItemClick(dialog.listView, 1, 1) // phone numbers off
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val names = context.resources.getStringArray(R.array.link_type_names)
        // The summary joins the remaining names with ", ": with names A, B and C, unchecking B
        // leaves "A, C".
        assertEquals("${names[0]}, ${names[2]}", main.page("Settings").findViewById<TextView>(R.id.settingsTextView16).text.toString())
    }

    /** The intent a chooser offers, or the intent itself. */
    private fun viewIntent(intent: Intent): Intent =
        if (intent.action == Intent.ACTION_CHOOSER) intent.getParcelableExtra(Intent.EXTRA_INTENT)!! else intent

    @Test
    fun linkRowsSendTheirViewIntents() {
        val main = openSettings()
        main.page("Settings").click(R.id.help_layout)
        // The intent may be started from the activity or from the application context, so the
        // activity's queue is tried first and the application's second.
        val store = shadowOf(main).nextStartedActivity ?: shadowOf(context).nextStartedActivity
        val view = viewIntent(store)
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The expected scheme follows the version preference: "market" when isPlayStoreVersion is
        // true, "appmarket" otherwise, followed by "://details?id=" and the package name.
        val scheme = if (main.versionPreference.isPlayStoreVersion()) "market" else "appmarket"
        assertEquals("$scheme://details?id=${context.packageName}", view.dataString)

        main.page("Settings").click(R.id.source_layout)
        val source = viewIntent(shadowOf(main).nextStartedActivity ?: shadowOf(context).nextStartedActivity)
        assertEquals(Intent.ACTION_VIEW, source.action)
        assertEquals(context.getString(R.string.source_link), source.dataString)
    }

    private fun texts(v: View): String = when (v) {
        is TextView -> v.text.toString() + "\n"
        is ViewGroup -> (0 until v.childCount).joinToString("") { texts(v.getChildAt(it)) }
        else -> ""
    }

    @Test
    fun newSortOrderReordersTheNotesList() {
        val main = start()
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        // Notes are saved straight through the gateway, and notifyNotes plus idle refresh the
        // list; Apple's calendar is set a day back, so the two notes differ in date as well as
        // title.
        main.notesGatewayService.saveNote(Note(UUID.randomUUID(), yesterday, "Apple", "", false, false, Color.DEFAULT, null, ""))
        main.notesGatewayService.saveNote(Note("Banana", ""))
        main.updateService.notifyNotes()
        idle()
        val before = texts(main.page("Notes"))
        // The range check also fails when the first title is missing, since indexOf then gives -1.
        assertTrue(before.indexOf("Banana") in 0 until before.indexOf("Apple"))
        shadowOf(main).clickMenuItem(R.id.action_view_options)
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Local recursive collector returning the view itself followed by all its descendants
        // depth-first, used to find the first Spinner anywhere in the dialog's window.
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        all(dialog.window!!.decorView).filterIsInstance<Spinner>().first().setSelection(2) // title A to Z
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val after = texts(main.page("Notes"))
        // After the new order is applied, Apple must come before Banana, the reverse of the order
        // shown before.
        assertTrue(after.indexOf("Apple") in 0 until after.indexOf("Banana"))
    }

    @Test
    fun aboutListsAcknowledgements() {
        val main = openSettings()
        main.page("Settings").click(R.id.version_layout)
        // The Acknowledgments fragment's view is itself a ListView, so the cast works on the root
        // view.
        val list = main.page("Acknowledgments") as ListView
        assertEquals(10, list.adapter.count)
        // The row is built directly from the adapter without a recycled view, and its title must
        // match acknowledgment_1_title.
        val row = list.adapter.getView(1, null, list)
        assertEquals(context.getString(R.string.acknowledgment_1_title), row.findViewById<TextView>(R.id.title).text.toString())
    }
}
