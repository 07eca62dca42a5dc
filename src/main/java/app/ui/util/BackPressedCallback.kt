/*
 * Adapts a plain lambda to the activity back-press callback API, running it on every back press it
 * receives.
 */
package app.ui.util

import androidx.activity.OnBackPressedCallback

internal class BackPressedCallback(
    enabled: Boolean,
    private val handler: () -> Unit,
) : OnBackPressedCallback(enabled) {

    override fun handleOnBackPressed() {
        handler()
    }
}
