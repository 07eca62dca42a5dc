/*
 * Feeds share and view intents to the note editor activities under Robolectric, works the editor
 * as a user would, then leaves it and reads back what the note gateway stored. share() aims the
 * intent at the chosen editor class, builds and sets it up and drains the looper; leave() presses
 * back, confirms a save prompt if one is showing, destroys the activity and reloads every note of
 * the start page. PNG and iCalendar files are written to the cache folder and passed as file URIs,
 * and activities the editor starts are taken from the shadow and built by hand. Native graphics
 * mode gives bitmaps real pixels and sizes, which the rotation check reads back.
 */
package com.torvero.tonote

import android.content.Intent
import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.test.core.app.ApplicationProvider
import app.db.NotesSortOrder
import app.ui.audio.AudioAttachmentSheet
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

    /**
     * Runs only main looper tasks already due, without moving the clock, so delayed posts stay
     * queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : NoteDetailsActivity> share(cls: Class<T>, intent: Intent): ActivityController<T> {
        // setClass replaces any component already in the intent, so the same intent can be aimed
        // at either editor.
        intent.setClass(context, cls)
        val controller = Robolectric.buildActivity(cls, intent).setup()
        idle()
        return controller
    }

    /** Leaves the screen as a user does (back, then Save in the unsaved-changes dialog) and returns the notes of the start page, as stored. */
    private fun leave(controller: ActivityController<out NoteDetailsActivity>): List<Note> {
        // The gateway reference is taken while the activity is live and used after it has been
        // destroyed.
        val notes = controller.get().noteGateway
        // Back may open an unsaved-changes dialog; the next line presses its positive button only
        // if the latest dialog is an AlertDialog still showing, so a screen that closes without
        // asking is left alone.
        controller.get().onBackPressed()
        idle()
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.getButton(AlertDialog.BUTTON_POSITIVE)?.performClick()
        idle()
        controller.pause().stop().destroy()
        // Blocks on the note list for a null folder filter with NotesSortOrder(0, false, false),
        // then loads each note again by id; a note missing on reload fails at !!.
        return notes.observeNotesByFolderFilter(NotesSortOrder(0, false, false), null).blockingGet().map { notes.getNote(it.id)!! }
    }

    private fun openAttachment(activity: NoteDetailsActivity, position: Int) {
        val list = activity.findViewById<RecyclerView>(R.id.scrollRecyclerView2)
        // A wide, short box; the position clicked must fall inside it to be bound, or !! fails.
        list.measure(0, 0); list.layout(0, 0, 2000, 300)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** A PNG picture of the given width, 30 pixels high, in the cache folder. */
    private fun png(name: String, width: Int) = File(context.cacheDir, name).also { file ->
        file.outputStream().use { Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Picks a picture with the editor's image button, as from the gallery. */
    private fun pickImage(activity: NoteDetailsActivity, name: String) {
        val file = png(name, 40)
        activity.findViewById<View>(R.id.keypadButtonTwo).performClick()
        idle()
        // The pick request is answered through the shadow with RESULT_OK and the file URI as data,
        // as a gallery app would answer.
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
    }

    /**
     * Writes a minimal iCalendar file with CRLF line ends and the file name as UID; the caller's
     * event lines must end with "\r\n" because they are placed directly before END:VEVENT.
     */
    private fun calendarFile(name: String, lines: String) = Uri.fromFile(File(context.cacheDir, name).apply { writeText(
        "BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//Test//EN\r\nBEGIN:VEVENT\r\nUID:$name\r\nDTSTAMP:20270301T080000Z\r\n" +
            lines + "END:VEVENT\r\nEND:VCALENDAR\r\n") })

    @Test
    fun sharedTextBecomesNote() {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TITLE, "Recipe").putExtra(Intent.EXTRA_TEXT, "Flour, eggs and milk")
        // single() requires the text share to have produced exactly one note.
        val note = leave(share(NewNoteWithTextActivity::class.java, intent)).single()
        assertEquals("Recipe", note.title)
        assertEquals("Flour, eggs and milk", note.content)
    }

    @Test
    fun calendarFileBecomesNoteWithEvent() {
        // SUMMARY is expected to become the title, DESCRIPTION and LOCATION the content with a
        // blank line between them, and the UTC DTSTART the single event's timestamp.
        val ics = calendarFile("party.ics", "DTSTART:20270305T183000Z\r\nSUMMARY:Team dinner\r\nDESCRIPTION:Bring a cake\r\nLOCATION:Room 5\r\n")
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(ics, "text/calendar")
        val note = leave(share(NewNoteWithTextActivity::class.java, intent)).single()
        assertEquals("Team dinner", note.title)
        assertEquals("Bring a cake\n\nRoom 5", note.content)
        // Calendar months count from zero, so 2 is March, and clear() drops the current time's
        // seconds and milliseconds so only the set fields count.
        val start = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { clear(); set(2027, 2, 5, 18, 30) }
        assertEquals(start.timeInMillis, note.events.single().timestamp.timeInMillis)

        // an event without a description gives only what it holds
        val picnic = leave(share(NewNoteWithTextActivity::class.java, Intent(Intent.ACTION_VIEW)
            .setDataAndType(calendarFile("picnic.ics", "SUMMARY:Picnic\r\nLOCATION:Park\r\n"), "text/calendar"))).single { it.title == "Picnic" }
        assertEquals("Park", picnic.content)

        // a file that is no calendar is attached to an empty note; the second picture after it opens itself
        val other = File(context.cacheDir, "minutes.ics").apply { writeText("not a calendar") }
        val editor = share(NewNoteWithTextActivity::class.java, Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(other), "text/calendar"))
        pickImage(editor.get(), "a.png")
        Thread.sleep(1_100) // the image button takes one click a second
        pickImage(editor.get(), "b.png")
        // Attachment positions run 0 for the calendar file and 1 and 2 for the pictures, so
        // position 2 is b.png, and the viewer is expected to open on its page 1.
        openAttachment(editor.get(), 2)
        val image = Robolectric.buildActivity(ImageActivity::class.java, shadowOf(editor.get()).nextStartedActivity).setup().get()
        assertEquals(1, image.findViewById<ViewPager>(R.id.view_pager).currentItem)
        val attached = leave(editor).single { it.id != note.id && it.id != picnic.id }
        // Concatenating all three must give exactly "minutes.ics", so title and content are empty
        // and the file is attached under its own name.
        assertEquals("minutes.ics", (attached.title + attached.content + attached.attachments.first().name))
    }

    @Test
    fun sharedImagesBecomeAttachmentsThatOpen() {
        // photo1 is 40 by 30 and photo2 80 by 30.
        val uris = (1..2).map { i -> Uri.fromFile(png("photo$i.png", 40 * i)) }
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/png")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
        val controller = share(NewNoteWithImagesActivity::class.java, intent)
        val activity = controller.get()
        // Both shared URIs must already be attachments before any user action.
        assertEquals(2, activity.attachments().size)
        openAttachment(activity, 1)
        // The viewer is started with a plain startActivity, so it is taken from the shadow and
        // built by hand.
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(ImageActivity::class.java.name, viewer.component!!.className)

        // the viewer shows both pictures, rotates the current one in place and shares it through the FileProvider
        val image = Robolectric.buildActivity(ImageActivity::class.java, viewer).setup().get()
        idle()
        val pager = image.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(2, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
        shadowOf(image).clickMenuItem(R.id.rotate)
        idle()
        // The viewer's intent carries the image URIs as a string array; entry 1 is photo2, which
        // is decoded from disk after the rotation: 80 by 30 must now read 30 by 80.
        val rotated = BitmapFactory.decodeFile(Uri.parse(viewer.getStringArrayExtra("com.torvero.tonote.image.Uri")!![1]).path)
        assertEquals(30 to 80, rotated.width to rotated.height)
        shadowOf(image).clickMenuItem(R.id.share)
        // Share starts a chooser; the send intent inside it must carry a content URI stream rather
        // than the file URI.
        val sent = shadowOf(image).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("content", sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.scheme)

        // a photo from the camera joins them
        activity.findViewById<View>(R.id.keypadButtonThree).performClick()
        idle()
        val camera = shadowOf(activity).nextStartedActivityForResult
        // The camera intent names its output URI; the test writes 64 bytes there itself and then
        // reports RESULT_OK with an empty result intent.
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        context.contentResolver.openOutputStream(output)!!.use { it.write(ByteArray(64) { 7 }) }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        idle()

        // and a recorded sound, which opens in the audio sheet
        shadowOf(context).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The permission is granted beforehand; the dialog the sound button then shows is closed
        // with its positive button, after which a sound attachment is expected.
        activity.findViewById<View>(R.id.keypadButtonFour).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // Position 3 is the sound, after the two shared pictures and the camera photo; it opens an
        // AudioAttachmentSheet tagged "view_sound".
        openAttachment(activity, 3)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("view_sound") is AudioAttachmentSheet)

        val note = leave(controller).single()
        // Three type 0 attachments (two shared pictures and the camera photo) come before the type
        // 2 sound; each of the three needs a non-empty file under filesDir/attachments named by
        // its id.
        assertEquals(listOf(0, 0, 0, 2), note.attachments.map { it.type })
        assertTrue(note.attachments.take(3).all { File(context.filesDir, "attachments/${it.id}").length() > 0 })
    }

    @Test
    fun shareWithoutTextOrImageMakesNoNote() {
        val empty = share(NewNoteWithTextActivity::class.java, Intent(Intent.ACTION_SEND).setType("text/plain"))
        // A text share with neither title nor text leaves no note behind.
        assertTrue(leave(empty).isEmpty())
        val notImage = share(NewNoteWithImagesActivity::class.java,
            Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "x"))
        // The images editor given a text share is finishing right after setup, so the test does
        // not call leave().
        assertTrue(notImage.get().isFinishing)
    }
}
