/*
 * Relative text size span that exposes its proportion as a ValueSpan value. Equality uses the
 * exact float, and the hash truncates it, for example 1.5 contributes 46.
 */
package io.github.fensalio.knife.spans

import android.os.Parcel
import android.text.style.RelativeSizeSpan

internal class KnifeFontSizeSpan : RelativeSizeSpan, ValueSpan<Float> {

    constructor(proportion: Float) : super(proportion)

    constructor(src: Parcel) : super(src)

    override fun getValue(): Float {
        return sizeChange
    }

    override fun equals(other: Any?): Boolean {
        return other is KnifeFontSizeSpan && (other as KnifeFontSizeSpan).sizeChange == sizeChange
    }

    override fun hashCode(): Int {
        return KnifeFontSizeSpan::class.java.hashCode() + (31 * sizeChange).toInt()
    }

}
