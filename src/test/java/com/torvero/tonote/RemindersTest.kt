/*
 * Follows reminders from setup to delivery. An event is set in the event editor dialog, saved with
 * its note and scheduled as an exact alarm. The alarm fires into a notification whose defer action
 * reopens the editor, and the note is listed on the events page for its day. Other tests send the
 * reminder broadcast directly or run the periodic updater through WorkManager's test driver,
 * checking that passed repeats move forward while the one scheduled alarm follows the stored time.
 * Helpers drain the main looper after every click so dialogs and saves settle before the next
 * step.
 */
package com.torvero.tonote

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.db.NotesSortOrder
import app.calendar.events.EventsFragment
import app.event.editor.EventEditDialog
import app.event.editor.EventModel
import app.ui.putUuidExtra
import com.google.android.material.R as M
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.torvero.tonote.details.NewNoteActivity
import com.torvero.tonote.events.DeferEventActivity
import com.torvero.tonote.main.MainActivity
import com.torvero.tonote.model.notes.*
import com.torvero.tonote.services.UpdateReceiver
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class RemindersTest {

    @get:Rule val schedulers = RxTestSchedulers()

    private val context get() = ApplicationProvider.getApplicationContext<MyApp>()
    /**
     * Robolectric's alarm shadow records the alarms that are set, so tests read and fire them
     * instead of waiting.
     */
    private val alarms get() = shadowOf(context.getSystemService(AlarmManager::class.java))
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java))

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(root: View, id: Int) {
        root.findViewById<View>(id).performClick()
        idle()
    }

    private fun editor(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentByTag("event_dialog") as EventEditDialog

    /**
     * Opens the time picker from the dialog, sets hour and minute from the given time and presses
     * OK; seconds and milliseconds are not passed on.
     */
    private fun pickTime(dialog: EventEditDialog, time: Calendar) {
        click(dialog.requireView(), R.id.time_button)
        val picker = dialog.childFragmentManager.findFragmentByTag("time_picker") as MaterialTimePicker
        picker.hour = time[Calendar.HOUR_OF_DAY]
        picker.minute = time[Calendar.MINUTE]
        click(picker.requireDialog().window!!.decorView, M.id.material_timepicker_ok_button)
    }

    @Test
    fun dailyReminderFromEditorFiresAndDefers() {
        // the editor sets times on today's date: stay clear of midnight; a repeat saved after
        // its time has passed moves a day on, so the picked times lie minutes ahead
        val left = 86_401_000 - (System.currentTimeMillis() + Calendar.getInstance().let { it[Calendar.ZONE_OFFSET] + it[Calendar.DST_OFFSET] }) % 86_400_000
        if (left < 480_000) Thread.sleep(left)
        // Makes exact alarms report as allowed, so the reminder can be scheduled as one.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Gives WorkManager a synchronous test setup so the app's work requests can be enqueued
        // under Robolectric.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        click(main.window.decorView, R.id.fab)
        val controller = Robolectric.buildActivity(NewNoteActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        idle()
        val note = controller.get()
        note.findViewById<EditText>(R.id.scrollEditText).setText("Call mum")
        click(note.window.decorView, R.id.keypadButtonSix)
        click(note.window.decorView, R.id.keypadButtonOne)

        val dialog = editor(note)
        val datePicker = dialog.childFragmentManager.findFragmentByTag("date_picker") as MaterialDatePicker<*>
        // Confirms the date picker's preselected date; the time is still unset at this point.
        click(datePicker.requireDialog().window!!.decorView, M.id.confirm_button)
        // a reminder without a time keeps the dialog open and marks the time
        click(dialog.requireView(), R.id.reminder_checkbox)
        click(dialog.requireView(), R.id.done_fab)
        assertNotNull(dialog.requireView().findViewById<TextView>(R.id.time_button).error)
        // Five minutes ahead with seconds and milliseconds zeroed, so it matches the stored
        // timestamp exactly.
        val at = Calendar.getInstance().apply { add(Calendar.MINUTE, 5); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        pickTime(dialog, at)
        // The dropdown opens a list dialog; position 1 is picked, which the stored event must then
        // show as REPEAT_DAY.
        click(dialog.requireView(), R.id.repeat_dropdown)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        idle()
        click(dialog.requireView(), R.id.done_fab)
        shadowOf(note).clickMenuItem(R.id.action_save)
        // Idling after destroy lets work posted by the save run before the stored note is read.
        controller.pause().stop().destroy()
        idle()

        val stored = note.noteGateway.observeNotesByFolderFilter(NotesSortOrder(0, false, false), null).blockingGet()
            .map { note.noteGateway.getNote(it.id)!! }.single()
        val event = stored.events.single()
        assertEquals(at.timeInMillis, event.timestamp.timeInMillis)
        assertEquals(REPEAT_DAY, event.repeat)
        // the notify toggle puts the note in the ongoing notification
        assertTrue(notifications.getNotification(732).extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("Call mum"))
        // Exactly one alarm, set for the picked time.
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(at.timeInMillis, alarm.triggerAtTime)

        // fireAlarm sends the alarm's pending intent; idling then runs what it posts, here the
        // reminder notification.
        alarms.fireAlarm(alarm)
        idle()
        val posted = notifications.getNotification(stored.id.toString(), 733)
        assertEquals("Call mum", posted.extras.getString(Notification.EXTRA_TITLE))
        val defer = posted.actions.single()
        assertEquals(context.getString(R.string.defer), defer.title)

        // The defer action's pending intent carries the intent for DeferEventActivity, which is
        // built here and shows the same event editor under the same tag.
        val deferController = Robolectric.buildActivity(DeferEventActivity::class.java, shadowOf(defer.actionIntent).savedIntent).setup()
        idle()
        val deferDialog = editor(deferController.get())
        // One minute after the first time, so six minutes ahead of the start and still within the
        // eight-minute margin.
        val later = (at.clone() as Calendar).apply { add(Calendar.MINUTE, 1) }
        pickTime(deferDialog, later)
        click(deferDialog.requireView(), R.id.done_fab)
        assertEquals(later.timeInMillis, deferController.get().eventsRepository.getEvent(event.id)!!.timestamp.timeInMillis)
        // single(): the deferred time replaced the alarm rather than adding a second one.
        assertEquals(later.timeInMillis, alarms.scheduledAlarms.single().triggerAtTime)

        // the events page lists the note for its month and for its day
        val events = Robolectric.buildActivity(MainActivity::class.java,
            Intent(context, MainActivity::class.java).putExtra("com.torvero.tonote.FRAGMENT", "events")).setup().get()
        idle()
        // Re-reads the list on each call, since a day click refilters it.
        val listed = { ArrayList<View>().also { events.findViewById<View>(R.id.recycler_view).findViewsWithText(it, "Call mum", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
        assertTrue(listed())
        val page = events.supportFragmentManager.fragments.filterIsInstance<EventsFragment>().single()
        page.onDayClick(later.time)
        idle()
        assertTrue(listed())
        // 86_400_000 ms back lands on the previous day, where the note must not be listed.
        page.onDayClick(Date(later.timeInMillis - 86_400_000))
        idle()
        assertFalse(listed())
    }

    @Test
    fun firedRepeatMovesToNextDayAndWeekDaysWithoutDayStayPut() {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val notes = Robolectric.buildActivity(MainActivity::class.java).setup().get().notesGatewayService
        idle()
        // Due one minute ago, so both events have already passed when the reminder is sent.
        val due = Calendar.getInstance().apply { add(Calendar.MINUTE, -1) }
        val note = Note("Water plants", "")
        val daily = Event(note.id, due.clone() as Calendar, Event.REMINDER, REPEAT_DAY)
        // "On week days" with no day ticked, as the editor hands it on
        val weekDays = EventModel(Event(note.id, due.clone() as Calendar, Event.REMINDER))
            .apply { repeat = eventRepeat(REPEAT_WEEK_DAYS) }.toEvent()
        notes.updateNote(Note(note.id, note.edited, note.title, "", false, false, Color.DEFAULT, null, "", arrayOf(daily, weekDays)))

        // vibration switched off in the settings
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("notification_only_alert_once", false).commit()
        // Sends the reminder broadcast for the daily event directly, with its id as the extra.
        context.sendBroadcast(Intent(context, UpdateReceiver::class.java).setAction("com.torvero.tonote.REMIND").putUuidExtra("event_id", daily.id))
        idle()
        val posted = notifications.getNotification(note.id.toString(), 733)
        assertEquals("Water plants", posted.extras.getString(Notification.EXTRA_TITLE))
        // With this setting false, neither the insistent flag nor default vibration is set.
        assertEquals(0, posted.flags and Notification.FLAG_INSISTENT)
        assertEquals(0, posted.defaults and Notification.DEFAULT_VIBRATE)
        val stored = notes.getNote(note.id)!!.events.associateBy { it.id }
        val nextDay = (due.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) }
        assertEquals(nextDay.timeInMillis, stored[daily.id]!!.timestamp.timeInMillis)
        // The week-days event with no day ticked keeps its passed time instead of moving.
        assertEquals(weekDays.timestamp.timeInMillis, stored[weekDays.id]!!.timestamp.timeInMillis)
        // single(): only the moved daily event gets an alarm, set for the next day.
        assertEquals(nextDay.timeInMillis, alarms.scheduledAlarms.single().triggerAtTime)
    }

    @Test
    fun dailyUpdaterMovesPassedRepeatsAndKeepsOtherWork() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // blockingAwait returns only once the backup work is scheduled, so it exists before the
        // updater runs.
        main.jobScheduler.scheduleBackup().blockingAwait() // as the backup settings switch it on
        val passed = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, -1) }
        val note = Note("Bins out", "")
        val weekly = Event(note.id, passed.clone() as Calendar, Event.REMINDER, REPEAT_WEEK)
        main.notesGatewayService.updateNote(Note(note.id, note.edited, note.title, "", false, false, Color.DEFAULT, null, "", arrayOf(weekly)))

        val work = WorkManager.getInstance(context)
        // The updater's unique work already exists here without the test enqueuing it; single()
        // fails if it is missing or duplicated.
        val updater = work.getWorkInfosForUniqueWork("reminder_updater_job").get().single()
        // Marking both the initial delay and the period delay as met makes the test driver run the
        // periodic worker now.
        WorkManagerTestInitHelper.getTestDriver(context)!!.run { setInitialDelayMet(updater.id); setPeriodDelayMet(updater.id) }
        idle()
        assertEquals(WorkInfo.State.ENQUEUED, work.getWorkInfosForUniqueWork("backup_job").get().single().state)
        // A periodic worker returns to ENQUEUED after a run, and the backup work beside it stays
        // enqueued.
        assertEquals(WorkInfo.State.ENQUEUED, work.getWorkInfoById(updater.id).get()!!.state)
        // Seven days after the passed time, which is one weekly step.
        val nextWeek = (passed.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 7) }
        assertEquals(nextWeek.timeInMillis, main.notesGatewayService.getNote(note.id)!!.events.single().timestamp.timeInMillis)
        assertEquals(nextWeek.timeInMillis, alarms.scheduledAlarms.single().triggerAtTime)
    }

    @Test
    fun yearlyLeapDayEventShowsOnTheNextLeapDay() {
        val leapDay = Calendar.getInstance().apply { set(2024, Calendar.FEBRUARY, 29, 9, 0, 0) }
        val february = Calendar.getInstance().apply { set(2028, Calendar.FEBRUARY, 10) }
        // The event is stored on a leap day. Asked for a later February in a leap year, forMonth
        // must give exactly one occurrence, on the 29th.
        assertEquals(29, YearRepeat.forMonth(leapDay, monthOf(february)).single().get(Calendar.DAY_OF_MONTH))
    }
}
