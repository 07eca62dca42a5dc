/*
 * Text color span that exposes its color as a ValueSpan value. Equality and hashing use only the
 * color, so spans of the same color count as equal.
 */
package io.github.fensalio.knife.spans

import android.os.Parcel
import android.text.style.ForegroundColorSpan

internal class KnifeFontColorSpan : ForegroundColorSpan, ValueSpan<Int> {

    constructor(color: Int) : super(color)

    constructor(src: Parcel) : super(src)

    override fun getValue(): Int {
        return foregroundColor
    }

    override fun equals(other: Any?): Boolean {
        return other is KnifeFontColorSpan && (other as KnifeFontColorSpan).foregroundColor == foregroundColor
    }

    override fun hashCode(): Int {
        return KnifeFontColorSpan::class.java.hashCode() + foregroundColor * 31
    }

}
