/*
 * Bottom sheet that lists every page entry in a three-column grid and reports the tapped one.
 * onCreate builds the adapter from PageItems.all with the injected ColorDao, so injection must be
 * done before it runs or the lateinit fields throw. onCreateView inflates the list, and
 * onViewCreated attaches the adapter built earlier. Tapping a real entry hands it to the injected
 * callback and closes the sheet.
 */
package app.pickers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.RecyclerListBinding
import app.data.ColorDao
import app.di.AndroidInjectorHolder as Injectable
import app.pageselect.PageAdapter
import javax.inject.Inject

internal class PagePickerSheet : BottomSheetDialogFragment(), Injectable {
    @Inject
    lateinit var colorSelectionCallback: AppComponent

    @Inject
    lateinit var colorsRepository: ColorDao

    private lateinit var binding: RecyclerListBinding
    private lateinit var pagesAdapter: PageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet restored from saved state dismisses itself. The adapter is still built below, so
        // onViewCreated never reads an uninitialized lateinit.
        if (savedInstanceState != null) dismiss()

        pagesAdapter = PageAdapter(PageItems.all(colorsRepository)) { item ->
            when (item) {
                is BlankItem -> return@PageAdapter
                else -> {
                    colorSelectionCallback.onPageSelected(item)
                    dismiss()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.run {
            adapter = pagesAdapter
            // Three columns, matching the six fixed entries from PageItems.all so that they fill
            // exactly two rows.
            layoutManager = GridLayoutManager(requireContext(), 3)
        }
    }

    companion object {
        fun newInstance(): PagePickerSheet = PagePickerSheet()
    }
}
