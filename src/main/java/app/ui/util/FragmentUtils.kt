/*
 * Fragment helpers that re-attach a fragment by removing and re-adding it synchronously, and that
 * register a back-press handler bound to the view lifecycle.
 */
package app.ui.util

import androidx.fragment.app.Fragment

internal fun Fragment.recreateFragment() {
    // Tag and id are read before removal so the re-add goes to the same container under the same
    // tag.
    val tag = tag
    val viewKey = id
    val fm = parentFragmentManager
    fm.beginTransaction()
        .remove(this)
        .commitNow()
    fm.beginTransaction()
        .add(viewKey, this, tag)
        .commitNow()
}

internal fun Fragment.addBackPressedCallback(
    onBackPressed: () -> Unit,
) {
    requireActivity().onBackPressedDispatcher.addCallback(
        viewLifecycleOwner,
        BackPressedCallback(
            enabled = true,
            handler = onBackPressed,
        ))
}
