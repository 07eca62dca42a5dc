/*
 * Shows a bottom sheet for one audio attachment that can play it in place or hand a copy of the
 * file to other apps. The attachment arrives through the fragment arguments set by the factory and
 * is read once in onCreate. A tap on play builds a MediaPlayer, prepares it asynchronously and
 * starts it in the prepared listener, which also starts a once-a-second label ticker. Stop,
 * completion and every playback failure go through one reset path that releases the player and
 * restores the idle controls. Dismissing the sheet also releases the player.
 */
package app.ui.audio

import android.content.DialogInterface
import java.io.IOException
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toFile
import com.torvero.tonote.model.notes.AttachmentWithPath
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.CardGridBinding
import app.di.AndroidInjectorHolder
import files.FileUtils
import javax.inject.Inject
import app.logging.Logger
import com.torvero.tonote.R.id as AppResources
import app.share.ShareService
import app.data.AttachmentStorage

/**
 * An [AudioAttachmentSheet] is a [BottomSheetDialogFragment] which displays options for
 * an audio attachment. Those options are: play, stop, and two actions that copy the file
 * into [AttachmentStorage] and hand it over to [ShareService].
 *
 * Audio playback uses [MediaPlayer].
 *
 */
class AudioAttachmentSheet : BottomSheetDialogFragment(), AndroidInjectorHolder, View.OnClickListener {
    @Inject
    lateinit var attachmentStorage: AttachmentStorage

    @Inject
    lateinit var shareService: ShareService

    private lateinit var binding: CardGridBinding
    private lateinit var attachment: AttachmentWithPath

    private var player: MediaPlayer? = null

    /**
     * Posted first by the prepared listener, it shows the position and reposts itself every second
     * while the player is playing. Once the player is null or has stopped, it removes its own
     * callbacks and blanks the label, which ends the loop.
     */
    private val progressTicker = object : Runnable {
        override fun run() {
            // Any failure while ticking is ignored; a player in a bad state counts as not playing.
            runCatching {
                val current = player
                if (current != null && runCatching { current.isPlaying }.getOrDefault(false)) {
                    binding.label1.text = formatTime(current.currentPosition)
                    binding.label1.postDelayed(this, 1000)
                } else {
                    binding.label1.removeCallbacks(this)
                    binding.label1.text = ""
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the arguments or the parcelable are missing, the sheet dismisses and returns before
        // attachment is assigned.
        attachment = arguments?.run {
            getParcelable<AttachmentWithPath>(ARG_ATTACHMENT) ?: run {
                dismiss()
                return
            }
        } ?: run {
            dismiss()
            return
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CardGridBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.card3.setOnClickListener(this)
        binding.card2.setOnClickListener(this)
        binding.card4.setOnClickListener(this)
        binding.card1.setOnClickListener(this)

    }

    /**
     * Releasing here keeps audio from playing on after the sheet has closed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        releasePlayer()
    }

    /**
     * Whole units are split off with integer division: 3,725,000 ms gives hours 1, a remainder of
     * 125,000, minutes 2 and seconds 5, so the result is "1:2:05"; 65,000 ms gives "1:05".
     */
    private fun formatTime(milliseconds: Int): String =
        (milliseconds / DateUtils.HOUR_IN_MILLIS).let { hours ->
            (milliseconds % DateUtils.HOUR_IN_MILLIS).let { remainder ->
                (remainder / DateUtils.MINUTE_IN_MILLIS).let { minutes ->
                    (remainder % DateUtils.MINUTE_IN_MILLIS).let { remainder2 ->
                        (remainder2 / DateUtils.SECOND_IN_MILLIS).let {
                            // Only seconds get a leading zero; minutes and hours are printed
                            // unpadded.
                            val seconds = if (it < 10) {
                                "0$it"
                            } else {
                                "$it"
                            }

                            if (hours > 0) {
                                "$hours:$minutes:$seconds"
                            } else {
                                "$minutes:$seconds"
                            }
                        }
                    }
                }
            }
        }

    /**
     * Returns the controls to the idle layout: all three disabled cards are enabled again, card2
     * is shown, card4 is hidden and the time label is cleared.
     */
    private fun resetPlayerUi() {
        releasePlayer()
        binding.card3.isEnabled = true
        binding.card1.isEnabled = true
        binding.card2.isEnabled = true
        binding.card2.visibility = View.VISIBLE
        binding.card4.visibility = View.GONE
        binding.label1.text = ""
    }

    private fun releasePlayer() {
        val playerNonNull = player ?: return
        // stop throws IllegalStateException in states such as still preparing; the exception is
        // only logged, so release and clearing the field still happen.
        try {
            playerNonNull.stop()
        } catch (e: IllegalStateException) {
            Logger.e(e)
        }
        playerNonNull.release()
        player = null
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            AppResources.playButton -> {
                // With no file path the tap does nothing and the controls stay enabled.
                val uri = attachment.path?.let { Uri.fromFile(it) } ?: return

                // The controls stay disabled until reset, so while one player is preparing or
                // playing, further taps on them are ignored.
                binding.card3.isEnabled = false
                binding.card1.isEnabled = false
                binding.card2.isEnabled = false

                val playerLocal = MediaPlayer()

                try {
                    playerLocal.setDataSource(requireActivity(), uri)
                } catch (e: IOException) {
                    Logger.e(e)
                    playerLocal.release()
                    resetPlayerUi()
                    return
                }

                playerLocal.setOnCompletionListener {
                    resetPlayerUi()
                }

                playerLocal.setOnPreparedListener { _ ->
                    // Prepared, so start.
                    try {
                        playerLocal.start()
                        binding.card2.visibility = View.INVISIBLE
                        binding.card4.visibility = View.VISIBLE

                        binding.label1.post(progressTicker)
                    } catch (e: IllegalStateException) {
                        Logger.e(e)
                        resetPlayerUi()
                    }
                }

                // prepareAsync returns at once; playback begins later in the prepared listener.
                try {
                    playerLocal.prepareAsync()
                } catch (e: IllegalStateException) {
                    Logger.e(e)
                    resetPlayerUi()
                }

                // Keeping the player in the field lets stop and dismiss release it, even while it
                // is still preparing.
                player = playerLocal
            }

            AppResources.stopButton -> {
                resetPlayerUi()
            }
            AppResources.shareButton -> {
                // The file is copied to the storage location for the attachment's name and that
                // location is shared. Without a source path no copy is made, but the location is
                // still shared.
                val newFile = attachmentStorage.getUri(attachment.name)
                attachment.path?.let {
                    FileUtils.copyFile(it, newFile.toFile())
                }
                shareService.share(newFile, requireActivity())
                dismiss()
            }
            // Uses the same copy step as share, then asks the share service to open the copy
            // instead.
            AppResources.openButton -> {
                val newFile = attachmentStorage.getUri(attachment.name)
                attachment.path?.let {
                    FileUtils.copyFile(it, newFile.toFile())
                }
                shareService.open(newFile, requireActivity())
                dismiss()
            }
        }
    }

    companion object Factory {
        private const val ARG_ATTACHMENT = "attachment"

        /**
         * The attachment goes into the arguments bundle, where onCreate reads it back under the
         * same key.
         */
        fun newInstance(attachment: AttachmentWithPath): AudioAttachmentSheet =
            AudioAttachmentSheet().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_ATTACHMENT, attachment)
                }
            }

    }

}
