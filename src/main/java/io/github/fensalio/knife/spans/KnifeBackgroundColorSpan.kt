/*
 * Background color span that exposes its color as a ValueSpan value. Equality and hashing use only
 * the color, so separate spans with the same color count as equal.
 */
package io.github.fensalio.knife.spans

import android.os.Parcel
import android.text.style.BackgroundColorSpan

internal class KnifeBackgroundColorSpan : BackgroundColorSpan, ValueSpan<Int> {

    constructor(color: Int) : super(color)

    constructor(src: Parcel) : super(src)

    override fun getValue(): Int {
        return backgroundColor
    }

    override fun equals(other: Any?): Boolean {
        return other is KnifeBackgroundColorSpan && (other as KnifeBackgroundColorSpan).backgroundColor == backgroundColor
    }

    override fun hashCode(): Int {
        return KnifeBackgroundColorSpan::class.java.hashCode() + backgroundColor * 31
    }

}
