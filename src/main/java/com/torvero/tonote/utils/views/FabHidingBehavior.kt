/*
 * Hides the floating action button by shrinking it to zero scale while content scrolls down, and
 * grows it back while content scrolls up. The behavior accepts every nested scroll, and the scroll
 * callback picks the animation from the sign of dyConsumed. AnimationListener sets and clears the
 * animating flag, which stops a new hide from starting while one is already running.
 */
package com.torvero.tonote.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Detects when user is scrolling a [RecyclerView] and hides or shows the action fab accordingly.
 */

class FabHidingBehavior(context: Context, attrs: AttributeSet) : FloatingActionButton.Behavior(context, attrs) {
  private val interpolator = FastOutSlowInInterpolator()
  /**
   * Only AnimationListener writes this flag, and the show animation sets no listener, so showing
   * never changes it.
   */
  private var animating = false
  private val animationListener = AnimationListener()

  override fun layoutDependsOn(parent: CoordinatorLayout, child: FloatingActionButton, dependency: View): Boolean {
    return dependency is RecyclerView
  }

  override fun onNestedScroll(
    coordinatorLayout: CoordinatorLayout,
    child: FloatingActionButton,
    target: View,
    dxConsumed: Int,
    dyConsumed: Int,
    dxUnconsumed: Int,
    dyUnconsumed: Int,
    type: Int
  ) {
    // A downward scroll, even of a few pixels, starts the hide only when the button is visible and
    // no hide is running. The end action then makes the button INVISIBLE, which is what later lets
    // the show branch run.
    if (dyConsumed > 0 && !animating && child.visibility == View.VISIBLE) {
      // User is scrolling down - hide
      ViewCompat.animate(child)
          .scaleX(0f)
          .scaleY(0f)
          .setInterpolator(interpolator)
          .withLayer()
          .setListener(animationListener)
          .withEndAction { setInvisible(child) }
          .start()
    } else {
      if (dyConsumed < 0 && child.visibility != View.VISIBLE) {
        // User is scrolling up - show
        child.visibility = View.VISIBLE
        // Visibility is restored first so the growing button is drawn. The listener is cleared so
        // that this animation leaves the animating flag alone.
        ViewCompat.animate(child)
            .scaleX(1f)
            .scaleY(1f)
            .setInterpolator(interpolator)
            .withLayer()
            .setListener(null)
            .start()
      }
    }
  }

  override fun onStartNestedScroll(
    coordinatorLayout: CoordinatorLayout,
    child: FloatingActionButton,
    directTargetChild: View,
    target: View,
    axes: Int,
    type: Int
  ): Boolean {
    return true // Accept every nested scroll
  }

  private fun setAnimating(animating: Boolean) {
    this.animating = animating
  }

  companion object {
    private fun setInvisible(child: FloatingActionButton) {
      child.visibility = View.INVISIBLE
    }
  }

  private inner class AnimationListener : ViewPropertyAnimatorListener {
    override fun onAnimationStart(view: View) {
      setAnimating(true)
    }

    override fun onAnimationEnd(view: View) {
      setAnimating(false)
    }

    /**
     * A cancelled hide skips its end action, so the button is made visible here instead of staying
     * half hidden.
     */
    override fun onAnimationCancel(view: View) {
      view.visibility = View.VISIBLE
      setAnimating(false)
    }
  }
}
