package com.torvero.tonote

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.db.NotesSortOrder
import com.torvero.tonote.details.NewNoteWithImagesActivity
import com.torvero.tonote.details.NewNoteWithTextActivity
import com.torvero.tonote.details.NoteDetailsActivity
import com.torvero.tonote.details.attachments.images.ImageActivity
import com.torvero.tonote.model.notes.Note
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareIntoNoteTest {

    @get:Rule val schedulers = RxTestSchedulers()

    private val context get() = ApplicationProvider.getApplicationContext<MyApp>()

    private fun <T : NoteDetailsActivity> share(cls: Class<T>, intent: Intent): ActivityController<T> {
        intent.setClass(context, cls)
        val controller = Robolectric.buildActivity(cls, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    /** Leaves the screen as a user does (back, then Save in the unsaved-changes dialog) and returns the notes of the start page, as stored. */
    private fun leave(controller: ActivityController<out NoteDetailsActivity>): List<Note> {
        val notes = controller.get().noteGateway
        controller.get().onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.getButton(AlertDialog.BUTTON_POSITIVE)?.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
        return notes.observeNotesByFolderFilter(NotesSortOrder(0, false, false), null).blockingGet().map { notes.getNote(it.id)!! }
    }

    @Test
    fun sharedTextBecomesNote() {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TITLE, "Recipe").putExtra(Intent.EXTRA_TEXT, "Flour, eggs and milk")
        val note = leave(share(NewNoteWithTextActivity::class.java, intent)).single()
        assertEquals("Recipe", note.title)
        assertEquals("Flour, eggs and milk", note.content)
    }

    @Test
    fun calendarFileBecomesNoteWithEvent() {
        val ics = File(context.cacheDir, "party.ics")
        ics.writeText(
            "BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//Test//EN\r\nBEGIN:VEVENT\r\nUID:1@test\r\n" +
                "DTSTAMP:20270301T080000Z\r\nDTSTART:20270305T183000Z\r\nSUMMARY:Team dinner\r\n" +
                "DESCRIPTION:Bring a cake\r\nLOCATION:Room 5\r\nEND:VEVENT\r\nEND:VCALENDAR\r\n")
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(ics), "text/calendar")
        val note = leave(share(NewNoteWithTextActivity::class.java, intent)).single()
        assertEquals("Team dinner", note.title)
        assertEquals("Bring a cake\n\nRoom 5", note.content)
        val start = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { clear(); set(2027, 2, 5, 18, 30) }
        assertEquals(start.timeInMillis, note.events.single().timestamp.timeInMillis)
    }

    @Test
    fun sharedImagesBecomeAttachmentsThatOpenInViewer() {
        val uris = (1..2).map { i ->
            val file = File(context.cacheDir, "photo$i.png")
            val bitmap = Bitmap.createBitmap(40 * i, 30, Bitmap.Config.ARGB_8888)
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            Uri.fromFile(file)
        }
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/png")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
        timber.log.Timber.plant(object : timber.log.Timber.Tree() { override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { System.out.println("TIMBER " + message); t?.printStackTrace(System.out) } })
        val controller = share(NewNoteWithImagesActivity::class.java, intent)
        val activity = controller.get()
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.scrollRecyclerView2)
        assertEquals(2, list.adapter!!.itemCount)
        list.measure(0, 0); list.layout(0, 0, 1000, 300)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(ImageActivity::class.java.name, viewer.component!!.className)
        assertEquals(2, viewer.getStringArrayExtra("com.torvero.tonote.image.Uri")!!.size)

        val note = leave(controller).single()
        assertEquals(2, note.attachments.size)
        val stored = note.attachments.map { File(context.filesDir, "attachments/${it.id}") }
        assertTrue(stored.all { it.length() > 0 })
        // the viewer opens on the stored pictures
        val image = Robolectric.buildActivity(ImageActivity::class.java, viewer).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, image.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager).adapter!!.count)
    }

    @Test
    fun shareWithoutTextOrImageMakesNoNote() {
        val empty = share(NewNoteWithTextActivity::class.java, Intent(Intent.ACTION_SEND).setType("text/plain"))
        assertTrue(leave(empty).isEmpty())
        val notImage = share(NewNoteWithImagesActivity::class.java,
            Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "x"))
        assertTrue(notImage.get().isFinishing)
    }
}
