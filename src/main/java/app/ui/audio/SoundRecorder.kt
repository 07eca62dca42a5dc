/*
 * Wraps at most one MediaRecorder at a time. start stops any recording already running and sets up
 * microphone input, MPEG-4 output and AAC encoding. The instance is kept only after it has
 * started, and stop ends and frees it.
 */
package app.ui.audio

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import java.io.File

/**
 * Records the microphone into an AAC file.
 */
class SoundRecorder(private val context: Context) {
    private var recorder: MediaRecorder? = null

    val isRecording: Boolean get() = recorder != null

    fun start(file: File) {
        stop()
        @Suppress("DEPRECATION")
        val mediaRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context) else MediaRecorder()
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder.setOutputFile(file.absolutePath)
            mediaRecorder.prepare()
            mediaRecorder.start()
        } catch (e: Exception) {
            // A failed setup frees the native recorder before the error reaches the caller, and
            // recorder stays null.
            mediaRecorder.release()
            throw e
        }
        recorder = mediaRecorder
    }

    /** Stops and releases; a recording too short to hold data throws in stop, which is ignored. */
    fun stop() {
        val mediaRecorder = recorder ?: return
        // The field is cleared first, so a second stop returns at once.
        recorder = null
        runCatching { mediaRecorder.stop() }
        mediaRecorder.release()
    }
}
