/*
 * Gathers the KnifeSpanStyle attribute array and the index of each attribute in it, so the theme
 * is read through these names.
 */
package editor

import com.torvero.tonote.R

/**
 * The theme attributes SpanStyleFactory.fromTheme reads (res/values/attrs_editor.xml).
 */
internal object StyleableIds {
    /**
     * The indices below point into a TypedArray obtained with this array. They do not point into
     * the array itself.
     */
    val ATTRS: IntArray = R.styleable.KnifeSpanStyle
    val TEXT_COLOR = R.styleable.KnifeSpanStyle_knifeTextColor
    val BULLET_GAP_WIDTH = R.styleable.KnifeSpanStyle_knifeBulletGapWidth
    val BULLET_RADIUS = R.styleable.KnifeSpanStyle_knifeBulletRadius
    val CHECKBOX_SIZE = R.styleable.KnifeSpanStyle_knifeCheckboxSize
    val CHECKBOX_GAP = R.styleable.KnifeSpanStyle_knifeCheckboxGap
    val LINK_COLOR = R.styleable.KnifeSpanStyle_knifeLinkColor
    val QUOTE_COLOR = R.styleable.KnifeSpanStyle_knifeQuoteColor
    val QUOTE_STRIPE_WIDTH = R.styleable.KnifeSpanStyle_knifeQuoteStripeWidth
    val QUOTE_GAP_WIDTH = R.styleable.KnifeSpanStyle_knifeQuoteGapWidth
}
