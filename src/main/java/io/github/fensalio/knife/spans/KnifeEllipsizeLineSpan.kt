package io.github.fensalio.knife.spans

import android.graphics.Paint
import android.text.Spanned
import android.text.style.LineHeightSpan

/**
 * Set beside a checkbox span: keeps every line of the checkbox paragraph at the height of its
 * first line, so a long checkbox item keeps the even line pitch of the list.
 */
internal class KnifeEllipsizeLineSpan : LineHeightSpan {
    private var ascent = 0
    private var descent = 0

    override fun chooseHeight(
        text: CharSequence, start: Int, end: Int, spanstartv: Int, lineHeight: Int,
        fm: Paint.FontMetricsInt
    ) {
        // The first line of the paragraph gives the metrics the following lines copy.
        if ((text as Spanned).getSpanStart(this) == start) {
            ascent = fm.ascent
            descent = fm.descent
        } else {
            fm.ascent = ascent
            fm.descent = descent
        }
    }
}
