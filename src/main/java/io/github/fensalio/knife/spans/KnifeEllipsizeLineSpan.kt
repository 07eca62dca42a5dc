package io.github.fensalio.knife.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.LineBackgroundSpan
import android.text.style.ReplacementSpan
import kotlin.math.ceil
import kotlin.math.min

/**
 * Set beside a checkbox span: keeps the checkbox line on one line and ends it with an ellipsis
 * when it is wider than the view.
 */
internal class KnifeEllipsizeLineSpan : ReplacementSpan(), LineBackgroundSpan {
    // The line bounds seen in drawBackground, which runs before draw.
    private var layoutLeft = 0
    private var layoutRight = 0

    override fun drawBackground(
        canvas: Canvas, paint: Paint, left: Int, right: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, lineNumber: Int
    ) {
        layoutLeft = left
        layoutRight = right
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        fm?.let { paint.getFontMetricsInt(it) }
        val textWidth = ceil(paint.measureText(text, start, end)).toInt()
        // Before the first layout the bounds are unknown, and the text keeps its own width.
        return if (layoutRight > layoutLeft) min(textWidth, layoutRight - layoutLeft) else textWidth
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val available = if (layoutRight > layoutLeft) layoutRight - x else Float.MAX_VALUE
        val line = TextUtils.ellipsize(text.subSequence(start, end), TextPaint(paint), available, TextUtils.TruncateAt.END)
        canvas.drawText(line, 0, line.length, x, y.toFloat(), paint)
    }
}
