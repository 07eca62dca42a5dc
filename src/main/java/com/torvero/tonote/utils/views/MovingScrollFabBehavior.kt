/*
 * Drives a floating action button that jumps to the top or bottom of a NestedScrollView. Vertical
 * nested scrolls feed onNestedScroll, which sums the pixels moved in one direction. Past a
 * threshold, it sets the icon and click action through setAction and grows the button into view
 * once. The fields carry the running direction, the sum and the current icon between calls, and
 * the click listener calls setAction again to flip the action after each jump.
 */
package com.torvero.tonote.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.ui.dpToPx
import com.torvero.tonote.R.drawable as DrawableIds

/**
 * Detects when user is scrolling a NestedScrollView and sets the current state of action fab accordingly.
 */

class MovingScrollFabBehavior(context: Context, attrs: AttributeSet) :
  CoordinatorLayout.Behavior<FloatingActionButton>(context, attrs) {
  private val interpolator = FastOutSlowInInterpolator()
  /**
   * Set once by animateShow and never cleared, so the grow animation runs at most once per
   * behavior.
   */
  private var showAnimated = false
  /**
   * Holds the icon currently on the button. It stays 0 until the first setAction, and it lets
   * setAction skip rebuilding the listener when the icon is unchanged.
   */
  private var iconRes = 0
  private var scrollDirection = 0
  private var scrollAccumulator = 0
  private var scrollThreshold = context.dpToPx(80)

  override fun layoutDependsOn(parent: CoordinatorLayout, child: FloatingActionButton, dependency: View): Boolean {
    return dependency is NestedScrollView
  }

  override fun onNestedScroll(
    coordinatorLayout: CoordinatorLayout,
    child: FloatingActionButton,
    target: View,
    dxConsumed: Int,
    dyConsumed: Int,
    dxUnconsumed: Int,
    dyUnconsumed: Int,
    type: Int,
    consumed: IntArray
  ) {
    super.onNestedScroll(
      coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed
    )
    if (target !is NestedScrollView) {
      return
    }
    // Short content is ignored. With a 1000 px tall view, content ending at 1800 px returns here,
    // while content ending at 2000 px or more is tracked. A view with no children gives 0 and also
    // returns.
    if (computeContentBottom(target) < target.height * 2) {
      return
    }
    if (dyConsumed > 0) {
      // User is scrolling down ...
      if (scrollDirection != SCROLL_DOWN) {
        scrollDirection = SCROLL_DOWN
        scrollAccumulator = 0
      }
      // The sum restarts whenever the direction flips. If 80 dp is 200 px, scrolls of 120 and 100
      // px down reach 220 and trigger, but 120 px down then 100 px up do not.
      scrollAccumulator += dyConsumed
      if (scrollAccumulator > scrollThreshold) {
        setAction(child, DrawableIds.scroll_to_bottom, target)
        if (!showAnimated) {
          animateShow(child)
        }
      }
    } else if (dyConsumed < 0) {
      // User is scrolling up ...
      if (scrollDirection != SCROLL_UP) {
        scrollDirection = SCROLL_UP
        scrollAccumulator = 0
      }
      // dyConsumed is negative here, so subtracting it adds the distance moved up.
      scrollAccumulator -= dyConsumed
      if (scrollAccumulator > scrollThreshold) {
        setAction(child, DrawableIds.scroll_to_top, target)
        if (!showAnimated) {
          animateShow(child)
        }
      }
    } else {
      // no vertical scroll consumed
      if (target.scrollY == 0) {
        setAction(child, DrawableIds.scroll_to_bottom, target)
      } else {
        // This matches only exactly at the end of the content, for example scrollY 2000 plus
        // height 1000 against a content bottom of 3000.
        if (computeContentBottom(target) == target.scrollY + target.height) {
          setAction(child, DrawableIds.scroll_to_top, target)
        }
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
    // This is an exact match, so only calls whose axes are purely vertical are accepted.
    return axes == ViewCompat.SCROLL_AXIS_VERTICAL // Only vertical scrolling is tracked
  }

  private fun computeContentBottom(scroller: NestedScrollView): Int {
    val lastChild = scroller.childCount - 1
    return if (lastChild < 0) {
      0
    } else scroller.getChildAt(lastChild).bottom + scroller.paddingBottom
  }

  private fun setAction(fab: FloatingActionButton, res: Int, scroller: NestedScrollView) {
    if (res == iconRes) {
      return
    }
    iconRes = res
    fab.setImageResource(iconRes)
    val expansionStateViewListener = View.OnClickListener { view ->
      if (res == DrawableIds.scroll_to_top) {
        scroller.smoothScrollTo(0, 0)
        setAction(fab, DrawableIds.scroll_to_bottom, scroller)
      } else {
        // This is the distance left to the end, for example 3000 minus 500 minus 1000 gives 1500
        // px. Nothing happens when the view is already at the bottom.
        val distance = computeContentBottom(scroller) - scroller.scrollY - scroller.height
        if (distance > 0) {
          scroller.smoothScrollBy(0, distance)
          setAction(fab, DrawableIds.scroll_to_top, scroller)
        }
      }
    }
    fab.setOnClickListener(expansionStateViewListener)
  }

  private fun animateShow(fab: FloatingActionButton) {
    showAnimated = true
    fab.animate()
        .scaleX(1f)
        .scaleY(1f)
        .setDuration(300)
        .setInterpolator(interpolator)
        .start()
  }

  companion object {
    private const val SCROLL_UP = -1
    private const val SCROLL_DOWN = 1
  }
}
