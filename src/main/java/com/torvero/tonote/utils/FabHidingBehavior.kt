/*
 * Hides a floating action button by scaling it to zero while content scrolls down, and scales it
 * back in when content scrolls up. It reacts to nested scroll events from any scrolling descendant
 * of the coordinator layout. The animating flag is shared with the inner listener and stops a new
 * hide from starting while one is running. The listener is attached only to the hide, so show
 * animations never change the flag.
 */
package com.torvero.tonote.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton

class FabHidingBehavior(context: Context, attrs: AttributeSet) : FloatingActionButton.Behavior(context, attrs) {
    private val interpolator = FastOutSlowInInterpolator()
    private val animationListener: FabAnimationListener = FabAnimationListener()
    private var animating = false

    override fun layoutDependsOn(parent: CoordinatorLayout, child: FloatingActionButton, dependency: View): Boolean {
        return dependency is RecyclerView
    }

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: FloatingActionButton,
        directTargetChild: View, target: View, nestedScrollAxes: Int, type: Int): Boolean {
        // Accepting every nested scroll, on either axis, is what lets onNestedScroll receive the
        // events.
        return true
    }

    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: FloatingActionButton,
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int
    ) {
        // Positive consumed y starts a hide. The button becomes INVISIBLE only when the shrink
        // ends, so it stays VISIBLE during the animation, and the animating flag is what blocks
        // repeated hides.
        if (dyConsumed > 0 && !animating && child.visibility == View.VISIBLE) {
            ViewCompat
                    .animate(child)
                    .scaleX(0.0f)
                    .scaleY(0.0f)
                    .setInterpolator(interpolator)
                    .withLayer()
                    .setListener(animationListener)
                    .withEndAction { child.visibility = View.INVISIBLE }
                    .start()
        } else if (dyConsumed < 0 && child.visibility != View.VISIBLE) {
            child.visibility = View.VISIBLE
            ViewCompat
                    .animate(child)
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setInterpolator(interpolator)
                    .withLayer()
                    .setListener(null)
                    .start()
        }
    }

    private inner class FabAnimationListener : ViewPropertyAnimatorListener {
        override fun onAnimationStart(view: View) {
            animating = true
        }

        override fun onAnimationEnd(view: View) {
            animating = false
        }

        /**
         * A cancelled hide does not run its end action, so the button is made visible again here,
         * and the flag is cleared either way.
         */
        override fun onAnimationCancel(view: View) {
            view.visibility = View.VISIBLE
            animating = false
        }
    }
}
