/*
 * Link span with its own color and underline choice, both kept when the span passes through a
 * Parcel.
 */
package io.github.fensalio.knife.spans

import android.os.Parcel
import android.text.TextPaint
import android.text.style.URLSpan

internal class KnifeURLSpan : URLSpan {

    private var linkColor: Int

    private var linkUnderline: Boolean

    constructor(url: String, linkColor: Int, linkUnderline: Boolean) : super(url) {
        this.linkColor = linkColor
        this.linkUnderline = linkUnderline
    }

    constructor(src: Parcel) : super(src) {
        linkColor = src.readInt()
        linkUnderline = src.readInt() != 0
    }

    override fun updateDrawState(ds: TextPaint) {
        // A stored color of 0 means no color was set, so the paint's own link color is used
        // instead.
        val color = if (linkColor == 0) ds.linkColor else linkColor
        ds.color = color
        ds.isUnderlineText = linkUnderline
    }

    /**
     * The two extra values follow the superclass data, in the order the Parcel constructor reads
     * them, with the boolean stored as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(linkColor)
        dest.writeInt(if (linkUnderline) 1 else 0)
    }

}
