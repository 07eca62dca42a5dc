/*
 * Configures a single-note widget. It seeds the form from the stored notes options, converted for
 * this widget id. It offers two buttons that each launch another screen with the current form
 * options under one request code. When that screen returns OK with data, the chosen note is
 * loaded, the widget is redrawn with the form options and the activity finishes with an OK result.
 */
package com.torvero.tonote.services.widget

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import app.binding.SettingsBinding
import app.data.NoteDao
import app.ui.getUuidExtraOrRandom
import com.torvero.tonote.R
import com.torvero.tonote.details.BaseNoteActivity
import com.torvero.tonote.main.SelectNoteActivity
import com.torvero.tonote.model.notes.OneNoteWidgetOption

class OneNoteWidgetConfigureActivity : WidgetConfigureActivity() {
    companion object;

    override lateinit var binding: Binding
    lateinit var noteGateway: NoteDao
    private lateinit var customBinding: SettingsBinding


    override fun initLayout(inflater: LayoutInflater) {
        customBinding = SettingsBinding.inflate(inflater)
        // Assigned before super.initLayout, because the base uses binding.root and the controls
        // held in binding.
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
            resetButton.setOnClickListener(this@OneNoteWidgetConfigureActivity)
            saveButton.setOnClickListener(this@OneNoteWidgetConfigureActivity)
        }
        // Runs after super.initLayout, so the listeners are already attached and the background,
        // colors and sliders all take the stored values.
        applyOptions(widgetPreference.notesOptions().toOneNote(appWidgetId))
    }

    /**
     * The widget id is packed into the options passed to both launched screens and to
     * updateNoteWidget.
     */
    protected fun readOptions(): OneNoteWidgetOption = OneNoteWidgetOption(
        appWidgetId,
        customBinding.darkBackgroundSwitch.isChecked,
        customBinding.textSizeBar.value.toInt(),
        customBinding.alphaBar.value.toInt(),
    )

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both buttons use request code 2234, so either returning screen is handled here in the
        // same way. A cancel or missing data leaves the RESULT_CANCELED set in onCreate.
        if (requestCode == 2234 && resultCode == RESULT_OK && data != null) {
            val note = data.getUuidExtraOrRandom("com.torvero.tonote.details.ID")
                ?.let(noteGateway::getNote) ?: return
            widgetManager.updateNoteWidget(note, readOptions())
            saveAndFinish()
        }
    }

    override fun onClick(v: View?) {
        // A null view matches no branch and does nothing.
        when (v?.id) {
            R.id.resetButton -> {
                val intent =
                    SelectNoteActivity.createIntent(this, readOptions())
                startActivityForResult(intent, 2234)
            }

            R.id.saveButton -> {
                val intent = BaseNoteActivity.createWidgetNoteIntent(this, readOptions())
                startActivityForResult(intent, 2234)
            }
        }
    }
}
