/*
 * Underline span that can be rebuilt from a Parcel.
 */
package io.github.fensalio.knife.spans

import android.os.Parcel
import android.text.style.UnderlineSpan

internal class KnifeUnderlineSpan : UnderlineSpan {

    constructor() : super()

    constructor(src: Parcel) : super(src)

}
