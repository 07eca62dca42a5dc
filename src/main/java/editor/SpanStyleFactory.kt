/*
 * Builds fresh Knife span objects styled with one set of colours and pixel sizes, for both
 * character-level and paragraph-level formatting. `createSpan` maps a span class to a new
 * instance, and for types that hold a value it copies that value (checked state, alignment, size,
 * colour, URL) from an existing span of the same class. `createParagraphSpans` makes the spans for
 * a checkbox line. The companion builds a factory either from a single colour with fixed dp sizes
 * or from theme attributes. The default sizes match between the two builders.
 */
package editor

import android.content.Context
import android.text.ParcelableSpan
import android.text.style.ParagraphStyle
import android.util.TypedValue
import app.ui.dpToPx
import io.github.fensalio.knife.spans.KnifeAlignmentSpan
import io.github.fensalio.knife.spans.KnifeBackgroundColorSpan
import io.github.fensalio.knife.spans.KnifeBoldSpan
import io.github.fensalio.knife.spans.KnifeBulletSpan
import io.github.fensalio.knife.spans.KnifeCheckboxSpan
import io.github.fensalio.knife.spans.KnifeEllipsizeLineSpan
import io.github.fensalio.knife.spans.KnifeFontColorSpan
import io.github.fensalio.knife.spans.KnifeFontSizeSpan
import io.github.fensalio.knife.spans.KnifeItalicSpan
import io.github.fensalio.knife.spans.KnifeQuoteSpan
import io.github.fensalio.knife.spans.KnifeStrikethroughSpan
import io.github.fensalio.knife.spans.KnifeSubscriptSpan
import io.github.fensalio.knife.spans.KnifeSuperscriptSpan
import io.github.fensalio.knife.spans.KnifeURLSpan
import io.github.fensalio.knife.spans.KnifeUnderlineSpan

/**
 * All sizes are in pixels and colours are ARGB ints, as the builders below pass them in.
 * `checkboxOnly` only affects `createParagraphSpans`.
 */
