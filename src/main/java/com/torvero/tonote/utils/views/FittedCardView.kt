/*
 * A FrameLayout whose background becomes a Material shape drawable, with elevation and tint read
 * from the NavigationBarView styleable; it then calls applyInsetPadding on itself. The init block
 * reads the styled attributes, swaps in the shape background and applies elevation and tint. It
 * then recycles the attributes and applies the padding. The setElevation and onAttachedToWindow
 * overrides keep the shape drawable's elevation in step with the view and its parents.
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
import app.ui.applyInsetPadding
/**
 * A card-like [FrameLayout] with a Material shape background that applies inset padding to itself.
 */

@SuppressLint("RestrictedApi", "PrivateResource")
class FittedCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.bottomNavigationStyle,
    defStyleRes: Int = R.style.Widget_Design_BottomNavigationView
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

  init {
    val a = com.google.android.material.internal.ThemeEnforcement.obtainTintedStyledAttributes(
        context, attrs, com.google.android.material.R.styleable.NavigationBarView, defStyleAttr, defStyleRes,
        com.google.android.material.R.styleable.NavigationBarView_itemTextAppearanceInactive,
        com.google.android.material.R.styleable.NavigationBarView_itemTextAppearanceActive
    )

    // A missing background or a plain color is replaced, while any other drawable is kept and only
    // tinted below.
    if (background == null || background is ColorDrawable) {
      ViewCompat.setBackground(this, createBackground(context))
    }

    if (a.hasValue(com.google.android.material.R.styleable.NavigationBarView_elevation)) {
      // This is set after the new background is in place, so the overridden setElevation passes
      // the value on to the shape drawable.
      elevation =
          a.getDimensionPixelSize(com.google.android.material.R.styleable.NavigationBarView_elevation, 0).toFloat()
    }

    val themeColor = com.google.android.material.resources.MaterialResources.getColorStateList(
      context, a, com.google.android.material.R.styleable.NavigationBarView_backgroundTint
    )
    // At this point background is either the kept drawable or the new shape. Calling mutate keeps
    // the tint from reaching other users of the same drawable state.
    DrawableCompat.setTintList(background.mutate(), themeColor)

    a.recycle()
    this.applyInsetPadding()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    com.google.android.material.shape.MaterialShapeUtils.setParentAbsoluteElevation(this)
  }

  override fun setElevation(elevation: Float) {
    super.setElevation(elevation)
    com.google.android.material.shape.MaterialShapeUtils.setElevation(this, elevation)
  }

  private fun createBackground(context: Context): com.google.android.material.shape.MaterialShapeDrawable {
    val materialShapeDrawable = com.google.android.material.shape.MaterialShapeDrawable()
    val backgroundDrawable = background
    // This reads the background before setBackground replaces it, so a color from XML, such as a
    // white ColorDrawable, carries over as the shape's fill color.
    if (backgroundDrawable is ColorDrawable) {
      materialShapeDrawable.fillColor = ColorStateList.valueOf(backgroundDrawable.color)
    }
    materialShapeDrawable.initializeElevationOverlay(context)
    return materialShapeDrawable
  }
}
