/*
 * Displays the host ReadNoteActivity's share model as text in a single text view. Content with a
 * non-empty checking value is parsed into styled spans with the theme's SpanStyleFactory;
 * otherwise the text is shown unchanged. On first creation SelectionHelper places the selection or
 * cursor. getModel hands back only the plain string, with empty checking.
 */
package app.checklist

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.TextViewBinding
import app.di.AndroidInjectorHolder
import app.settings.EditingPreference
import com.torvero.tonote.details.ReadNoteActivity
import editor.SpanStyleFactory
import editor.toSpannable
import javax.inject.Inject

class PlainTextFragment : Fragment(), NoteContentView, AndroidInjectorHolder {
    @Inject
    lateinit var editingPreference: EditingPreference
    /**
     * Assigned in onCreateView; content and getModel fail if used before that.
     */
    lateinit var binding: TextViewBinding

    override val content: String get() = binding.contentEdit.text.toString()

    override fun getModel(): NoteContentViewModel {
        // Empty checking means any span formatting is not carried into the returned model.
        return NoteContentViewModel(binding.contentEdit.text.toString(), "")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TextViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before setText so the link mask applies when the text is set.
        binding.contentEdit.autoLinkMask = editingPreference.autoLinkMask
        val model =
            (context as? ReadNoteActivity)?.createShareModel() ?: NoteContentViewModel("")
        val content = if (model.checking.isEmpty()) {
            SpannableString.valueOf(model.content)
        } else {
            model.content.toSpannable(SpanStyleFactory.fromTheme(requireContext()))
        }
        binding.contentEdit.setText(content)
        // After a restore the selection is left as the view restored it; alwaysPlace stays false
        // here, so empty content gets no cursor.
        if (savedInstanceState != null) return
        SelectionHelper.selectText(
            binding.contentEdit, content, model.searchPattern, editingPreference.autoFocus
        )
    }
}
