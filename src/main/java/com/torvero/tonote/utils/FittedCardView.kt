/*
 * A frame layout that gives itself a Material shape background with an elevation overlay. It reads
 * its background tint and elevation through the navigation-bar styleable, with the bottom
 * navigation style as default. The onAttachedToWindow and setElevation overrides pass elevation to
 * the shape utilities, so the overlay follows both this view's elevation and its parent's.
 */
package com.torvero.tonote.utils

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
import views.ViewSetup

@SuppressLint("RestrictedApi", "PrivateResource")
class FittedCardView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The constructor used for XML inflation, which supplies the bottom navigation style attribute
     * and default style so that unset attributes come from that style.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        com.torvero.tonote.R.attr.bottomNavigationStyle,
        com.torvero.tonote.R.style.Widget_Design_BottomNavigationView
    )

    /**
     * Only a plain color background carries over as the fill color; any other background leaves
     * the shape's default fill. Initialising the elevation overlay lets the fill be tinted
     * according to elevation.
     */
    private fun createBackgroundDrawable(context: Context): MaterialShapeDrawable {
        val materialCardViewBackground = MaterialShapeDrawable()
        val backgroundDrawable = getBackground()
        if (backgroundDrawable is ColorDrawable) {
            materialCardViewBackground.fillColor = ColorStateList.valueOf(backgroundDrawable.color)
        }
        materialCardViewBackground.initializeElevationOverlay(context)
        return materialCardViewBackground
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Passes the elevation of ancestors to the shape drawable, so the overlay uses the
        // absolute elevation and not just this view's own.
        MaterialShapeUtils.setParentAbsoluteElevation(this)
    }

    override fun setElevation(elevation: Float) {
        super.setElevation(elevation)
        // Keeps the shape drawable's elevation in step with the view's, because the overlay
        // depends on it.
        MaterialShapeUtils.setElevation(this, elevation)
    }

    init {
        val attributes = ThemeEnforcement.obtainTintedStyledAttributes(
                context, attrs, R.styleable.NavigationBarView, defStyleAttr, defStyleRes,
                10,
                9)

        // A non-color background drawable is kept as it is. A null or color background is
        // replaced, and the color becomes the fill.
        if (background == null || background is ColorDrawable) {
            ViewCompat.setBackground(this, createBackgroundDrawable(context))
        }

        if (attributes.hasValue(1)) {
            this.elevation = attributes.getDimensionPixelSize(1, 0).toFloat()
        }

        val backgroundTintList = MaterialResources.getColorStateList(context, attributes, 0)
        // This runs after the replacement above, so background is never null here. mutate keeps
        // the tint from spreading to other drawables that share the same state.
        DrawableCompat.setTintList(background.mutate(), backgroundTintList)

        // The typed array must be recycled after its last read.
        attributes.recycle()
        ViewSetup.setUpCardView(this)
    }
}
