/*
 * Configures the notes widget. It works like the all-notes screen but saves the notes options and
 * redraws with flag false. It also reveals extra preview views, which it tints with the text
 * color.
 */
package com.torvero.tonote.services.widget

import android.view.LayoutInflater
import android.view.View

class NotesWidgetConfigureActivity : NotesConfigureActivity() {
	override fun saveAndFinish() {
		widgetPreference.saveNotesOptions(appWidgetId, readOptions())
		widgetManager.updateWidget(appWidgetId, false)
		super.saveAndFinish()
	}

	override fun initLayout(inflater: LayoutInflater) {
		super.initLayout(inflater)
		with(customBinding) {
			textEleventh.visibility = View.VISIBLE
			textTwelfth.visibility = View.VISIBLE
			imageView.visibility = View.VISIBLE
		}
		applyNotesOptions(widgetPreference.notesOptions())
		if (widgetPreference.isNotesFooterShown())
			customBinding.textSecond.visibility = View.VISIBLE
	}

	/**
	 * Called from the base applyDarkMode, so the extra views follow every change of the dark
	 * switch.
	 */
	override fun applyTextColor(color: Int) {
		super.applyTextColor(color)
		customBinding.run {
			textEleventh.setTextColor(color)
			textTwelfth.setTextColor(color)
			imageView.setColorFilter(color)
		}
	}
}
