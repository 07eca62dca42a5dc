/*
 * Settings screen for backing up and restoring notes through local files and, where the version
 * preference allows it, a Drive account with scheduled automatic backups. Clicks on the local rows
 * go through startFilePicker, which checks storage permissions before launching the filter file
 * picker. The picker result returns in onActivityResult, which exports to the chosen URI or
 * restores from the chosen file. Turning on the auto-sync switch starts a Drive sign-in whose
 * result is forwarded to GoogleDriveAuth and comes back through onSignedIn or onSignInFailed.
 * Injected preferences supply the labels shown when the view is created, and background work is
 * registered through addDisposable.
 */
package app.backup.settings

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import app.base.NoteFragment
import com.torvero.tonote.services.Notifier
import com.torvero.tonote.services.filepicker.FilterFilePickerActivity
import com.torvero.tonote.services.sync.drive.ExportGoogleDriveActivity
import com.torvero.tonote.services.sync.drive.ImportGoogleDriveActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.torvero.tonote.R
import app.binding.NestedScrollBinding
import app.di.AndroidInjectorHolder
import app.dialog.PermissionDialogs
import app.drive.GoogleDriveAuth
import files.UriFiles
import java.io.File
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import jobs.JobScheduler
import app.navigation.RequestInfo
import app.settings.SyncPreference
import app.settings.VersionPreference
import app.backup.BackupRestorer
import app.backup.BackupSource
import app.ui.formatRelativeWithTime
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/**
 * Implements the Drive auth callback so that a GoogleDriveAuth built with this fragment can report
 * sign-in outcomes back to it.
 */
class BackupSettingsFragment : NoteFragment(), AndroidInjectorHolder, RequestInfo, GoogleDriveAuth.DriveAuthCallback {

    @Inject lateinit var versionPreference: VersionPreference

    @Inject lateinit var updateService: Notifier

    @Inject lateinit var syncPreference: SyncPreference

    @Inject lateinit var storageExportProcessor: BackupSource

    @Inject lateinit var storageImporter: BackupRestorer

    @Inject lateinit var jobScheduler: JobScheduler

    lateinit var binding: NestedScrollBinding

    private var syncEnabled: Boolean = false

    override val title: String by lazy { getString(R.string.backup_settings_title) }

