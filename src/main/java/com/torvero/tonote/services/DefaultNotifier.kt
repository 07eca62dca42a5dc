/*
 * Broadcasts data changes. Each notify marks sync state as changed and emits the count to
 * subscribers. dispatch runs the notification, widget and reminder side effects selected by a
 * Notify.
 */
package com.torvero.tonote.services

import app.notes.notifications.NoteActionListener
import app.notes.notifications.NotificationCanceller
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.settings.SyncPreference
import widget.WidgetManager

class DefaultNotifier(
    private val syncPreference: SyncPreference,
    private val widgetManager: WidgetManager,
    private val reminderProcessor: NotificationCanceller,
    private val notificationService: NoteActionListener
) :
    Notifier {

    /**
     * A PublishSubject delivers only the values emitted after subscription.
     */
    private val notesSubject: PublishSubject<Int> = PublishSubject.create()
    private val colorsSubject: PublishSubject<Int> = PublishSubject.create()

    override fun notesChanges(): Observable<Int> = notesSubject
    override fun colorsChanges(): Observable<Int> = colorsSubject

    override fun notifyNotes(task: Notifier.Notify, count: Int) {
        syncPreference.markChanged()

        notesSubject.onNext(count)
        dispatch(task)
    }

    override fun notifyColors(count: Int) {
        syncPreference.markChanged()

        // Widgets refresh on every color change, whatever the flags.
        widgetManager.updateAll()
        colorsSubject.onNext(count)
    }

    override fun dispatch(task: Notifier.Notify) {
        // Each flag acts independently, so NONE does nothing here.
        if (task.notification)
            notificationService.onCancelled()

        if (task.widgets)
            widgetManager.updateAll()

        if (task.reminders)
            reminderProcessor.cancelAll()
    }
}
