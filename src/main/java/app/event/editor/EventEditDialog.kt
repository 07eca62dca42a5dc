/*
 * A bottom sheet that edits one event's date, time, repeat rule and reminder flag, then hands the
 * result to `callback`. `newInstance` packs the event and two flags into the fragment arguments.
 * `onCreate` unpacks them into a mutable `EventModel`. `onViewCreated` builds an `EventFormView`
 * that routes clicks back to `onClick` and day toggles to `onDayCheck`. Every picker result or
 * click changes `event` and then calls `viewHolder.bind` to redraw. The done action runs
 * `validateAndSave`, which calls `callback.onEvent` before dismissing, and every dismissal ends in
 * `callback.onDismissed`, so `callback` and `editingPreference` must be assigned before the
 * fragment is created.
 */
package app.event.editor

import android.app.AlarmManager
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.torvero.tonote.R
import databinding.DialogNewEventBinding
import app.di.AndroidInjectorHolder as Injectable
import app.dialog.PermissionDialogs
import app.settings.EditingPreference
import app.ui.copyAsUtcDate
import app.ui.localDateFromUtcMillis
import app.ui.now
import app.ui.setTimeOfDay
import app.ui.showSnackbar
import com.torvero.tonote.model.notes.Event
import com.torvero.tonote.model.notes.WeekDaysRepeat
import com.torvero.tonote.model.notes.eventRepeat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import java.util.Calendar

class EventEditDialog : BottomSheetDialogFragment(), Injectable, View.OnClickListener {

    /**
     * Keys for the fragment arguments written by `newInstance` and read back in `onCreate`.
     */
    companion object {
        private const val EVENT = "event"
        private const val ARG_NEW_EVENT = "new_event"
        private const val ARG_DISABLE_REMINDER = "disable_reminder"

        /**
         * Creates a new instance of EventEditDialog to edit or add an event object.
         * @param event Event to be displayed or added.
         * @param newEvent <code>true</code> to add a new event, or <code>false</code> to edit an
         *                 existing one.
         * @param disableReminders <code>true</code> to disable option to set reminders.
         */
        fun newInstance(event: Event, newEvent: Boolean,
                        @Suppress("SameParameterValue") disableReminders: Boolean): EventEditDialog {
            // If `onCreate` finds a flag missing from these arguments, `newEvent` defaults to true
            // and `disableReminders` to false.
            val dialog = EventEditDialog()
            val args = Bundle()
            args.putParcelable(EVENT, event)
            args.putBoolean(ARG_NEW_EVENT, newEvent)
            args.putBoolean(ARG_DISABLE_REMINDER, disableReminders)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Must be assigned before `onCreate`, which reads the first day of week from it;
     * `onReminderToggled` also writes the last reminder choice back to it.
     */
    lateinit var editingPreference: EditingPreference

    /**
     * Receives the saved event from `validateAndSave` and a notice from `onDismiss`, so it must be
     * set before the dialog can save or close.
     */
    lateinit var callback: NoteEventListener

    private var newEvent = true
    private var disableReminders = false

    /**
     * Working copy built from the argument `Event`; pickers and clicks change it in place, and
     * `toEvent` turns it back into an `Event` only on save.
     */
    private lateinit var event: EventModel

    private lateinit var viewHolder: EventFormView

    /**
     * The pickers are held so a repeated tap or `onPause` can dismiss one that is still showing.
     */
    private var datePicker: MaterialDatePicker<*>? = null
    private var timePicker: MaterialTimePicker? = null

    // First day of week, taken from the editing preference.
    private var firstDayOfWeek = 1

    /**
     * Given to `EventFormView` as the weekday toggle callback. `key` is added to the day set when
     * checked and removed when unchecked, and only while the repeat rule is a `WeekDaysRepeat`;
     * otherwise the toggle changes nothing.
     */
    private fun onDayCheck(key: Int, value: Boolean) {
        val weekDaysRepeat = (event.repeat as? WeekDaysRepeat)
        if (weekDaysRepeat != null) {
            if (value) {
                weekDaysRepeat.days.add(key)
            } else {
                weekDaysRepeat.days.remove(key)
            }
        }
    }

    /**
     * A reminder needs a time, so turning it on with no time set opens the time picker straight
     * away.
     */
    private fun onReminderToggled(checked: Boolean) {
        event.isReminder = checked
        if (!event.hasTime and checked) {
            // No time was set for this reminder, show picker.
            showTimePicker()
        }
        editingPreference.setReminderChecked(checked)
    }

    /**
     * Shows the date picker, ignoring any failure.
     */
    private fun showDatePickerDeferred() {
        // This runs from a posted callback, when the fragment may no longer be able to show a
        // picker; any exception from `showDatePicker` is dropped and no picker appears.
        kotlin.runCatching {
            showDatePicker()
        }
    }

    /**
     * Validates data on the fields and sends event to the listener.
     * @return <code>true</code> if data was valid and was sent to listener.
     */
    private fun validateAndSave(): Boolean {
        // The checks run in a fixed order: date, then time when a reminder is set, then the
        // Android 12+ permission checks. Each failure shows its own prompt and returns false, so
        // the sheet stays open.
        if (event.date == null) {
            viewHolder.showDateError()
            return false
        }
        if (event.isReminder and !event.hasTime) {
            viewHolder.showTimeError()
            return false
        }

        // `canScheduleExactAlarms` exists only from API 31, so on older versions a reminder is
        // saved without these permission checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (event.isReminder) {
                // If the fragment has no activity, both permission checks are skipped and the
                // event is saved.
                activity?.let { activity ->
                    if (PermissionDialogs.notificationsDisabled(activity)) {
                        PermissionDialogs.showNotificationWarning(activity)
                        return false
                    }

                    val alarmManager = ContextCompat.getSystemService(activity, AlarmManager::class.java)
                    if (alarmManager != null && !alarmManager.canScheduleExactAlarms()) {
                        PermissionDialogs.showExactAlarmDialog(activity)
                        return false
                    }
                }
            }
        }

        callback.onEvent(event.toEvent())
        return true
    }

