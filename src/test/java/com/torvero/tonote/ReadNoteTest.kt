/*
 * Opens notes the way a widget or notification does, through OpenNoteActivity built from its
 * pending intent's saved intent, and checks where it routes. It goes to the read-only screen when
 * the read-mode preference is on, and to the editor when it is off. Once a PIN code is set, it
 * routes only after the PIN check. On the read screen the title, pin icon, content and event list
 * are checked. Then both a double tap on the text and the edit menu action must start the editor
 * for the same note id.
 */
package com.torvero.tonote

import android.content.Intent
import android.view.View
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.ui.getUuidExtraOrRandom
import com.torvero.tonote.details.EditNoteActivity
import com.torvero.tonote.details.OpenNoteActivity
import com.torvero.tonote.details.ReadNoteActivity
import com.torvero.tonote.model.notes.Event
import com.torvero.tonote.model.notes.Note
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.util.Calendar
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReadNoteTest {

    @get:Rule val schedulers = RxTestSchedulers()

    /** The double-tap detector buffers clicks for 500 ms on the computation scheduler: a test clock drives it. */
    private val clock = io.reactivex.schedulers.TestScheduler()

    /**
     * Runs before each test, so any code asking for the computation scheduler gets the test clock,
     * and double-tap timing moves only when a test advances it.
     */
    @org.junit.Before fun clock() = io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler { clock }

    private val context get() = ApplicationProvider.getApplicationContext<MyApp>()

    private fun readMode(on: Boolean) =
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("note_editing_open_read_mode", on).commit()

    /** Starts OpenNoteActivity with the intent a widget or notification sends. */
    private fun opener(id: UUID) = Robolectric.buildActivity(OpenNoteActivity::class.java,
        shadowOf(OpenNoteActivity.getNotePendingIntent(context, id)).savedIntent).setup().get().also { idle() }

    /**
     * The opener's routing shows only in the intent it starts, which Robolectric records instead
     * of launching.
     */
    private fun open(id: UUID): Intent = shadowOf(opener(id)).nextStartedActivity

    @Test
    fun storedNoteOpensReadOnlyWithEventsThenEdits() {
        val main = startMain()
        val note = Note("Dentist", "Bring the insurance card")
        val at = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2) }
        // Same id as the note, with one event two days ahead and pinned, so the read screen shows
        // the pin icon and one event row.
        val stored = Note(note.id, note.edited, note.title, note.content, false, false, note.color, null, "", arrayOf(Event(note.id, at)), pinned = true)
        main.notesGatewayService.saveNote(stored)
        readMode(true)

        val intent = open(note.id)
        assertEquals(ReadNoteActivity::class.java.name, intent.component!!.className)
        val read = Robolectric.buildActivity(ReadNoteActivity::class.java, intent).setup().get()
        idle()
        assertEquals("Dentist", read.title.toString())
        assertEquals(View.VISIBLE, read.findViewById<View>(R.id.simple_card_icon_third).visibility) // pin
        assertEquals(View.INVISIBLE, read.findViewById<View>(R.id.simple_card_icon_fourth).visibility) // widget
        assertTrue(read.findViewById<View>(R.id.noteContent).texts().contains("Bring the insurance card"))
        assertEquals(1, read.window.decorView.all().filterIsInstance<RecyclerView>().first { it.adapter is app.notes.ui2.EventsAdapter }.adapter!!.itemCount)

        val scroll = read.window.decorView.all().filterIsInstance<com.torvero.tonote.utils.views.ClickableScrollView>().single()
        scroll.performClick(); scroll.performClick()
        // Both clicks fall inside the 500 ms buffer; advancing the clock by that much closes it,
        // and the pair starts the editor.
        clock.advanceTimeBy(500, java.util.concurrent.TimeUnit.MILLISECONDS); idle()
        assertEquals(EditNoteActivity::class.java.name, shadowOf(read).nextStartedActivity.component!!.className)
        shadowOf(read).clickMenuItem(R.id.edit_note); idle()
        val edit = shadowOf(read).nextStartedActivity
        assertEquals(EditNoteActivity::class.java.name, edit.component!!.className)
        assertEquals(note.id, edit.getUuidExtraOrRandom("com.torvero.tonote.details.ID"))
    }

    @Test
    fun unknownIdClosesAndEditModeOpensEditor() {
        startMain()
        readMode(true)
        // No note has this random id, so the read screen closes itself.
        val missing = Robolectric.buildActivity(ReadNoteActivity::class.java, open(UUID.randomUUID())).setup().get()
        idle()
        assertTrue(missing.isFinishing)

        readMode(false)
        // With read mode off, the opener routes to the editor even for an id that was never
        // stored.
        assertEquals(EditNoteActivity::class.java.name, open(UUID.randomUUID()).component!!.className)
    }

    @Test
    fun pinIsAskedBeforeTheNoteOpens() {
        val main = startMain()
        val note = Note("Bank", "Code in the drawer")
        main.notesGatewayService.saveNote(note)
        main.cryptoPreference.setPinCode("1234")
        val opener = opener(note.id)
        // Nothing is started while the PIN check is showing.
        assertEquals(null, shadowOf(opener).nextStartedActivity)
        val pin = opener.supportFragmentManager.findFragmentByTag("CheckPin")!!.requireView()
        // Taps on these four views, in this order, satisfy the check, after which the opener
        // starts the note with its id.
        listOf(R.id.subtitle, R.id.summary, R.id.detail, R.id.description).forEach { pin.findViewById<View>(it).performClick(); idle() }
        assertEquals(note.id, shadowOf(opener).nextStartedActivity.getUuidExtraOrRandom("com.torvero.tonote.details.ID"))
    }
}
