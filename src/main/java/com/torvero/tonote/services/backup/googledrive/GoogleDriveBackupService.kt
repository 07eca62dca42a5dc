/*
 * Backs up local content to Google Drive from a foreground IntentService. onHandleIntent needs a
 * last signed-in Google account whose k() holds both Drive scopes, and then builds a
 * DriveResourceClient that the helper methods read from a field. A GoogleDriveProcessor run with a
 * FolderIndexRequest gives a result with a folder index and two DriveContents. The content and the
 * header are written into those as JSON and committed, and then attachments are synced against the
 * index. On success the header's updated time and id go to SyncPreference, and any failure shows
 * an error notification in place of the progress one.
 */
package com.torvero.tonote.services.backup.googledrive

import android.app.IntentService
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.support.annotation.StringRes
import android.support.v4.app.NotificationCompat
import b.a.a
import com.torvero.tonote.R
import com.torvero.tonote.di.Injectable
import com.torvero.tonote.model.notes.AttachmentWithPath
import com.torvero.tonote.services.backup.LocalContentProvider
import com.torvero.tonote.services.backup.dto.BackupContent
import com.torvero.tonote.services.backup.dto.BackupContentHeader
import com.torvero.tonote.services.backup.dto.CalendarJsonAdapter
import com.torvero.tonote.services.db.AttachmentStorage
import com.torvero.tonote.services.notifications.NotificationChannelInfo
import com.torvero.tonote.services.preferences.SyncPreference
import com.torvero.tonote.utils.toObservable
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.drive.Drive
import com.google.android.gms.drive.DriveContents
import com.google.android.gms.drive.DriveFile
import com.google.android.gms.drive.DriveResourceClient
import com.google.android.gms.drive.MetadataChangeSet
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.GsonBuilder
import com.google.gson.stream.JsonWriter
import dagger.android.AndroidInjection
import java.io.IOException
import java.io.OutputStreamWriter
import java.lang.reflect.Type
import java.util.Calendar
import javax.inject.Inject

/**
 * Each intent is handled on the IntentService worker thread, and the injected fields below are
 * filled in onCreate before any intent arrives.
 */
class GoogleDriveBackupService : IntentService("GoogleDriveBackupService"), Injectable {

    private val notificationManager by lazy { getSystemService(NOTIFICATION_SERVICE) as NotificationManager }

    @Inject
    lateinit var syncPreference: SyncPreference

    @Inject
    lateinit var localContentProvider: LocalContentProvider

    @Inject
    lateinit var attachmentStorage: AttachmentStorage

