package com.torvero.tonote.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * [ViewPager] that ignores an [IllegalArgumentException] thrown while intercepting touch events.
 */

class HackyViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
  /**
   * Swallowing the exception leaves the gesture with the child views instead of letting the throw
   * escape touch dispatch.
   */
  override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
    return try {
      super.onInterceptTouchEvent(event)
    } catch (e: IllegalArgumentException) {
      false // Don't intercept the event
    }
  }
}
