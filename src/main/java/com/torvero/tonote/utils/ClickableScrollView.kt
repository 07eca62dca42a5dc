/*
 * Extends a nested scroll view so that a tap that starts and ends outside its first child becomes
 * a click on the scroll view itself. Touches inside the child pass straight to the normal
 * scrolling logic.
 */
package com.torvero.tonote.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import views.ViewSetup

class ClickableScrollView(context: Context, attrs: AttributeSet) : NestedScrollView(context, attrs) {
    private var pressed = false

    /**
     * Hit-tests against the first child only, shifting its top and bottom by the scroll offset so
     * the test uses on-screen coordinates. With no children every point counts as outside. For
     * example, child top 0, bottom 2000 and scrollY 500 give an inside band of y from -500 up to
     * 1500.
     */
    private fun inChild(x: Int, y: Int): Boolean {
        if (childCount > 0) {
            val scrollY = scrollY
            val child = getChildAt(0)
            return !(y < child.top - scrollY
                    || y >= child.bottom - scrollY
                    || x < child.left
                    || x >= child.right)
        }
        return false
    }

    // A tap outside the scrolled child is reported as a click on this view.
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!inChild(ev.x.toInt(), ev.y.toInt())) {
            if (ev.action == MotionEvent.ACTION_DOWN) {
                pressed = true
                return super.onTouchEvent(ev)
            }

            if (ev.action == MotionEvent.ACTION_UP) {
                // The click is posted so it runs after this up event has gone through the scroll
                // view's own handling.
                if (pressed) post { performClick() }
                pressed = false
                return super.onTouchEvent(ev)
            }
        }

        // Any other event clears the flag, including a move outside the child or anything inside
        // it, so only a down followed directly by an up outside the child clicks.
        pressed = false
        return super.onTouchEvent(ev)
    }

    init {
        ViewSetup.setUpScrollView(this)
    }
}
