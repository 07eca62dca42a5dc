/*
 * Keeps its own stripe colour, width and gap. It reports width plus gap as the leading margin and
 * paints only the stripe. It writes the three values after QuoteSpan's own parcel data, so the
 * Parcel constructor reads them back in the same order.
 */
package io.github.fensalio.knife.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.os.Parcel
import android.text.Layout
import android.text.style.QuoteSpan

/**
 * A QuoteSpan with its own stripe color, stripe width and gap.
 */
internal class KnifeQuoteSpan : QuoteSpan {
    private val quoteColor: Int
    private val quoteStripeWidth: Int
    private val quoteGapWidth: Int

    constructor(quoteColor: Int, quoteStripeWidth: Int, quoteGapWidth: Int) : super(quoteColor) {
        this.quoteColor = quoteColor
        this.quoteStripeWidth = quoteStripeWidth
        this.quoteGapWidth = quoteGapWidth
    }

    constructor(src: Parcel) : super(src) {
        quoteColor = src.readInt()
        quoteStripeWidth = src.readInt()
        quoteGapWidth = src.readInt()
    }

    /**
     * The first and later lines get the same margin. With a 4 px stripe and a 10 px gap, every
     * line of the quote is indented 14 px.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        return quoteStripeWidth + quoteGapWidth
    }

    override fun drawLeadingMargin(
        c: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int,
        bottom: Int, text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?
    ) {
        val style = p.style
        val color = p.color

        p.style = Paint.Style.FILL
        p.color = quoteColor
        // dir is -1 in right-to-left paragraphs, so the stripe then extends leftward from x.
        c.drawRect(x.toFloat(), top.toFloat(), (x + dir * quoteStripeWidth).toFloat(), bottom.toFloat(), p)

        p.style = style
        p.color = color
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(quoteColor)
        dest.writeInt(quoteStripeWidth)
        dest.writeInt(quoteGapWidth)
    }
}
