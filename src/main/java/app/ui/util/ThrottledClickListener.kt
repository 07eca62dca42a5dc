/*
 * Wraps a click listener so that clicks within 300 ms of the last accepted click are dropped,
 * timed by elapsed realtime.
 */
package app.ui.util

import android.os.SystemClock
import android.view.View

private class ThrottledClickListener(
    private val listener: View.OnClickListener,
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < 300L) return
        lastClickTime = now
        listener.onClick(v)
    }
}
