/*
 * Binds the event form's date, time, repeat, reminder and week-day widgets to an EventModel. The
 * constructor sends every click to the given listener and labels the seven day buttons, and bind
 * then copies a model onto the widgets each time it is called. Day numbers given to onDayCheck and
 * read from WeekDaysRepeat.days are 1-based positions in dayButtons order.
 */
package app.event.editor

import android.view.View
import android.widget.TextView
import com.torvero.tonote.model.notes.WeekDaysRepeat
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.materialswitch.MaterialSwitch
import com.torvero.tonote.R.array as ArrayRes
import com.torvero.tonote.R.id as ViewIds
import app.ui.animateScale
import app.ui.formatDate
import app.ui.formatRelativeDate

class EventFormView(
    private val dateText: TextView,
    private val timeText: TextView,
    private val repeatText: TextView,
    private val reminderSwitch: MaterialSwitch,
    private val weekDaysGrp: MaterialButtonToggleGroup,
    private val clearButton: View,
    daysNames: Array<String>,
    firstDayOfWeek: Int,
    isReminderLocked: Boolean,
    onClick: View.OnClickListener,
    onDayCheck: (Int, Boolean) -> Unit,
) {
    /**
     * Index i holds the button for day number i + 1, both when reporting checks and when restoring
     * them in bind.
     */
    private val dayButtons: Array<MaterialButton>

    init {
        // These buttons are in layout order, and dayButtons rotates them with (n - firstDayOfWeek)
        // % 7 for n from 15 to 21. That index stays non-negative for any firstDayOfWeek up to 15.
        // A firstDayOfWeek of 1 gives indexes 0 to 6, and 2 gives 6, 0, 1, 2, 3, 4, 5.
        val groupButtons = arrayOf<MaterialButton>(
            weekDaysGrp.findViewById(ViewIds.weekDayButton1),
            weekDaysGrp.findViewById(ViewIds.weekDayButton2),
            weekDaysGrp.findViewById(ViewIds.weekDayButton3),
            weekDaysGrp.findViewById(ViewIds.weekDayButton4),
            weekDaysGrp.findViewById(ViewIds.weekDayButton5),
            weekDaysGrp.findViewById(ViewIds.weekDayButton6),
            weekDaysGrp.findViewById(ViewIds.weekDayButton7),
        )

        // Buttons reordered so that the first one is the first day of the week
        this.dayButtons = (15..21)
            .map { groupButtons[(it - firstDayOfWeek) % 7] }
            .toTypedArray()

        // The clear button starts hidden at zero scale, and bind animates it only when its
        // visibility has to change.
        clearButton.setScaleX(0f)
        clearButton.setScaleY(0f)
        clearButton.setVisibility(View.GONE)

        reminderSwitch.setOnClickListener(onClick)
        dateText.setOnClickListener(onClick)
        timeText.setOnClickListener(onClick)
        repeatText.setOnClickListener(onClick)
        clearButton.setOnClickListener(onClick)

        dayButtons.forEachIndexed { index, button ->
            button.setText(daysNames[index])
            button.setOnClickListener { dispatchDayCheck(onDayCheck, index, button) }
        }

        // A locked switch still shows the value bind sets, but the user can't toggle it.
        if (isReminderLocked) {
            reminderSwitch.setEnabled(false)
        }
    }

    private fun dispatchDayCheck(
        onDayCheck: (Int, Boolean) -> Unit,
        index: Int,
        button: MaterialButton,
    ) {
        onDayCheck(index + 1, button.isChecked())
    }

    /**
     * The error mark stays until the next bind, which clears it on both the date and time fields.
     */
    fun showDateError() {
        dateText.setError("")
    }

    fun showTimeError() {
        timeText.setError("")
    }

    fun bind(data: EventModel) {
        val context = dateText.getContext()
        dateText.setText(data.date?.let { it.formatRelativeDate(context) } ?: "")
        dateText.setError(null)

        timeText.setText(data.time?.let { it.formatDate() } ?: "")
        timeText.setError(null)

        val hasTime = data.hasTime
        val targetVisibility = if (hasTime) View.VISIBLE else View.GONE
        if (clearButton.getVisibility() != targetVisibility) {
            clearButton.animateScale(targetVisibility)
        }

        // INVISIBLE rather than GONE keeps the repeat row's space in the layout when there is no
        // time.
        repeatText.setVisibility(if (hasTime) View.VISIBLE else View.INVISIBLE)
        val repeat = data.repeat
        val repeatsNames = context.resources.getStringArray(ArrayRes.repeatTypes)
        // repeatType is used as an index into the repeatTypes string array, so every repeat's
        // value has to fall within that array.
        repeatText.setText(repeatsNames[repeat.repeatType])
        reminderSwitch.setChecked(data.isReminder)
        if (hasTime && repeat is WeekDaysRepeat) {
            weekDaysGrp.setVisibility(View.VISIBLE)
            // Reset all and then set checked.
            weekDaysGrp.clearChecked()
            // Each day has to be 1 to 7, because it picks the button at position day - 1.
            repeat.days.forEach { day ->
                val id = dayButtons[day - 1].getId()
                weekDaysGrp.check(id)
            }
        } else {
            weekDaysGrp.setVisibility(View.INVISIBLE)
        }
    }
}
