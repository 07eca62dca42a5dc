/*
 * Drives the backup screen of MainActivity end to end under Robolectric. A note with an image is
 * created through the share flow, more notes are saved straight through the activity's note
 * gateway, and then the screen's export and import rows are tapped with the file picker's answer
 * faked. openBackupScreen must run first, since pick works on the activity it returns, and
 * storedNotes reads the database back for every assertion. Each UI step is followed by idle() so
 * that posted main-looper work finishes before the next check.
 */
package com.torvero.tonote

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.data.NoteDao
import app.db.NotesSortOrder
import com.torvero.tonote.details.NewNoteWithImagesActivity
import com.torvero.tonote.main.MainActivity
import com.torvero.tonote.model.notes.Color
import com.torvero.tonote.model.notes.Event
import com.torvero.tonote.model.notes.Note
import com.torvero.tonote.services.filepicker.FilterFilePickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.util.Calendar
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BackupRestoreTest {

    @get:Rule val schedulers = RxTestSchedulers()

    private val context get() = ApplicationProvider.getApplicationContext<MyApp>()
    /**
     * Computed on each access and created if missing, so the export has an existing folder to
     * write into and the test can list what it wrote.
     */
    private val dir get() = File(context.getExternalFilesDir(null), "Backups").apply { mkdirs() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The backup screen, as the FRAGMENT=backup extra opens it. */
    private fun openBackupScreen(): MainActivity {
        // Permissions, the external dir and the all-files app-op are set before buildActivity,
        // because setup() takes the activity through create, start and resume at once.
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(context.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), context.packageName, AppOpsManager.MODE_ALLOWED)
        val intent = Intent(context, MainActivity::class.java).putExtra("com.torvero.tonote.FRAGMENT", "backup")
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }
    }

    /** Taps a row of the backup screen and answers the file picker it opens with [picked]. */
    private fun pick(main: MainActivity, row: Int, picked: File) {
        main.findViewById<TextView>(row).performClick()
        idle()
        val request = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(FilterFilePickerActivity::class.java.name, request.component!!.className)
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        idle()
    }

    /**
     * Lists the notes of one folder, with null meaning top level, in a fixed sort order. It then
     * loads each Note by id, so that fields such as events and attachments can be checked.
     */
    private fun storedNotes(dao: NoteDao, folder: UUID? = null) =
        dao.observeNotesByFolderFilter(NotesSortOrder(0, false, false), folder).blockingGet().map { dao.getNote(it.id)!! }

    private fun shareImage() {
        // Writes a 20x20 PNG into the cache dir and shares it as a single-image ACTION_SEND titled
        // Receipt. Pressing back and then the dialog's positive button is the step after which the
        // first test finds a note with that title.
        val file = File(context.cacheDir, "photo.png").apply { outputStream().use { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val intent = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
            .putExtra(Intent.EXTRA_TITLE, "Receipt").setClass(context, NewNoteWithImagesActivity::class.java)
        val share = Robolectric.buildActivity(NewNoteWithImagesActivity::class.java, intent).setup().also { idle() }
        share.get().onBackPressed()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        share.pause().stop().destroy()
    }

    @Test
    fun exportEmptyAndImportBringsNotesBack() {
        shareImage()
        val main = openBackupScreen()
        val dao = main.notesGatewayService
        val dentist = UUID.randomUUID()
        // Two days ahead, so the event time is a distinct value whose round trip can be checked to
        // the millisecond.
        val time = now().apply { add(Calendar.DAY_OF_YEAR, 2) }
        dao.saveNote(Note(dentist, now(), "Dentist", "Tuesday", false, false, Color.DEFAULT, null, "", arrayOf(Event(dentist, time))))
        // Garden plan points its parentId at this note, so it is listed only under folder.id and
        // not at top level; for that reason both lists are gathered below.
        val folder = Note("Projects", "").apply { checkings = "f" }
        dao.saveNote(folder)
        dao.saveNote(Note("Garden plan", "Tomatoes in May").apply { parentId = folder.id })

        // The ninth row exports into dir. single() then throws if the folder holds zero or several
        // Notes_*.json files.
        pick(main, R.id.scroll_text_ninth, dir)
        val backup = dir.listFiles { f -> f.name.startsWith("Notes_") && f.extension == "json" }!!.single()
        val before = storedNotes(dao) + storedNotes(dao, folder.id)

        // empty the database, then import the backup
        before.forEach { dao.deleteNoteById(it.id) }
        assertTrue(storedNotes(dao).isEmpty())
        pick(main, R.id.scroll_text_tenth, backup)

        val after = storedNotes(dao) + storedNotes(dao, folder.id)
        // Ids paired with edit times must match as sets, so the import has to keep each note's id
        // and edited timestamp, not just the number of notes.
        assertEquals(before.map { it.id to it.edited.timeInMillis }.toSet(), after.map { it.id to it.edited.timeInMillis }.toSet())
        assertEquals(time.timeInMillis, after.single { it.id == dentist }.events.single().timestamp.timeInMillis)
        assertEquals("Garden plan", storedNotes(dao, folder.id).single().title)
        val attachment = after.single { it.title == "Receipt" }.attachments.single()
        // The attachment comes back as a non-empty file under filesDir/attachments, named by its
        // id.
        assertTrue(File(context.filesDir, "attachments/${attachment.id}").length() > 0)

        // importing again into a database that holds the notes adds no duplicate
        dao.deleteNoteById(dentist)
        // Only the dentist note is missing now. The sorted id lists must then match exactly, so
        // that note returns once and the notes still present are not added again.
        pick(main, R.id.scroll_text_tenth, backup)
        assertEquals(after.map { it.id }.sorted(), (storedNotes(dao) + storedNotes(dao, folder.id)).map { it.id }.sorted())
    }

    @Test
    fun fileThatIsNoBackupIsRefused() {
        val main = openBackupScreen()
        // Picking a plain text file for import must leave no notes, record no last file path, and
        // show import_file_error as the message of the latest AlertDialog.
        pick(main, R.id.scroll_text_tenth, File(dir, "shopping.txt").apply { writeText("milk, bread") })
        assertTrue(storedNotes(main.notesGatewayService).isEmpty())
        assertEquals("", main.syncPreference.getLastFilePath())
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(main.getString(R.string.import_file_error), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
    }

    private fun now() = Calendar.getInstance()
}
