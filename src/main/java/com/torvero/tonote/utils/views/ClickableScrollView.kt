/*
 * Turns a tap on the empty area of this NestedScrollView, outside its first child, into a click on
 * the view itself. The touchStarted flag links a down event in that area to the up event that
 * follows it.
 */
package com.torvero.tonote.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class ClickableScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {
  private var touchStarted = false

  override fun onTouchEvent(ev: MotionEvent): Boolean {
    if (!inChild(ev.x.toInt(), ev.y.toInt())) {
      when (ev.action) {
        MotionEvent.ACTION_DOWN -> {
          touchStarted = true
          return super.onTouchEvent(ev)
        }
        MotionEvent.ACTION_UP -> {
          if (touchStarted) {
            touchStarted = false
            // Posted so that performClick runs after this touch event has been dispatched.
            post {
              performClick()
            }
            return true
          }
        }
      }
    }
    // Any other event, such as a move or a touch inside the child, clears the flag, so a drag
    // cancels the pending click.
    touchStarted = false
    return super.onTouchEvent(ev)
  }

  private fun inChild(x: Int, y: Int): Boolean {
    if (childCount > 0) {
      val scrollY = scrollY
      val child = getChildAt(0)
      // The child's vertical bounds are shifted by scrollY because the child moves up as the view
      // scrolls, while x is compared unshifted. With no child, every point counts as empty area.
      return !(y < child.top - scrollY || y >= child.bottom - scrollY ||
          x < child.left || x >= child.right)
    }
    return false
  }
}
