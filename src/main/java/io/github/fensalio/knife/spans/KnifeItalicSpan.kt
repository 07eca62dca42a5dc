/*
 * Italic StyleSpan with a Parcel constructor so it can be rebuilt from saved text.
 */
package io.github.fensalio.knife.spans

import android.graphics.Typeface
import android.os.Parcel
import android.text.style.StyleSpan

internal class KnifeItalicSpan : StyleSpan {
    companion object {
        const val STYLE = Typeface.ITALIC
    }

    constructor() : super(STYLE)

    constructor(src: Parcel) : super(src)

}