open class SpanStyleFactory(
    private val textColor: Int,
    private val quoteColor: Int,
    private val linkColor: Int,
    private val bulletGapWidth: Int,
    private val bulletRadius: Int,
    private val checkboxSize: Int,
    private val checkboxGap: Int,
    private val quoteStripeWidth: Int,
    private val quoteGapWidth: Int,
    private val checkboxOnly: Boolean
) : SpanFactory {

    /**
     * Returns a new span rather than reusing `oldInstance`. Types without a value ignore
     * `oldInstance`. For value types, `oldInstance` must be of that same class, and null fails the
     * `!is` check as well, so both throw `IllegalArgumentException`. Each `return` inside `let`
     * exits `createSpan` directly. Any class without a branch, including the ellipsize span,
     * reaches the `else` and throws.
     */
    override fun createSpan(spanClass: Class<*>, oldInstance: Any?): ParcelableSpan {
        return when (spanClass) {
            getBoldClass() -> KnifeBoldSpan()
            getItalicClass() -> KnifeItalicSpan()
            getUnderlineClass() -> KnifeUnderlineSpan()
            getStrikethroughClass() -> KnifeStrikethroughSpan()

            // Bullet and quote spans take their colour and geometry from this factory, not from
            // the old span, so re-creating a span restyles it.
            getBulletClass() -> KnifeBulletSpan(textColor, bulletGapWidth, bulletRadius)
            getQuoteClass() -> KnifeQuoteSpan(quoteColor, quoteStripeWidth, quoteGapWidth)
            getCheckboxClass() -> {
                oldInstance.let {
                    if (it !is KnifeCheckboxSpan) {
                        throw IllegalArgumentException("Bad old checkbox span")
                    }

                    // Only the checked state survives; colour, size and gap come from this
                    // factory.
                    return KnifeCheckboxSpan(textColor, checkboxSize, checkboxGap, it.isChecked)
                }
            }

            getSuperscriptClass() -> KnifeSuperscriptSpan()
            getSubscriptClass() -> KnifeSubscriptSpan()

            getAlignmentClass() -> {
                oldInstance.let {
                    if (it !is KnifeAlignmentSpan) {
                        throw IllegalArgumentException("Bad old alignment span")
                    }

                    return KnifeAlignmentSpan(it.getValue())
                }
            }

            getFontSizeClass() -> {
                oldInstance.let {
                    if (it !is KnifeFontSizeSpan) {
                        throw IllegalArgumentException("Bad old size span")
                    }

                    return KnifeFontSizeSpan(it.sizeChange)
                }
            }

            getFontColorClass() -> {
                oldInstance.let {
                    if (it !is KnifeFontColorSpan) {
                        throw IllegalArgumentException("Bad old color span")
                    }

                    return KnifeFontColorSpan(it.foregroundColor)
                }
            }

            getBackgroundColorClass() -> {
                oldInstance.let {
                    if (it !is KnifeBackgroundColorSpan) {
                        throw IllegalArgumentException("Bad old background span")
                    }

                    return KnifeBackgroundColorSpan(it.backgroundColor)
                }
            }

            getUrlClass() -> {
                oldInstance.let {
                    if (it !is KnifeURLSpan) {
                        throw IllegalArgumentException("Bad old url span")
                    }

                    // The link colour is replaced with this factory's `linkColor`, and only the
                    // URL string is carried over.
                    return KnifeURLSpan(it.url, linkColor, true)
                }
            }

            else -> throw IllegalArgumentException("Unknown span type: ${spanClass.simpleName}")
        }
    }

    /**
     * Returns a new list of new spans on each call. With `checkboxOnly` false, a checked or
     * unchecked checkbox is followed by a `KnifeEllipsizeLineSpan`, giving two spans. With it
     * true, the list holds just the checkbox.
     */
    override fun createParagraphSpans(checked: Boolean): List<ParagraphStyle> =
        if (checkboxOnly)
            listOf(KnifeCheckboxSpan(textColor, checkboxSize, checkboxGap, checked))
        else
            listOf(
                KnifeCheckboxSpan(textColor, checkboxSize, checkboxGap, checked),
                KnifeEllipsizeLineSpan()
            )

    companion object Factory {
        // Uses `color` for text, quote and link alike. The positional arguments follow constructor
        // order: bullet gap 3 dp, bullet radius 8 dp, checkbox size 16 dp, checkbox gap 4 dp,
        // quote stripe 2 dp and quote gap 8 dp.
        fun createDefault(
            context: Context,
            color: Int,
            checkboxOnly: Boolean
        ): SpanStyleFactory =
            SpanStyleFactory(
                color, color, color,
                context.dpToPx(3), context.dpToPx(8),
                context.dpToPx(16), context.dpToPx(4),
                context.dpToPx(2), context.dpToPx(8),
                checkboxOnly
            )

        // With a null attribute set, `obtainStyledAttributes` reads the `StyleableIds.ATTRS`
        // values only from the context's theme. Any attribute left unset falls back to the theme's
        // `textColor` or `textColorLink` data, or to the same dp sizes `createDefault` uses. The
        // quote colour falls back to the text colour, not to a separate value.
        fun fromTheme(context: Context): SpanStyleFactory {
            val typedArray = context.obtainStyledAttributes(null, StyleableIds.ATTRS)

            val defaultTextColor = TypedValue()
            context.theme.resolveAttribute(android.R.attr.textColor, defaultTextColor, true)
            val defaultLinkColor = TypedValue()
            context.theme.resolveAttribute(android.R.attr.textColorLink, defaultLinkColor, true)

            val factory = SpanStyleFactory(
                textColor = typedArray.getColor(StyleableIds.TEXT_COLOR, defaultTextColor.data),
                bulletGapWidth = typedArray.getDimensionPixelSize(StyleableIds.BULLET_GAP_WIDTH, context.dpToPx(3)),
                bulletRadius = typedArray.getDimensionPixelSize(StyleableIds.BULLET_RADIUS, context.dpToPx(8)),
                checkboxSize = typedArray.getDimensionPixelSize(StyleableIds.CHECKBOX_SIZE, context.dpToPx(16)),
                checkboxGap = typedArray.getDimensionPixelSize(StyleableIds.CHECKBOX_GAP, context.dpToPx(4)),
                linkColor = typedArray.getColor(StyleableIds.LINK_COLOR, defaultLinkColor.data),
                quoteColor = typedArray.getColor(StyleableIds.QUOTE_COLOR, defaultTextColor.data),
                quoteStripeWidth = typedArray.getDimensionPixelSize(StyleableIds.QUOTE_STRIPE_WIDTH, context.dpToPx(2)),
                quoteGapWidth = typedArray.getDimensionPixelSize(StyleableIds.QUOTE_GAP_WIDTH, context.dpToPx(8)),
                checkboxOnly = false
            )

            // Every value has already been copied into plain ints in the constructor call, so the
            // typed array is not read after it is recycled.
            typedArray.recycle()
            return factory
        }
    }
}
