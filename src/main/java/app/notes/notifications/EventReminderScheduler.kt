/*
 * Keeps reminder delivery and the job schedule in step with stored events. cancelById first
 * notifies the events due around the given event. cancelAll then moves passed repeating events
 * beyond now and saves the ones it moved. Finally it schedules the job for the first upcoming
 * event, or cancels it when there is none.
 */
package app.notes.notifications

import com.torvero.tonote.model.notes.Event
import com.torvero.tonote.model.notes.intervalOf
import app.data.EventDao
import app.data.NoteDao
import jobs.JobScheduler
import app.ui.fromMillis
import app.ui.now
import java.util.UUID

/**
 * Moves past events to their next repeat, notifies due events and schedules the job
 * for the next upcoming event.
 */
class EventReminderScheduler(
  private val notificationService: NoteActionListener,
  private val notesGateway: NoteDao,
  private val eventsRepository: EventDao,
  private val jobScheduler: JobScheduler,
) : NotificationCanceller {

  private fun notifyDueEvents(event: Event) {
    val eventMillis = event.timestamp.timeInMillis
    val nowMillis = now().timeInMillis
    val firedAt = minOf(eventMillis, nowMillis)
    // One minute margin on both ends of the interval
    val windowMillis: Long = 60_000
    // For example, an event at 10:00:00 with now at 10:00:30 gives a window from 9:59:00 to
    // 10:01:30.
    val windowStart = firedAt - windowMillis
    val windowEnd = maxOf(eventMillis, nowMillis) + windowMillis
    val interval = intervalOf(fromMillis(windowStart), fromMillis(windowEnd))
    val dueEvents = eventsRepository.getEventsInInterval(interval)
    for (due in dueEvents) {
      // Events with isNotified false, and events whose note no longer exists, are skipped.
      if (!due.isNotified) continue
      val note = notesGateway.getNote(due.noteId) ?: continue
      notificationService.onNoteEvent(note, due)
    }
  }

  override fun cancelAll() {
    val nowMillis = now().timeInMillis
    eventsRepository.getPassedRepeaters().asSequence()
      .map { event ->
        // Move the event forward until its next repeat is after now.
        var modified = false
        while (event.timestamp.timeInMillis <= nowMillis) {
          event.moveToNextRepeat()
          modified = true
        }
        Pair(modified, event)
      }
      .filter { it.first }
      .forEach { eventsRepository.saveEvent(it.second) }
    val events = eventsRepository.getUpcomingEvents()
    if (events.isEmpty()) {
      jobScheduler.cancel()
    } else {
      jobScheduler.schedule(events[0])
    }
  }

  override fun cancelById(eventId: UUID?) {
    if (eventId == null) {
      cancelAll()
      return
    }
    val event = eventsRepository.getEvent(eventId)
    if (event == null) {
      cancelAll()
      return
    }
    // Notifying has to run before cancelAll, which moves due repeating events to their next repeat
    // and would take them out of the window.
    notifyDueEvents(event)
    cancelAll()
  }
}
