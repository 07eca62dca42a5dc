// Stand-in for the QuadFlask color picker library (com.github.QuadFlask:colorpicker), which is not
// served by the registry here: a dialog with a grid of swatches (density hues in rows of
// lightness or saturation), an optional row of recent colours and a preview of the selection.
package com.flask.colorpicker.builder

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.flask.colorpicker.ColorPickerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ColorPickerDialogBuilder private constructor(private val context: Context) {
    private val builder = MaterialAlertDialogBuilder(context)
    private var selectedColor = Color.WHITE
    private var density = 10
    private var wheelType = ColorPickerView.WHEEL_TYPE.FLOWER
    private var lightnessOnly = false
    private var recentColors: Array<Int> = emptyArray()
    private var recentListener: ((DialogInterface, Int) -> Unit)? = null
    private var positiveListener: ColorPickerClickListener? = null
    private lateinit var dialog: AlertDialog
    private lateinit var preview: View

    fun setTitle(title: Int) = apply { builder.setTitle(title) }

    fun initialColor(color: Int) = apply { selectedColor = color }

    /** Number of hues in a row, 2 to 20. */
    fun density(density: Int) = apply { this.density = density.coerceIn(2, 20) }

    /** Rows vary lightness only, at full saturation. */
    fun lightnessSliderOnly() = apply { lightnessOnly = true }

    fun wheelType(type: ColorPickerView.WHEEL_TYPE) = apply { wheelType = type }

    /** Shows the given colours above the grid; a tap on one picks it at once. */
    fun setRecentColors(colors: Array<Int>, listener: (DialogInterface, Int) -> Unit) = apply {
        recentColors = colors
        recentListener = listener
    }

    fun setPositiveButton(text: Int, listener: ColorPickerClickListener) = apply {
        positiveListener = listener
        builder.setPositiveButton(text) { d, _ -> listener.onClick(d, selectedColor, arrayOf(selectedColor)) }
    }

    fun setNegativeButton(text: Int, listener: DialogInterface.OnClickListener) = apply {
        builder.setNegativeButton(text, listener)
    }

    fun build(): AlertDialog {
        val size = (32 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(size / 2, size / 2, size / 2, 0)
        }
        preview = View(context).apply { background = swatch(selectedColor) }
        root.addView(preview, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size))
        if (recentColors.isNotEmpty()) {
            val row = LinearLayout(context)
            recentColors.forEach { color ->
                row.addView(swatchView(color, size) { recentListener?.invoke(dialog, color) })
            }
            root.addView(HorizontalScrollView(context).apply { addView(row) })
        }
        val grid = GridLayout(context).apply { columnCount = density }
        val rows = 5
        for (r in 0 until rows) {
            for (h in 0 until density) {
                val hue = 360f * h / density
                val level = (r + 1f) / (rows + 1f)
                val hsv = when {
                    // In this stub the wheel type and lightnessSliderOnly only choose how the
                    // swatch rows vary in saturation and value. Unlike the library, no colour
                    // wheel and no lightness slider are drawn.
                    lightnessOnly || wheelType == ColorPickerView.WHEEL_TYPE.FLOWER ->
                        floatArrayOf(hue, if (level < 0.5f) 1f else 2f * (1f - level), if (level < 0.5f) 2f * level else 1f)
                    else -> floatArrayOf(hue, level, 1f)
                }
                val color = Color.HSVToColor(hsv)
                grid.addView(swatchView(color, size) {
                    selectedColor = color
                    preview.background = swatch(color)
                })
            }
        }
        // Shades of grey end the grid.
        for (g in 0 until density) {
            val v = 255 * g / (density - 1)
            val color = Color.rgb(v, v, v)
            grid.addView(swatchView(color, size) {
                selectedColor = color
                preview.background = swatch(color)
            })
        }
        root.addView(HorizontalScrollView(context).apply { addView(grid) })
        dialog = builder.setView(root).create()
        return dialog
    }

    private fun swatch(color: Int) = GradientDrawable().apply {
        setColor(color)
        setStroke(1, Color.GRAY)
    }

    private fun swatchView(color: Int, size: Int, onClick: () -> Unit) = View(context).apply {
        background = swatch(color)
        layoutParams = ViewGroup.MarginLayoutParams(size, size)
        setOnClickListener { onClick() }
    }

    companion object {
        @JvmStatic
        fun with(context: Context?): ColorPickerDialogBuilder = ColorPickerDialogBuilder(requireNotNull(context))
    }
}
