/*
 * Alignment span that reports its alignment through ValueSpan and compares by value. Two spans
 * with the same alignment are equal and hash alike, so they can be matched or deduplicated.
 */
package io.github.fensalio.knife.spans

import android.os.Parcel
import android.text.Layout
import android.text.style.AlignmentSpan

internal class KnifeAlignmentSpan : AlignmentSpan.Standard, ValueSpan<Layout.Alignment> {

    constructor(align: Layout.Alignment) : super(align)

    constructor(src: Parcel) : super(src)

    override fun getValue(): Layout.Alignment {
        return alignment
    }

    override fun equals(other: Any?): Boolean {
        // Identity comparison works here because Layout.Alignment is an enum, so each constant has
        // a single instance.
        return other is KnifeAlignmentSpan && (other as KnifeAlignmentSpan).alignment === alignment
    }

    override fun hashCode(): Int {
        return KnifeAlignmentSpan::class.java.hashCode() + alignment!!.ordinal * 31
    }

}
