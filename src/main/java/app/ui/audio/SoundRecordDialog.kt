/*
 * Shows a dialog with a running timer while SoundRecorder writes the microphone into a new .m4a
 * file in the cache folder "attachments". onStart begins recording once RECORD_AUDIO is granted
 * and asks for it first when needed; a denial or a failure to start closes the dialog. Save stops
 * the recorder and passes the file to the injected AttachmentListener. onDismiss runs after either
 * button, stops again and deletes the file unless it was saved.
 */
package app.ui.audio

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.SystemClock
import android.widget.Chronometer
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.di.AndroidInjectorHolder
import app.logging.Logger
import app.ui.getUuidFromBundleOrRandom
import app.ui.putUuid
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.torvero.tonote.R
import com.torvero.tonote.model.notes.AttachmentWithPath
import java.io.File
import java.util.UUID
import javax.inject.Inject

/**
 * Records a sound for the note while it is shown; Save hands the recording to the note screen as
 * an attachment, Cancel drops it.
 */
class SoundRecordDialog : DialogFragment(), AndroidInjectorHolder {
    @Inject
    lateinit var listener: AttachmentListener

    @Inject
    lateinit var recorder: SoundRecorder

    private lateinit var noteId: UUID
    /**
     * Set only after recorder.start succeeds. Non-null means a recording has begun, so neither
     * onStart nor the permission callback starts a second one.
     */
    private var file: File? = null
    private var chronometer: Chronometer? = null
    /**
     * Keeps onDismiss from deleting a file that was already handed to the listener.
     */
    private var saved = false

    /**
     * Registered when the field is created, because a launcher has to be registered before the
     * fragment reaches the started state.
     */
    private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) { if (file == null) startRecording() } else dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        noteId = arguments.getUuidFromBundleOrRandom(ARG_NOTE_ID)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val timer = Chronometer(requireContext()).apply {
            textSize = 32f
            gravity = android.view.Gravity.CENTER
        }
        chronometer = timer
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.sound_record_title)
            .setView(timer)
            .setPositiveButton(R.string.save) { _, _ -> saveRecording() }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    override fun onStart() {
        super.onStart()
        // onStart also runs when the app comes back to the foreground, so a recording already
        // under way is kept and not restarted.
        if (file != null) return
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            startRecording()
        } else {
            permissionRequest.launch(Manifest.permission.RECORD_AUDIO)
        }
    }

    private fun startRecording() {
        val dir = File(requireContext().cacheDir, "attachments").apply { mkdirs() }
        val target = File(dir, "sound-${UUID.randomUUID()}.m4a")
        try {
            recorder.start(target)
            file = target
            // The base is set to the current time, so the timer counts from zero.
            chronometer?.base = SystemClock.elapsedRealtime()
            chronometer?.start()
        } catch (t: Throwable) {
            Logger.e(t)
            dismissAllowingStateLoss()
        }
    }

    private fun saveRecording() {
        // The recording is stopped before the listener receives the file. If nothing is recording,
        // this call does nothing.
        recorder.stop()
        val recorded = file ?: return
        saved = true
        listener.addSound(AttachmentWithPath(noteId, recorded.name, 2, recorded, AttachmentWithPath.DICTAPHONE))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // After Save this second stop does nothing, since SoundRecorder cleared its instance in
        // the first one.
        recorder.stop()
        chronometer?.stop()
        if (!saved) file?.delete()
    }

    companion object {
        private const val ARG_NOTE_ID = "note_id"

        fun newInstance(noteId: UUID): SoundRecordDialog = SoundRecordDialog().apply {
            arguments = Bundle().apply { putUuid(ARG_NOTE_ID, noteId) }
        }
    }
}
