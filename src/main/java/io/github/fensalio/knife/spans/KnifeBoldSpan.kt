/*
 * Bold StyleSpan with a Parcel constructor so it can be rebuilt from saved text.
 */
package io.github.fensalio.knife.spans

import android.graphics.Typeface
import android.os.Parcel
import android.text.style.StyleSpan

internal class KnifeBoldSpan : StyleSpan {
    companion object {
        const val STYLE = Typeface.BOLD
    }

    constructor() : super(STYLE)

    constructor(src: Parcel) : super(src)

}