    private fun showMessage(message: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.error_title)
            .setMessage(message)
            .create()
            .show()
    }

    private fun onPickFileClick(view: View) {
        startFilePicker(FILE_PICKER)
    }

    /**
     * Checking the switch does not enable auto-sync right away: the preference is set and the job
     * scheduled only in onSignedIn.
     */
    private fun onAutoSyncToggled(button: CompoundButton, checked: Boolean) {
        if (checked) {
            // Sign in to start auto-sync
            val googleDriveAuth = GoogleDriveAuth(this)
            googleDriveAuth.signIn(requireActivity())
        } else {
            syncPreference.setAutoSyncEnabled(false)
            jobScheduler.cancelBackupJob().subscribe()
        }
    }

    private fun onHelpClick(view: View) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.backup_help)
            .create()
            .show()
    }

    private fun onChooseLocationClick(view: View) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.backup_location_title)
            .setItems(R.array.backup_locations) { di, which -> onLocationChosen(di, which) }
            .create()
            .show()
    }

    /**
     * The chosen list index is stored as the backup location and also selects which label
     * updateLocationLabel shows.
     */
    private fun onLocationChosen(di: DialogInterface, which: Int) {
        syncPreference.setBackupLocation(which)
        updateLocationLabel(which)
    }

    private fun onExportDriveClick(view: View) {
        startActivity(Intent(context, ExportGoogleDriveActivity::class.java))
    }

    private fun onImportDriveClick(view: View) {
        startActivity(Intent(context, ImportGoogleDriveActivity::class.java))
    }

    /**
     * Restore runs on the io scheduler and its result is handled on the main thread, because both
     * outcomes touch views. The progress group is shown first and hidden again on either outcome.
     */
    private fun importFile(file: File) {
        setProgressVisible(true)
        addDisposable(
            storageImporter.restore(requireActivity(), file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onImportSucceeded() },
                    { throwable ->
                        Timber.e(throwable)
                        setProgressVisible(false)
                        showMessage(getString(R.string.import_file_error))
                    })
        )
    }

    /**
     * Notifies listeners that notes changed after a restore, then hides the progress group.
     */
    private fun onImportSucceeded() {
        updateService.notifyNotes()
        setProgressVisible(false)
    }

    /**
     * Returns without doing anything when the fragment is detached and has no context.
     */
    private fun startFilePicker(requestCode: Int) {
        val context = context ?: return

        // Picking a file to import needs all-files access on Android 12 and later
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && requestCode == DIR_PICKER &&
            !Environment.isExternalStorageManager()) {
            PermissionDialogs.showAllFilesDialog(context)
            return
        }

        // Only permissions that are not yet granted are requested. If any are missing, no picker
        // starts here, and onRequestPermissionsResult launches it once they are granted.
        val requiredPermissions = getRequiredPermissions(requestCode == DIR_PICKER)
        val permissionsNotGranted = requiredPermissions
            .filter { permission ->
                ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
            }
            .toTypedArray()

        when {
            // The permission request code is the picker code plus 100, so FILE_PICKER 332 becomes
            // 432 (FILE_PICKER_PERMISSION) and DIR_PICKER 334 becomes 434 (DIR_PICKER_PERMISSION),
            // which lets the permission result reopen the right picker.
            permissionsNotGranted.isNotEmpty() -> requestPermissions(permissionsNotGranted, requestCode + 100)
            // Both pickers start in the last used directory. They differ only in the two extra
            // arguments passed to createIntent, here 1 and true.
            requestCode == FILE_PICKER -> {
                startActivityForResult(
                    FilterFilePickerActivity.createIntent(
                        context,
                        getLastDirectory(),
                        1,
                        true
                    ),
                    requestCode
                )
            }
            // Same launch as above, but with 0 and false as the extra arguments.
            requestCode == DIR_PICKER -> {
                startActivityForResult(
                    FilterFilePickerActivity.createIntent(
                        context,
                        getLastDirectory(),
                        0,
                        false
                    ),
                    requestCode
                )
            }
        }
    }

    /**
     * Toggles the progress group and the bar's activated state together, so the two always match.
     */
    private fun setProgressVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding.groupSecond.visibility = visibility
        binding.progressBar.isActivated = visible
    }

    /**
     * Indexes outside 0..2 leave the current label unchanged.
     */
    private fun updateLocationLabel(index: Int) {
        when (index) {
            0 -> binding.titleText.setText(R.string.backup_location_first)
            1 -> binding.titleText.setText(R.string.backup_location_second)
            2 -> binding.titleText.setText(R.string.backup_location_third)
        }
    }

    /**
     * A zero timestamp leaves the label as it is. Otherwise the time is formatted relative to now
     * and inserted into the shared "last value" format string.
     */
    private fun showLastBackupTime(calendar: Calendar) {
        if (calendar.timeInMillis != 0L) {
            val context = context ?: return
            val relativeTime = calendar.formatRelativeWithTime(context)
            binding.textSecond.text = getString(R.string.last_value_format, relativeTime)
        }
    }

    /**
     * A null path leaves the last-file label unchanged, so an earlier value stays on screen.
     */
    private fun updateLastFile(path: String?) {
        if (path != null) {
            binding.textEighth.text = getString(R.string.last_value_format, path)
        }
    }

    /**
     * Derives the picker's starting folder from the last saved file path. For example,
     * "/sdcard/Backups/notes.zip" gives "/sdcard/Backups" if that folder exists, and null
     * otherwise. An empty stored path also gives null.
     */
    private fun getLastDirectory(): String? {
        val lastFilePath = syncPreference.getLastFilePath()
        return if (lastFilePath.isEmpty()) null
        else File(lastFilePath).parentFile?.takeIf { it.exists() }
            ?.absolutePath
    }

    /**
     * Turns the preference's empty-string "unset" value into null for updateLastFile.
     */
    private fun getLastFilePath(): String? {
        val lastFilePath = syncPreference.getLastFilePath()
        return if (lastFilePath.isNotEmpty()) lastFilePath else null
    }

    // Storage permissions the file picker needs on this Android version
    private fun getRequiredPermissions(isDirPicker: Boolean): List<String> =
        when {
            // On API 33 and later, both pickers need only READ_MEDIA_IMAGES. Before that, the
            // directory picker needs read access and the file picker needs both read and write
            // access.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> listOf(Manifest.permission.READ_MEDIA_IMAGES)
            isDirPicker -> listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            else -> listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

    /**
     * Shows the sign-out button, then turns on auto-sync and schedules the backup job. Scheduling
     * errors are logged and shown in a dialog.
     */
    override fun onSignedIn(account: GoogleSignInAccount) {
        binding.googleSignOut.visibility = View.VISIBLE
        // Enable auto-sync after a successful sign-in
        syncPreference.setAutoSyncEnabled(true)
        addDisposable(
            jobScheduler.scheduleBackup()
                .subscribe({}, { error ->
                    Timber.e(error)
                    showMessage("Backup error ${error.message}")
                })
        )
    }

    override fun onSignInFailed() {
        // Unchecking the switch also fires onAutoSyncToggled with false, which clears the
        // auto-sync preference and cancels the backup job.
        binding.switchToggle.isChecked = false
        val message = getString(R.string.google_sign_in_error)
        showMessage(message)
    }

    /**
     * Each picker request code has its own branch. Any other code is treated as a possible Drive
     * sign-in result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            FILE_PICKER -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val uri = data.data
                    if (uri != null) {
                        // A file-picker result URI is passed straight to the export processor. The
                        // saved path then reaches the screen through the savedFiles stream set up
                        // in onViewCreated.
                        storageExportProcessor.export(uri)
                    }
                }
            }
            DIR_PICKER -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val dirUri = data.data
                    if (dirUri != null) {
                        // A directory-picker result is converted to a File and restored through
                        // importFile.
                        val file = UriFiles.toFile(dirUri)
                        importFile(file)
                    }
                }
            }
            else -> {
                // A fresh GoogleDriveAuth bound to this fragment receives the result, so sign-in
                // outcomes reach this fragment's callbacks.
                super.onActivityResult(requestCode, resultCode, data)
                GoogleDriveAuth(this).onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = NestedScrollBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Nothing happens unless every requested permission was granted. A denial just leaves the
        // user on the screen.
        if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            val context = context ?: return
            when (requestCode) {
                FILE_PICKER_PERMISSION ->
                    startActivityForResult(
                        FilterFilePickerActivity.createIntent(context, getLastDirectory(), 1, true),
                        FILE_PICKER)

                DIR_PICKER_PERMISSION ->
                    startActivityForResult(
                        FilterFilePickerActivity.createIntent(context, getLastDirectory(), 0, false),
                        DIR_PICKER)
            }
        }
    }

    /**
     * The location and last-file labels are filled from preferences before listeners are attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateLocationLabel(syncPreference.getBackupLocation())

        updateLastFile(getLastFilePath())

        binding.textNinth.setOnClickListener(this::onPickFileClick)
        binding.textTenth.setOnClickListener(this::onPickDirClick)

        binding.containerSecond.setOnClickListener(this::onChooseLocationClick)
        binding.iconFirst.setOnClickListener(this::onHelpClick)

        // The export processor emits each saved path, and the last-file label is updated on the
        // main thread.
        addDisposable(
            storageExportProcessor.savedFiles()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { updateLastFile(it) },
                    {
                        Timber.e(it)
                        showMessage("Saving error ${it.message}")
                    })
        )

        // The Drive group, last backup time, switch and sign-out button are set up only when the
        // version preference reports Drive support.
        if (versionPreference.isDriveSupported()) {
            binding.groupFirst.visibility = View.VISIBLE

            showLastBackupTime(syncPreference.getLastBackupTime())

            binding.textFourth.setOnClickListener(this::onExportDriveClick)
            binding.textFifth.setOnClickListener(this::onImportDriveClick)

            // The stored state is applied before the listener is attached, so restoring the switch
            // does not start a sign-in.
            binding.switchToggle.isChecked = syncPreference.isAutoSyncEnabled()
            binding.switchToggle.setOnCheckedChangeListener(this::onAutoSyncToggled)

            // throttleFirst ignores repeat clicks within one second. After an error, retry
            // resubscribes to the click stream, so later clicks still sign out. On success the
            // button is hidden, and unchecking the switch disables auto-sync through
            // onAutoSyncToggled.
            addDisposable(
                binding.googleSignOut.clicks()
                    .throttleFirst(1L, TimeUnit.SECONDS)
                    .flatMapSingle {
                        GoogleDriveAuth.signOut(requireContext())
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { error -> Timber.e(error) }
                    .retry()
                    .subscribe(
                        {
                            binding.googleSignOut.visibility = View.GONE
                            binding.switchToggle.isChecked = false
                        },
                        { error ->
                            Timber.e(error)
                        }
                    )
            )

            // The button's initial visibility follows the current sign-in state rather than the
            // stored auto-sync flag.
            binding.googleSignOut.visibility = if (GoogleDriveAuth.isSignedIn(requireContext())) View.VISIBLE else View.GONE
        }
    }

    private fun onPickDirClick(view: View) {
        startFilePicker(DIR_PICKER)
    }

    fun isBackupEnabled(): Boolean {
        return syncEnabled
    }

    /**
     * Each permission code is its picker code plus 100, which startFilePicker relies on when it
     * requests permissions.
     */
    companion object {
        private const val FILE_PICKER = 332
        private const val DIR_PICKER = 334
        private const val FILE_PICKER_PERMISSION = 432
        private const val DIR_PICKER_PERMISSION = 434
    }
}
