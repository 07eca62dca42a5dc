/*
 * Base for the widget configure screens. onCreate first marks the result canceled and reads the
 * widget id. It then either finishes or calls initLayout, where subclasses assign binding and the
 * base sets it as the content view and wires the alpha slider, text-size slider and dark switch to
 * this activity. User changes then update the preview background, text colors and sample text
 * size. Subclasses load stored options through applyOptions and call saveAndFinish to return the
 * id with RESULT_OK.
 */
package com.torvero.tonote.services.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import app.di.AndroidInjectorHolder
import app.settings.SecurityPreference
import app.ui.setBarAppearance
import widget.WidgetManager
import com.torvero.tonote.model.notes.WidgetOptions
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.slider.Slider

abstract class WidgetConfigureActivity : Activity(), AndroidInjectorHolder,
    Slider.OnChangeListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private val isDarkBackground: Boolean get() = binding.darkBackgroundSwitch.isChecked
    protected var appWidgetId: Int = 0
        private set
    protected abstract val binding: Binding
    lateinit var widgetPreference: SecurityPreference
    lateinit var widgetManager: WidgetManager

    private val alpha: Int get() = binding.alphaBar.value.toInt()

    /**
     * Setting the bar value here reports fromUser false to onValueChange, so it does not loop
     * back.
     */
    private fun applyAlpha(alpha: Int) {
        binding.alphaBar.value = alpha.toFloat()
        binding.root.setBackgroundColor(WidgetOptions.getBackgroundColor(isDarkBackground, alpha))
    }

    /**
     * Uses the current alpha bar value. Setting the switch fires onCheckedChanged only when its
     * state actually changes, and that handler calls this method again with the same value.
     */
    private fun applyDarkMode(isDark: Boolean) {
        binding.darkBackgroundSwitch.isChecked = isDark
        binding.root.setBackgroundColor(WidgetOptions.getBackgroundColor(isDark, alpha))
        applyTextColor(WidgetOptions.getTextColor(this, isDark))
        window.setBarAppearance(!isDark)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        applyDarkMode(isChecked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result is marked canceled first, so leaving the screen any other way makes the host
        // drop the widget.
        setResult(RESULT_CANCELED)
        // A missing extra leaves 0, which equals INVALID_APPWIDGET_ID, so the next line finishes
        // instead of building the layout.
        intent.extras?.also { appWidgetId = it.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0) }
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) initLayout(layoutInflater) else finish()
    }

    protected open fun saveAndFinish() {
        Intent().apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            setResult(RESULT_OK, this)
            finish()
        }
    }

    protected open fun initLayout(inflater: LayoutInflater) {
        setContentView(binding.root)
        binding.alphaBar.addOnChangeListener(this)
        binding.textSizeBar.addOnChangeListener(this)
        binding.darkBackgroundSwitch.setOnCheckedChangeListener(this)
    }

    protected open fun applyOptions(options: WidgetOptions) {
        // Dark mode goes first so that applyAlpha's background uses the new dark flag. The
        // background drawn in applyDarkMode uses the bar's old alpha and is then replaced.
        applyDarkMode(options.widgetIsDark)
        applyAlpha(options.backgroundAlpha)
        binding.textSizeBar.value = options.textSizeSp.toFloat()
        binding.textSizeSample.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeSp.toFloat())
    }

    protected open fun applyTextColor(color: Int) {
        binding.textSizeSample.setTextColor(color)
        binding.textSizeLabel.setTextColor(color)
        binding.minTextSize.setTextColor(color)
        binding.maxTextSize.setTextColor(color)
        binding.darkBackgroundSwitch.setTextColor(color)
        binding.alphaLabel.setTextColor(color)
        binding.widgetConfigureTitle.setTextColor(color)
    }

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        // Skips changes made in code, such as those from applyOptions or applyAlpha.
        if (!fromUser)
            return
        when (slider) {
            binding.alphaBar -> applyAlpha(value.toInt())
            binding.textSizeBar -> binding.textSizeSample.setTextSize(TypedValue.COMPLEX_UNIT_SP, value)
        }
    }

    /**
     * Holds the controls the base logic needs, so subclasses with different layouts can each
     * supply them.
     */
    class Binding(
        val root: View,
        val minTextSize: TextView,
        val maxTextSize: TextView,
        val textSizeBar: Slider,
        val textSizeLabel: TextView,
        val textSizeSample: TextView,
        val alphaBar: Slider,
        val alphaLabel: TextView,
        val darkBackgroundSwitch: MaterialSwitch,
        val widgetConfigureTitle: TextView
    )
}
