/*
 * Runs Google Drive backup and restore against LocalDriveServer, with Google sign-in and auth
 * shadowed. A backup starts from a row of the backup screen, which launches
 * ExportGoogleDriveActivity. That activity starts GoogleDriveBackupService, which the test builds
 * and runs by hand, so backUp must keep that order. Restore goes through ImportGoogleDriveActivity
 * and a revision picker dialog. The daily job is driven through WorkManager's test driver, and the
 * server's request log and failure counter show what was sent.
 */
package com.torvero.tonote

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.api.services.drive.DriveScopes
import com.torvero.tonote.main.MainActivity
import com.torvero.tonote.model.notes.Note
import com.torvero.tonote.services.jobs.BackupJob
import com.torvero.tonote.services.sync.drive.ExportGoogleDriveActivity
import com.torvero.tonote.services.sync.drive.GoogleDriveBackupService
import com.torvero.tonote.services.sync.drive.ImportGoogleDriveActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.drive.LocalDriveServer
import stubs.signin.LocalGoogleSignIn
import stubs.signin.ShadowGoogleAuthUtil
import stubs.signin.ShadowGoogleSignIn

/** Google Drive backup and restore against the local Drive server, with a local Google account signed in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowGoogleSignIn::class, ShadowGoogleAuthUtil::class])
class DriveBackupTest {

    @get:Rule val schedulers = RxTestSchedulers()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: LocalDriveServer

    @Before
    fun setUp() {
        server = LocalDriveServer()
        System.setProperty("drive.rootUrl", server.rootUrl)
        // Signs in a local account with the DRIVE_FILE scope.
        LocalGoogleSignIn.signIn("reader@example.com", DriveScopes.DRIVE_FILE)
    }

    @After
    fun tearDown() {
        server.close()
        System.clearProperty("drive.rootUrl")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openBackupScreen(): MainActivity {
        val intent = Intent(context, MainActivity::class.java).putExtra("com.torvero.tonote.FRAGMENT", "backup")
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }
    }

    /**
     * Saves through the gateway, then calls notifyNotes and idles so observers get the change
     * before the next backup is taken.
     */
    private fun addNote(activity: MainActivity, title: String): Note =
        Note(title, "text of $title").also {
            activity.notesGatewayService.saveNote(it)
            activity.updateService.notifyNotes()
            idle()
        }

    /** "Backup to Google Drive" on the backup screen: the sign-in activity hands the upload to the backup service. */
    private fun backUp(activity: MainActivity) {
        activity.findViewById<android.view.View>(R.id.scroll_text_fourth).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ExportGoogleDriveActivity::class.java.name, started.component?.className)
        // Setting up the sign-in activity is what starts the service. Robolectric only records
        // that start, so the service is built from the recorded intent and given one start
        // command.
        Robolectric.buildActivity(ExportGoogleDriveActivity::class.java, started).setup()
        idle()
        val service = shadowOf(activity.application).nextStartedService
        Robolectric.buildService(GoogleDriveBackupService::class.java, service).create().startCommand(0, 1)
        idle()
    }

    /**
     * Null when no notes_backup.json exists; singleOrNull also yields null if several files share
     * that name.
     */
    private fun backupContent(): LocalDriveServer.StoredFile? = server.filesNamed("notes_backup.json").singleOrNull()

    @Test
    fun backupFromScreenAddsRevisionsAndRestoresTheChosenOne() {
        val activity = openBackupScreen()
        val milk = addNote(activity, "Milk")
        backUp(activity)
        val content = backupContent()!!
        assertTrue(String(content.content).contains("Milk"))
        // Exactly one header file is written alongside the content file.
        assertEquals(1, server.filesNamed("notes_backup_header.json").size)

        val bread = addNote(activity, "Bread")
        backUp(activity)
        // The second backup updates the same stored file, which now holds two revisions and the
        // newer content.
        assertEquals(2, content.revisions.size)
        assertTrue(String(content.content).contains("Bread"))

        activity.notesGatewayService.deleteNoteById(milk.id)
        activity.notesGatewayService.deleteNoteById(bread.id)
        activity.findViewById<android.view.View>(R.id.scroll_text_fifth).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ImportGoogleDriveActivity::class.java.name, started.component?.className)
        val import = Robolectric.buildActivity(ImportGoogleDriveActivity::class.java, started).setup().get()
        idle()
        // the picker lists the revisions newest first: the second row is the first backup
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(2, picker.listView.adapter.count)
        // Choosing row 1 restores the earlier revision, so Milk returns and Bread, added only
        // later, does not.
        shadowOf(picker.listView).performItemClick(1)
        idle()

        assertNotNull(activity.notesGatewayService.getNote(milk.id))
        assertNull(activity.notesGatewayService.getNote(bread.id))
        assertTrue(import.isFinishing)
    }

    @Test
    fun failingServerIsRetriedThenReported() {
        val activity = openBackupScreen()
        addNote(activity, "Milk")
        // The first two requests fail, yet the backup still ends with a stored content file.
        server.failNext(2)
        backUp(activity)
        assertNotNull(backupContent())

        // Every request now fails. Clearing the log leaves only this backup's requests to count.
        server.failNext(Int.MAX_VALUE)
        server.requests.clear()
        addNote(activity, "Bread")
        backUp(activity)
        // the first try and three retries, each stopped at the folder look-up
        assertEquals(List(4) { "GET /drive/v3/files" }, server.requests.toList())
        val titles = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
            .map { it.extras.getString(android.app.Notification.EXTRA_TITLE) }
        // Once the tries run out, a notification titled backup_to_gdrive_error is posted.
        assertTrue(context.getString(R.string.backup_to_gdrive_error) in titles)
    }

    @Test
    fun dailyJobBacksUpWhenOnAndNothingWhenOff() {
        val activity = openBackupScreen()
        // A synchronous executor makes enqueued work run on the calling thread once the test
        // driver releases it.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        addNote(activity, "Milk")
        val toggle = activity.findViewById<android.widget.CompoundButton>(R.id.scroll_switch_toggle)
        toggle.performClick()
        idle()
        // Turning the toggle on enqueues exactly one job tagged with BackupJob's class name.
        // Meeting its constraints and period delay runs the job, after which the backup holds
        // Milk.
        val work = WorkManager.getInstance(context).getWorkInfosByTag(BackupJob::class.java.name).get().single()
        WorkManagerTestInitHelper.getTestDriver(context)!!.apply {
            setAllConstraintsMet(work.id)
            setPeriodDelayMet(work.id)
        }
        idle()
        assertTrue(String(backupContent()!!.content).contains("Milk"))

        toggle.performClick()
        idle()
        // Turning the toggle off cancels that work. A BackupJob run directly afterwards still
        // reports success but sends no request to the server.
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(context).getWorkInfoById(work.id).get()!!.state)
        server.requests.clear()
        val result = TestListenableWorkerBuilder<BackupJob>(context).build().doWork()
        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals(emptyList<String>(), server.requests.toList())
    }
}
