/*
 * Draws a filled circular bullet in the leading margin, with its own color, radius and gap.
 * drawLeadingMargin paints only on the first line of the span and leaves the Paint as it found it.
 * The Parcel constructor and writeToParcel store the three extra ints after BulletSpan's own
 * fields. On hardware-accelerated canvases, a Path in the companion object, built lazily and
 * shared by all instances, replaces drawCircle.
 */
package io.github.fensalio.knife.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.os.Parcel
import android.text.Layout
import android.text.Spanned
import android.text.style.BulletSpan

import androidx.annotation.ColorInt
import androidx.core.graphics.withTranslation

/**
 * See [android.text.style.BulletSpan]
 */
internal class KnifeBulletSpan : BulletSpan {
    private val bulletColor: Int
    private val bulletRadiusPx: Int
    private val bulletGap: Int

    constructor(bulletColor: Int, bulletRadius: Int, bulletGap: Int) : super() {
        this.bulletColor = bulletColor
        this.bulletRadiusPx = bulletRadius
        this.bulletGap = bulletGap
    }

    constructor(src: Parcel) : super(src) {
        bulletColor = src.readInt()
        bulletRadiusPx = src.readInt()
        bulletGap = src.readInt()
    }

    override fun drawLeadingMargin(
        c: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int,
        bottom: Int, text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?
    ) {
        // The span is asked to draw the margin for every line it covers, but the bullet belongs
        // only beside the line where the span starts.
        if ((text as Spanned).getSpanStart(this) == start) {
            val style = p.style

            @ColorInt val oldColor = p.color
            p.color = bulletColor
            p.style = Paint.Style.FILL

            // The cached path is centered on the origin, so the canvas is translated to the bullet
            // center and restored after drawing.
            if (c.isHardwareAccelerated) {
                val bullet = initAndGetPath(bulletRadiusPx)
                c.withTranslation(
                    (x + dir * bulletRadiusPx).toFloat(),
                    (top + bottom) / 2.0f
                ) {
                    drawPath(bullet, p)
                }
            } else {
                c.drawCircle(
                    (x + dir * bulletRadiusPx).toFloat(),
                    (top + bottom) / 2.0f,
                    bulletRadiusPx.toFloat(),
                    p
                )
            }

            // The Paint is shared with the rest of the text drawing, so its color and style must
            // be restored.
            p.color = oldColor
            p.style = style
        }
    }

    override fun getLeadingMargin(first: Boolean): Int {
        // The margin holds the bullet's diameter plus the gap, for example radius 4 and gap 8 give
        // 16.
        return 2 * bulletRadiusPx + bulletGap
    }

    /**
     * Fields are written after the superclass data, in the same order the Parcel constructor reads
     * them back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(bulletColor)
        dest.writeInt(bulletRadiusPx)
        dest.writeInt(bulletGap)
    }

    private companion object {
        /**
         * Shared by every instance. It is created on the first hardware-accelerated draw and
         * reused afterwards.
         */
        private var bulletPath: Path? = null

        private fun initAndGetPath(bulletRadiusPx: Int): Path {
            var bullet = bulletPath
            if (bullet == null) {
                bullet = Path()
                bullet.addCircle(0.0f, 0.0f, bulletRadiusPx.toFloat(), Path.Direction.CW)
                bulletPath = bullet
            }
            return bullet
        }
    }
}
