package com.torvero.tonote.services

import android.content.Context
import android.content.Intent
import app.di.AndroidInjectorHolder
import app.notes.notifications.NotificationCanceller
import app.ui.getUuidExtraOrNull
import dagger.android.DaggerBroadcastReceiver
import widget.WidgetManager
import javax.inject.Inject

/**
 * Receives the reminder alarm that ReminderScheduler sets (action "com.torvero.tonote.REMIND",
 * extra "event_id"): notifies the due events, schedules the next alarm and refreshes the views.
 */
class UpdateReceiver : DaggerBroadcastReceiver(), AndroidInjectorHolder {
    @Inject
    lateinit var notifier: Notifier

    @Inject
    lateinit var widgetManager: WidgetManager

    @Inject
    lateinit var notificationCanceller: NotificationCanceller

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        if (intent?.action != "com.torvero.tonote.REMIND") return
        notificationCanceller.cancelById(intent.getUuidExtraOrNull("event_id"))
        widgetManager.updateAll()
        notifier.notifyNotes(Notifier.Notify.NONE)
    }
}
