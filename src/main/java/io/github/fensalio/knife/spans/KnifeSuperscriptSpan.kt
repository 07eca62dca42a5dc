/*
 * Superscript span that raises the baseline and shrinks the text to three quarters of its size.
 */
package io.github.fensalio.knife.spans

import android.os.Parcel
import android.text.TextPaint
import android.text.style.SuperscriptSpan

/**
 * Superscript that also shrinks the text to 75% of its size.
 */
internal class KnifeSuperscriptSpan : SuperscriptSpan {

    constructor() : super()

    constructor(src: Parcel) : super(src)

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        val textSize = textPaint.textSize
        textPaint.textSize = textSize * 0.75f
    }

    /**
     * Measuring must apply the same shrink as drawing so the layout matches what is painted, for
     * example 20 px text is measured and drawn at 15.
     */
    override fun updateMeasureState(textPaint: TextPaint) {
        super.updateMeasureState(textPaint)
        val textSize = textPaint.textSize
        textPaint.textSize = textSize * 0.75f
    }

}
