/*
 * Draws a checked or unchecked checkbox icon in the leading margin of a paragraph. The icons come
 * from vector path data, parsed once per state, cached in the companion object and shared across
 * instances. drawLeadingMargin scales each icon to the configured size and paints it only on the
 * span's first line. The Parcel holds just this class's four ints, written and read in the same
 * order.
 */
package io.github.fensalio.knife.spans

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.os.Parcel
import android.text.Layout
import android.text.ParcelableSpan
import android.text.Spanned
import android.text.style.BulletSpan

import androidx.annotation.ColorInt
import androidx.core.graphics.PathParser
import androidx.core.graphics.withSave

internal class KnifeCheckboxSpan : BulletSpan, ParcelableSpan {
    private val checkBoxColor: Int
    private val checkBoxSizePx: Int
    private val checkBoxGap: Int
    /**
     * Chooses which cached icon is drawn. This is the only state field that is not private.
     */
    val isChecked: Boolean

    constructor(checkBoxColor: Int, checkBoxSizePx: Int, checkBoxGap: Int, isChecked: Boolean) : super() {
        this.checkBoxColor = checkBoxColor
        this.checkBoxSizePx = checkBoxSizePx
        this.checkBoxGap = checkBoxGap
        this.isChecked = isChecked
    }

    /**
     * Calls BulletSpan's no-argument constructor, not its Parcel one. The parcel therefore holds
     * only these four values, in the order writeToParcel writes them.
     */
    constructor(src: Parcel) : super() {
        checkBoxGap = src.readInt()
        isChecked = src.readInt() == 1
        checkBoxColor = src.readInt()
        checkBoxSizePx = src.readInt()
    }

    override fun drawLeadingMargin(
        c: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int,
        bottom: Int, text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?
    ) {
        // The margin is drawn for every line of the span, and the icon belongs only beside its
        // first line.
        if ((text as Spanned).getSpanStart(this) == start) {
            val style = p.style

            @ColorInt val oldColor = p.color
            p.color = checkBoxColor
            p.style = Paint.Style.FILL
            val checkBox = initAndGetPath(isChecked)
            c.withSave {
                // Centers the box vertically in the line, for example top 0, bottom 40 and size 24
                // put its top edge at 8.
                translate(x.toFloat(), (top + bottom - checkBoxSizePx) / 2.0f)
                // Scales the 24-unit icon to the configured size, for example a 48 px box gives a
                // ratio of 2.
                val ratio = checkBoxSizePx / 24.0f
                scale(ratio, ratio)
                drawPath(checkBox, p)
            }

            // Restores the shared Paint so the text drawn after this keeps its color and style.
            p.color = oldColor
            p.style = style
        }
    }

    override fun getLeadingMargin(first: Boolean): Int {
        // The margin is the box width plus the gap, for example 24 and 8 give 32.
        return checkBoxSizePx + checkBoxGap
    }

    /**
     * Does not call the superclass, so only these four ints are stored, in the order the Parcel
     * constructor expects.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(checkBoxGap)
        dest.writeInt(if (isChecked) 1 else 0)
        dest.writeInt(checkBoxColor)
        dest.writeInt(checkBoxSizePx)
    }

    private companion object {
        // Vector path data of the checkbox icons, drawn in a 24x24 viewport
        private const val CHECKED_PATH_DATA = "M19,3L5,3c-1.1,0 -2,0.9 -2,2v14c0,1.1 0.9,2 2,2h14c1.1,0 2,-0.9 2,-2L21,5c0,-1.1 -0.9,-2 -2,-2zM10.71,16.29c-0.39,0.39 -1.02,0.39 -1.41,0L5.71,12.7c-0.39,-0.39 -0.39,-1.02 0,-1.41 0.39,-0.39 1.02,-0.39 1.41,0L10,14.17l6.88,-6.88c0.39,-0.39 1.02,-0.39 1.41,0 0.39,0.39 0.39,1.02 0,1.41l-7.58,7.59z"
        private const val UNCHECKED_PATH_DATA = "M18,19L6,19c-0.55,0 -1,-0.45 -1,-1L5,6c0,-0.55 0.45,-1 1,-1h12c0.55,0 1,0.45 1,1v12c0,0.55 -0.45,1 -1,1zM19,3L5,3c-1.1,0 -2,0.9 -2,2v14c0,1.1 0.9,2 2,2h14c1.1,0 2,-0.9 2,-2L21,5c0,-1.1 -0.9,-2 -2,-2z"

        /**
         * Each path is parsed on first use and reused by every instance and every later draw.
         */
        private var checkedPath: Path? = null
        private var uncheckedPath: Path? = null

        @SuppressLint("RestrictedApi")
        private fun initAndGetPath(isChecked: Boolean): Path {
            var checkBox: Path?
            if (isChecked) {
                checkBox = checkedPath
                if (checkBox == null) {
                    checkBox = PathParser.createPathFromPathData(CHECKED_PATH_DATA)
                    checkedPath = checkBox
                }
            } else {
                checkBox = uncheckedPath
                if (checkBox == null) {
                    checkBox = PathParser.createPathFromPathData(UNCHECKED_PATH_DATA)
                    uncheckedPath = checkBox
                }
            }
            return checkBox!!
        }
    }
}
