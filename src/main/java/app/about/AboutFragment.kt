/*
 * Shows an about screen as a list with one info row followed by acknowledgment rows, each drawn by
 * the nested ItemAdapter. The adapter is built in onCreate, the binding is inflated in
 * onCreateView, and onViewCreated joins them, so that order of lifecycle calls is needed. The Item
 * subclass decides how a row's message is made: a plain string resource, or a format string filled
 * with a second string.
 */
package app.about

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import app.binding.TextPairBinding as AcknowledgmentItemBinding
import app.binding.NotesGateway
import app.navigation.NavigableFragment
import app.ui.inflateBinding
import com.torvero.tonote.R.layout as LayoutIds
import com.torvero.tonote.R.string as StringRes

class AboutFragment : Fragment(), NavigableFragment {

    private var ready = false
    /**
     * Resolved on first access only, and getString needs the fragment attached to a context at
     * that time.
     */
    override val title : String by lazy { getString(StringRes.about_title) }
    override fun isReady(): Boolean {
        return ready
    }

    private lateinit var binding: NotesGateway
    private lateinit var adapter: ItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Array order is list order; acknowledgments 1 and 5 use the alternate format string, the
        // rest the standard one.
        adapter = ItemAdapter(
            requireContext(), arrayOf(
                TextItem(StringRes.about_info_title, StringRes.about_info_message),
                ResourceItem(StringRes.acknowledgment_1_title, StringRes.acknowledgment_1_arg, StringRes.acknowledgment_alt_format),
                ResourceItem(StringRes.acknowledgment_2_title, StringRes.acknowledgment_2_arg, StringRes.acknowledgment_format),
                ResourceItem(StringRes.acknowledgment_3_title, StringRes.acknowledgment_3_arg, StringRes.acknowledgment_format),
                ResourceItem(StringRes.acknowledgment_4_title, StringRes.acknowledgment_4_arg, StringRes.acknowledgment_format),
                ResourceItem(StringRes.acknowledgment_5_title, StringRes.acknowledgment_5_arg, StringRes.acknowledgment_alt_format),
                ResourceItem(StringRes.acknowledgment_6_title, StringRes.acknowledgment_6_arg, StringRes.acknowledgment_format),
                ResourceItem(StringRes.acknowledgment_7_title, StringRes.acknowledgment_7_arg, StringRes.acknowledgment_format),
                ResourceItem(StringRes.acknowledgment_8_title, StringRes.acknowledgment_8_arg, StringRes.acknowledgment_format),
                ResourceItem(StringRes.acknowledgment_9_title, StringRes.acknowledgment_9_arg, StringRes.acknowledgment_format)
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = NotesGateway.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter exists by now because onCreate runs before the view callbacks.
        binding.list.adapter = adapter
    }

    /**
     * Sealed, so the is-checks in getView cover every kind of row.
     */
    sealed class Item(val titleRes: Int)

    /**
     * The row message is formatRes formatted with the string of argRes as its argument.
     */
    class ResourceItem(
        titleRes: Int,
        val argRes: Int,
        val formatRes: Int
    ) : Item(titleRes)

    /**
     * The row message is messageRes shown as is.
     */
    class TextItem(titleRes: Int, val messageRes: Int) : Item(titleRes)

    private class ItemAdapter(context: Context, objects: Array<Item>):
        ArrayAdapter<Item>(context, LayoutIds.acknowledgment_item, objects) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            // A recycled row is bound in place; only when convertView is null is a new row
            // inflated.
            val binding = convertView?.let {
                AcknowledgmentItemBinding.bind(it)
            } ?: parent.inflateBinding(AcknowledgmentItemBinding::inflate, null)

            // When getItem returns null, the row keeps whatever text it held before.
            getItem(position)?.also { item ->

                binding.title.setText(item.titleRes)

                if(item is ResourceItem) {

                    // Text size is set on every bind because a recycled row may still carry the
                    // other kind's size, 14 or 18.
                    binding.title.textSize = 18F

                    binding.message.text = getContext().getString(item.formatRes, getContext().getString(item.argRes))
                } else if(item is TextItem) {

                    binding.title.textSize = 14F
                    binding.message.setText(item.messageRes)
                }
            }

            return binding.root
        }
    }
}
