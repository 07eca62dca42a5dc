/*
 * Shows a bottom sheet for one file attachment, passed in the arguments by newInstance, with Share
 * and Open buttons. onCreate reads the attachment and closes the sheet when it is absent, and
 * onViewCreated then binds the title and both buttons. Each button copies the file to the storage
 * uri named after the attachment and hands that uri to ShareService before dismissing.
 */
package app.ui.audio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.net.toFile
import app.data.AttachmentStorage
import app.di.AndroidInjectorHolder
import app.share.ShareService
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torvero.tonote.R
import com.torvero.tonote.model.notes.AttachmentWithPath
import files.FileUtils
import javax.inject.Inject

/**
 * The sheet of a file attachment (neither image nor sound): share it or open it in another app.
 * Like [AudioAttachmentSheet], the file is first copied into [AttachmentStorage].
 */
class EditorTarget : BottomSheetDialogFragment(), AndroidInjectorHolder {
    @Inject
    lateinit var attachmentStorage: AttachmentStorage

    @Inject
    lateinit var shareService: ShareService

    private lateinit var attachment: AttachmentWithPath

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the argument the sheet dismisses itself and leaves attachment unset, which
        // onViewCreated checks before touching it.
        attachment = arguments?.getParcelable(ARG_ATTACHMENT) ?: run {
            dismiss()
            return
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.attachment_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::attachment.isInitialized) return
        view.findViewById<TextView>(R.id.attachment_sheet_title).text = attachment.name
        view.findViewById<View>(R.id.attachment_sheet_share).setOnClickListener {
            // share picks the image route or the plain send from the extension of the returned
            // uri's path.
            shareService.share(copyToStorage(), requireActivity())
            dismiss()
        }
        view.findViewById<View>(R.id.attachment_sheet_open).setOnClickListener {
            shareService.open(copyToStorage(), requireActivity())
            dismiss()
        }
    }

    /**
     * toFile accepts only a file: uri, so getUri must return one; when the attachment has no path
     * nothing is copied and the uri is returned as it is.
     */
    private fun copyToStorage() = attachmentStorage.getUri(attachment.name).also { uri ->
        attachment.path?.let { FileUtils.copyFile(it, uri.toFile()) }
    }

    companion object Factory {
        private const val ARG_ATTACHMENT = "attachment"

        /**
         * The attachment goes in the arguments so that it is restored when the system recreates
         * the fragment.
         */
        fun newInstance(attachment: AttachmentWithPath): EditorTarget = EditorTarget().apply {
            arguments = Bundle().apply { putParcelable(ARG_ATTACHMENT, attachment) }
        }
    }
}
