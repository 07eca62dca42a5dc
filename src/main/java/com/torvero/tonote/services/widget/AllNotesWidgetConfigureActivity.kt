/*
 * Configures the all-notes widget. It fills the shared slider form from the stored all-notes
 * options. On confirm it saves the form, redraws the widget with flag true and then finishes
 * through the base class.
 */
package com.torvero.tonote.services.widget

import android.view.LayoutInflater
import android.view.View

class AllNotesWidgetConfigureActivity : NotesConfigureActivity() {
    override fun saveAndFinish() {
        widgetPreference.saveAllNotesOptions(appWidgetId, readOptions())
        widgetManager.updateWidget(appWidgetId, true)
        super.saveAndFinish()
    }

    override fun initLayout(inflater: LayoutInflater) {
        super.initLayout(inflater)
        applyNotesOptions(widgetPreference.allNotesOptions())
        if (widgetPreference.isAllNotesFooterShown())
            customBinding.textSecond.visibility = View.VISIBLE
    }
}
