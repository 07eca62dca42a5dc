/*
 * Shared base for the two notes-list configure screens, built on the slider form layout. It builds
 * the base Binding from that layout and adds a line-count slider and a confirm button. It then
 * packs the form into NotesWidgetOptions. Subclasses decide which stored options to load and where
 * to save them.
 */
package com.torvero.tonote.services.widget

import android.view.LayoutInflater
import android.view.View
import app.binding.SliderFormBinding
import com.torvero.tonote.model.notes.NotesWidgetOptions
import com.google.android.material.slider.Slider

abstract class NotesConfigureActivity : WidgetConfigureActivity() {
    override lateinit var binding: Binding
    protected lateinit var customBinding: SliderFormBinding

    /**
     * customBinding and binding must be assigned before super.initLayout, because the base sets
     * binding.root as the content view and attaches listeners to its sliders.
     */
    override fun initLayout(inflater: LayoutInflater) {
        customBinding = SliderFormBinding.inflate(inflater)
        binding = customBinding.run {
            Binding(
                rootView,
                minTextSize,
                maxTextSize,
                textSizeBar,
                textSizeLabel,
                textSizeSample,
                alphaBar,
                alphaLabel,
                darkBackgroundSwitch,
                widgetConfigureTitle
            )
        }
        super.initLayout(inflater)
        customBinding.run {
            sliderSecond.addOnChangeListener(this@NotesConfigureActivity)
            fab.setOnClickListener(this@NotesConfigureActivity)
        }
    }

    override fun applyTextColor(color: Int) {
        super.applyTextColor(color)
        customBinding.run {
            textThird.setTextColor(color)
            textSeventh.setTextColor(color)
            textFifth.setTextColor(color)
            textFourth.setTextColor(color)
        }
    }

    /**
     * Slider floats are cut down with toInt, so a value of 12.7 is stored as 12. The argument
     * order is dark flag, line count, text size, then alpha.
     */
    protected open fun readOptions(): NotesWidgetOptions = NotesWidgetOptions(
        customBinding.darkBackgroundSwitch.isChecked,
        customBinding.sliderSecond.value.toInt(),
        customBinding.textSizeBar.value.toInt(),
        customBinding.alphaBar.value.toInt(),
    )

    override fun onClick(v: View?) {
        saveAndFinish()
    }

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        // Values set in code, as applyNotesOptions does, report fromUser false and are skipped
        // here.
        if (!fromUser)
            return
        when (slider) {
            // Counts up to 10 are shown as digits and anything higher as ∞, so 7 shows "7" and 11
            // shows "∞".
            customBinding.sliderSecond ->
                customBinding.textThird.text =
                    if (value <= 10) value.toInt().toString()
                    else "∞"

            else -> super.onValueChange(slider, value, fromUser)
        }
    }

    protected open fun applyNotesOptions(options: NotesWidgetOptions) {
        // The base part applies dark mode, alpha and text size before the line count and its label
        // are set.
        super.applyOptions(options)
        customBinding.sliderSecond.value = options.linesCount.toFloat()
        if (options.linesCount <= 10)
            customBinding.textThird.text = options.linesCount.toString(10)
        else
            customBinding.textThird.text = "∞"
    }
}
