/*
 * Opens the event editing dialog on the activity's support fragment manager, either for a new
 * event made for a note or for an existing event, with reminders disabled when the call comes from
 * a reminder.
 */
package app.event.editor

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.settings.EditingPreference
import com.torvero.tonote.model.notes.Event
import java.util.UUID

class EventDialogLauncher(activity: AppCompatActivity, private val editingPreference: EditingPreference) :
  ReminderNotifier {

  private val fragmentManager: FragmentManager = activity.supportFragmentManager

  override fun notifyById(noteId: UUID, fromReminder: Boolean) {
    // 1: reminder, 2: event without a time of day
    val type = when {
      // A new event starts as a reminder only when the preference asks for it and the call does
      // not come from a reminder.
      editingPreference.isReminderDefault && !fromReminder -> 1
      else -> 2
    }
    val event = Event(noteId = noteId, type = type)
    EventEditDialog
      .newInstance(event, newEvent = true, disableReminders = fromReminder)
      .show(fragmentManager, "event_dialog")
  }

  override fun notifyEvent(event: Event, fromReminder: Boolean) {
    EventEditDialog
      .newInstance(event, newEvent = false, disableReminders = fromReminder)
      .show(fragmentManager, "event_dialog")
  }
}