    /**
     * Set in onHandleIntent before any helper runs. exportAttachments and openAndCopyAttachment
     * read it, so calling them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var driveResourceClient: DriveResourceClient

    override fun onCreate() {
        super.onCreate()
        // Injection must come after super.onCreate and before onHandleIntent, because every
        // @Inject field is lateinit.
        AndroidInjection.inject(this)
    }

    override fun onHandleIntent(intent: Intent?) {
        // Goes foreground before any Drive work, using the id that onError reuses so that the
        // error notification replaces this one.
        startForeground(PUSH_SERVICE_NOTIFICATION_ID, notification)

        // A missing account, or a k() set lacking either scope, skips the backup and shows the
        // sign-in error.
        val requiredScopes = hashSetOf(Drive.SCOPE_FILE, Drive.SCOPE_APPFOLDER)
        val googleSignInAccount = GoogleSignIn.getLastSignedInAccount(this)
        if (googleSignInAccount != null && googleSignInAccount.k().containsAll(requiredScopes)) {

            driveResourceClient = Drive.getDriveResourceClient(applicationContext, googleSignInAccount)
            try {
                //index processing
                val indexMessage = GoogleDriveProcessor(driveResourceClient)
                        .process(FolderIndexRequest(driveResourceClient))
                        .a { result ->
                            val header = localContentProvider.getHeader()
                            //serializing
                            try {
                                // The header is read before serializing, so the header returned at
                                // the end of the chain is the same one that was written.
                                write(BackupContent::class.java, localContentProvider.getContent(), result.backupContents)
                                write(BackupContentHeader::class.java, header, result.headerContents)
                            } catch (e: IOException) {
                                // On a write failure both contents are handed to
                                // driveResourceClient.a, and then the chain is turned into a
                                // failure carrying the original IOException.
                                return@a Tasks.whenAll(
                                        driveResourceClient.a(result.headerContents),
                                        driveResourceClient.a(result.backupContents))
                                        .continueWithTask { Tasks.forException<BackupContentHeader>(e) }
                                        .toObservable()
                            }

                            // Header and content are committed together. Attachments are exported
                            // after both finish, and the chain's final value is the header
                            // captured above.
                            return@a Tasks.whenAll(
                                    driveResourceClient.commitContents(result.headerContents, null),
                                    driveResourceClient.commitContents(result.backupContents, null))
                                    .continueWithTask { exportAttachments(result.index) }
                                    .continueWith { header }
                                    .toObservable()
                        }

                val backupContentHeader: BackupContentHeader = indexMessage.a()
                // The stored time and id come from the header that was uploaded, not from a fresh
                // read.
                syncPreference.setLastBackup(backupContentHeader.updated, backupContentHeader.id)
                stopForeground(true)
                stopSelf()

            } catch (e: Throwable) {
                // Catching Throwable routes every failure, whether from the Drive chain or from
                // the preference write, to the generic backup error.
                a.a(e)
                onError(R.string.backup_to_gdrive_error)
            }

        } else {
            onError(R.string.gdrive_signin_error)
        }

    }

    private val notification: Notification
        get() {
            val builder = NotificationCompat.Builder(this, "com.torvero.tonote.services")
                    .a(R.drawable.ic_import_export_white_24dp)
                    .b(getString(R.string.backup_to_gdrive))

            // Channels are required from Android O on. Creating the service channel again on each
            // build is allowed by the platform API.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(NotificationChannelInfo.createServiceChannel())
            }

            return builder.build()
        }

    private fun onError(@StringRes textRes: Int) {
        // Leaves the foreground before posting under the same id, so the error notification stays
        // visible after stopSelf.
        stopForeground(true)
        val notification = NotificationCompat.Builder(this, "com.torvero.tonote.services")
                .a(R.drawable.ic_import_export_white_24dp)
                .b(getString(textRes))
                .d(0xf86445)
                .build()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(NotificationChannelInfo.createServiceChannel())
        }

        notificationManager.notify(PUSH_SERVICE_NOTIFICATION_ID, notification)
        stopSelf()
    }

    /**
     * Serializes content as the given type through Gson, with a CalendarJsonAdapter passed for
     * Calendar.
     */
    private fun write(type: Type, content: Any, driveContents: DriveContents) {
        // driveContents won't be closed on io exception
        val writer = OutputStreamWriter(driveContents.outputStream)
        val jsonWriter = JsonWriter(writer)
        GsonBuilder()
                .a(Calendar::class.java, CalendarJsonAdapter())
                .create()
                .toJson(content, type, jsonWriter)

        // Closing flushes the buffered JSON and closes the Drive stream. Without it the committed
        // file could be incomplete.
        jsonWriter.close()
    }

    /**
     * Matches local attachments to Drive files by id string. For example, local ids 1 and 2
     * against index keys 2 and 3 upload attachment 1 and pass file 3 to driveResourceClient.a.
     */
    private fun exportAttachments(index: GoogleDriveProcessor.DriveFolderIndex): Task<Void> {
        val attachments = localContentProvider.getAttachments()
                .asSequence()

        // toList forces the lazy sequence, so every upload starts here. The same sequence is
        // iterated again for each key in the removal step.
        val exports = attachments
                .filter { !index.files.containsKey(it.id.toString()) }
                .map { openAndCopyAttachment(it, index) }
                .toList()


        return Tasks.whenAll(exports).continueWithTask {
            // drive files whose attachment no longer exists locally are removed
            val removed = index.files
                    .filterKeys { key -> attachments.none { it.id.toString() == key } }
                    .values
                    .map { driveResourceClient.a(it) }

            Tasks.whenAll(removed)
        }
    }

    /**
     * Creates new Drive contents, copies the attachment's bytes into them and creates a file in
     * the index folder. The id string given to the metadata builder is the key that
     * exportAttachments later matches on.
     */
    private fun openAndCopyAttachment(item: AttachmentWithPath, index: GoogleDriveProcessor.DriveFolderIndex): Task<DriveFile> {
        return driveResourceClient.createContents()
                .continueWithTask { task ->
                    if (!task.b()) {
                        // When task.b() is false this upload fails, carrying the task's exception
                        // or, if there is none, a fallback message.
                        return@continueWithTask Tasks.forException<DriveFile>(task.exception
                                ?: Exception("error open file (gdrive) to export"))
                    }

                    val content = task.result!!
                    // use closes both streams even if the copy throws. Such an exception fails
                    // this task and so also the whenAll in exportAttachments.
                    attachmentStorage.openInputStream(item.id).use { input ->
                        content.outputStream.use { input.copyTo(it) }
                    }
                    val attachmentMeta = MetadataChangeSet.Builder()
                            .b(item.id.toString())
                            .build()

                    driveResourceClient.createFile(index.folder, attachmentMeta, content)
                }
    }

    companion object {
        /**
         * Shared by the progress and error notifications, so that one always replaces the other.
         */
        private const val PUSH_SERVICE_NOTIFICATION_ID = 734
    }
}