    private fun showDatePicker() {
        // Discard previous picker and create a new one every time the date button is tapped.
        datePicker?.dismiss()
        datePicker = null
        // With no date set, the picker opens on today. `MaterialDatePicker` selections are
        // UTC-midnight millis, hence the conversion with `copyAsUtcDate`.
        val eventDate = event.date ?: now()
        val d = MaterialDatePicker.Builder.datePicker()
            .setSelection(eventDate.copyAsUtcDate().timeInMillis)
            .setCalendarConstraints(CalendarConstraints.Builder()
                .setFirstDayOfWeek(firstDayOfWeek).build())
            .build()
        d.addOnPositiveButtonClickListener { l: Long ->
            // Date is assumed to be the start of the day in UTC (midnight).
            val date = localDateFromUtcMillis(l)
            event.date = date
            viewHolder.bind(event)
        }
        // The picker is a child fragment, so it belongs to this dialog's fragment manager.
        d.show(childFragmentManager, "date_picker")
        datePicker = d
    }

    private fun showRepeatDialog() {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(R.string.repeat)
        // `which` is the tapped index in `R.array.repeat_options`, and `eventRepeat` maps that
        // index to a rule, so the array order and that mapping must stay aligned.
        builder.setItems(R.array.repeat_options) { dialog, which ->
            onRepeatSelected(dialog, which) }
        builder.create().show()
    }

    private fun onRepeatSelected(dialog: DialogInterface, which: Int) {
        event.repeat = eventRepeat(which)
        viewHolder.bind(event)
    }

