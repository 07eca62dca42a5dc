/*
 * Strikethrough span that can be rebuilt from a Parcel.
 */
package io.github.fensalio.knife.spans

import android.os.Parcel
import android.text.style.StrikethroughSpan

internal class KnifeStrikethroughSpan : StrikethroughSpan {

    constructor() : super()

    constructor(src: Parcel) : super(src)

}
