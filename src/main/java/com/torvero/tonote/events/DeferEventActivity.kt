/*
 * Shows the dialog for one stored event in its own activity, started from the intent that
 * createIntent builds with the event id as an extra. onCreate applies the theme's navigation bar
 * style, looks the event up by that id, and hands it to the injected ReminderNotifier; if the
 * lookup returns null the activity finishes without showing anything. The activity is also the
 * NoteEventListener for that dialog: onEvent saves the changed event, calls cancelAll on the
 * canceller and finishes, while onDismissed only finishes. onCreate reads the injected fields, so
 * they must be populated before it runs.
 */
package com.torvero.tonote.events

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torvero.tonote.model.notes.Event
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import app.data.EventDao
import app.di.AndroidInjectorHolder
import app.event.editor.NoteEventListener
import app.event.editor.ReminderNotifier
import injection.HasSupportInjector
import app.notes.notifications.NotificationCanceller
import app.settings.ThemeManager
import app.ui.getUuidExtraOrRandom
import app.ui.putUuidExtra
import javax.inject.Inject

class DeferEventActivity : AppCompatActivity(), AndroidInjectorHolder, HasSupportInjector, NoteEventListener {

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var eventsRepository: EventDao

    @Inject
    lateinit var reminderProcessor: NotificationCanceller

    @Inject
    lateinit var eventDialogProvider: ReminderNotifier

    @Inject
    lateinit var themePreference: ThemeManager

    override fun androidInjector(): AndroidInjector<Any> = fragmentInjector

    override fun onEvent(event: Event) {
        eventsRepository.saveEvent(event)
        // Runs only after the event has been saved, so the save happens first.
        reminderProcessor.cancelAll()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themePreference.currentTheme.applyNavBarStyle(this)
        val event = eventsRepository.getEvent(intent.getUuidExtraOrRandom("com.torvero.tonote.event_id")) ?: run {
            finish()
            return
        }
        // Close open system dialogs before showing the event dialog
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // From Android 12 (S) on, ordinary apps can no longer send
            // ACTION_CLOSE_SYSTEM_DIALOGS, so the broadcast is limited to older versions.
            sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
        }
        eventDialogProvider.notifyEvent(event, false)
    }

    override fun onDismissed() {
        finish()
    }

    companion object {

        /**
         * Creates intent that opens this activity for [event]
         * @param context context of creation
         * @param event event to show
         */
        fun createIntent(context: Context, event: Event) =
            Intent(context, DeferEventActivity::class.java).apply {
                putUuidExtra("com.torvero.tonote.event_id", event.id)
                // CLEAR_TASK only takes effect together with NEW_TASK. NEW_TASK also lets a
                // non-activity context start this activity. NO_HISTORY drops it from the back
                // stack once the user leaves it.
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
    }
}