    private fun showTimePicker() {
        timePicker?.dismiss()
        timePicker = null
        // The picker opens on the event's time, or on the current time if none is set.
        val time = event.time ?: now()
        val d = MaterialTimePicker.Builder()
            .setHour(time.get(Calendar.HOUR_OF_DAY))
            .setMinute(time.get(Calendar.MINUTE))
            .setTimeFormat(TimeFormat.CLOCK_24H)
            .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
            .build()
        d.addOnPositiveButtonClickListener { v ->
            onTimeSelected(d, v) }
        d.show(childFragmentManager, "time_picker")
        timePicker = d
    }

    private fun onTimeSelected(d: MaterialTimePicker, v: View) {
        // Only hour and minute come from the picker; the rest of the `Calendar` comes from
        // `now()`. For example, picking 14:30 stores today's calendar with hour 14 and minute 30.
        val time = now()
        time.setTimeOfDay(d.hour, d.minute)
        event.time = time
        viewHolder.bind(event)
    }

    /**
     * Dispatches clicks by view id; `EventFormView` received `this` as its listener, so its
     * buttons arrive here too.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.date_button -> {
                showDatePicker()
            }
            R.id.done_fab -> {
                if (validateAndSave()) {
                    dismiss()
                }
            }
            R.id.time_button -> {
                showTimePicker()
            }
            R.id.reminder_checkbox -> {
                if (disableReminders) {
                    // With reminders disabled, tapping the switch only shows a 3000 ms snackbar,
                    // and `event.isReminder` is left as it was.
                    v!!.showSnackbar(R.string.premium_feature, 3000) // 3 sec
                } else {
                    onReminderToggled((v as MaterialSwitch).isChecked)
                }
            }
            R.id.repeat_dropdown -> showRepeatDialog()
            // Clearing the time leaves the reminder flag as it is; `validateAndSave` then rejects
            // a reminder that has no time.
            R.id.clear_time -> {
                event.time = null
                viewHolder.bind(event)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog recreated from saved state is not rebuilt. It is closed at once, and
        // `onDismiss` still notifies `callback`.
        if (savedInstanceState != null) {
            // A restored dialog is discarded.
            dismiss()
            return
        }
        val args = arguments
        if (args == null) {
            dismiss()
            return
        }
        val e = args.getParcelable<Event?>(EVENT)
        if (e == null) {
            dismiss()
        } else {
            event = EventModel(e)
            newEvent = args.getBoolean(ARG_NEW_EVENT, true)
            disableReminders = args.getBoolean(ARG_DISABLE_REMINDER, false)
        }
        // This line runs only when arguments are present, including the case where the event was
        // missing and the dialog is already dismissing.
        firstDayOfWeek = editingPreference.getFirstDayOfWeek()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_new_event, container, false)

    /**
     * Runs for both saving and cancelling, so `callback.onDismissed` follows `onEvent` after a
     * successful save.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback.onDismissed()
    }

    /**
     * Open pickers are closed when the sheet pauses; clearing the fields makes the next tap create
     * a fresh picker.
     */
    override fun onPause() {
        super.onPause()
        timePicker?.dismiss()
        timePicker = null
        datePicker?.dismiss()
        datePicker = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogNewEventBinding.bind(view)
        // Display labels for repeat rules, passed to `EventFormView`.
        val repeatTypes = resources.getStringArray(R.array.repeat_types)

        viewHolder = EventFormView(
            binding.dateText,
            binding.timeText,
            binding.repeatText,
            binding.addReminderButton,
            binding.weekDaysGrp,
            binding.clear,
            repeatTypes,
            firstDayOfWeek,
            disableReminders,
            this,
            ::onDayCheck
        )

        // Save clicks go through `onClick`, which picks the action by view id.
        binding.saveButton.setOnClickListener(this)
        viewHolder.bind(event)

        // A new event has no useful date yet, so the date picker opens by itself. Posting waits
        // until the sheet's view is attached.
        if (newEvent) {
            // Open the date picker for a new event once the view has been posted.
            view.post {
                showDatePickerDeferred()
            }
        }
    }


}
