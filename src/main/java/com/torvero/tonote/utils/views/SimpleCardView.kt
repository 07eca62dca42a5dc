/*
 * A FrameLayout that uses a Material shape drawable as its background, with elevation and
 * background tint read from the NavigationBarView styleable under the bottom-navigation default
 * style. The init block reads the attributes, installs the shape drawable when the background is
 * absent or a plain color, applies elevation and tint, and recycles the attributes. The two
 * overrides pass elevation changes and the parent's elevation on to the shape drawable.
 */
package com.torvero.tonote.utils.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import com.google.android.material.R
import com.google.android.material.internal.ThemeEnforcement
import com.google.android.material.resources.MaterialResources
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.MaterialShapeUtils

/**
 *  A simple card-like [FrameLayout] with a Material shape background.
 */

@SuppressLint("RestrictedApi", "PrivateResource")
class SimpleCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.bottomNavigationStyle,
    defStyleRes: Int = R.style.Widget_Design_BottomNavigationView
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

  init {
    val a = ThemeEnforcement.obtainTintedStyledAttributes(
        context, attrs, R.styleable.NavigationBarView, defStyleAttr, defStyleRes,
        R.styleable.NavigationBarView_itemTextAppearanceInactive,
        R.styleable.NavigationBarView_itemTextAppearanceActive
    )

    // Any other drawable is kept as it is and only receives the tint below.
    if (background == null || background is ColorDrawable) {
      ViewCompat.setBackground(this, createBackground(context))
    }

    if (a.hasValue(R.styleable.NavigationBarView_elevation)) {
      // This is assigned after the background swap, so the overridden setElevation reaches the new
      // shape drawable.
      elevation =
          a.getDimensionPixelSize(R.styleable.NavigationBarView_elevation, 0).toFloat()
    }

    val themeColor = MaterialResources.getColorStateList(
      context, a, R.styleable.NavigationBarView_backgroundTint
    )
    // background is never null here, since a missing one was just replaced. Calling mutate keeps
    // the tint on this view's own drawable state.
    DrawableCompat.setTintList(background.mutate(), themeColor)

    a.recycle()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // The shape drawable's elevation overlay takes ancestor elevation into account, and the
    // ancestor chain is only complete once the view is attached.
    MaterialShapeUtils.setParentAbsoluteElevation(this)
  }

  override fun setElevation(elevation: Float) {
    super.setElevation(elevation)
    MaterialShapeUtils.setElevation(this, elevation)
  }

  private fun createBackground(context: Context): MaterialShapeDrawable {
    val materialShapeDrawable = MaterialShapeDrawable()
    val backgroundDrawable = background
    // This is checked before the background is swapped, so a color set in XML becomes the fill
    // color.
    if (backgroundDrawable is ColorDrawable) {
      materialShapeDrawable.fillColor = ColorStateList.valueOf(backgroundDrawable.color)
    }
    materialShapeDrawable.initializeElevationOverlay(context)
    return materialShapeDrawable
  }
}
