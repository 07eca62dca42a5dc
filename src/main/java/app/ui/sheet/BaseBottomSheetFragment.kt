/*
 * Bottom sheet dialog base that applies bottomSheetTheme unless a subclass passes another style
 * resource.
 */
package app.ui.sheet

import android.os.Bundle
import com.torvero.tonote.R.style as TertiaryConstants
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetFragment(
    private val style: Int = TertiaryConstants.bottomSheetTheme
) : BottomSheetDialogFragment() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Runs in onCreate, before the dialog is built, so the dialog picks up the theme.
        setStyle(DialogFragment.STYLE_NORMAL, style)
    }
}
