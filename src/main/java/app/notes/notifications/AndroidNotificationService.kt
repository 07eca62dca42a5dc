/*
 * Posts two kinds of notifications. onCancelled rebuilds one ongoing list of the notified notes
 * under a fixed id, or cancels it when no lines remain. onNoteEvent posts a reminder for a single
 * note with a defer action and a tap target that opens the note. NoteTextFormatter supplies titles
 * and lines, and RingtoneSettings supplies the sound and vibration choices. On Android O and
 * later, the matching channel is created before each post.
 */
package app.notes.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import app.data.NoteDao
import com.torvero.tonote.R.drawable as DrawableIds
import com.torvero.tonote.R.mipmap as MipmapRes
import com.torvero.tonote.R.string as StringRes
import app.settings.RingtoneSettings
import app.ui.getActivityPendingIntentForCode
import app.ui.uuidHashCode
import com.torvero.tonote.details.OpenNoteActivity
import com.torvero.tonote.events.DeferEventActivity
import com.torvero.tonote.main.MainActivity
import com.torvero.tonote.model.notes.Event
import com.torvero.tonote.model.notes.Note

/**
 * Posts the ongoing notes notification and the reminder notifications.
 */
class AndroidNotificationService(
  private val context: Context,
  private val notificationPreference: RingtoneSettings,
  private val notesGateway: NoteDao,
) : NoteActionListener {

  /**
   * The system service is looked up on first use, so constructing the service does not touch it.
   */
  private val notificationManager: NotificationManager by lazy {
    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
  }

  private fun buildOngoingNotification(lines: List<String>): Notification {
    val builder = NotificationCompat.Builder(context, "com.torvero.tonote.all")
      .setSmallIcon(DrawableIds.ongoingNotificationIcon)
      .setLargeIcon(BitmapFactory.decodeResource(context.resources, MipmapRes.largeIcon))
      .setColor(0x43A047)
      .setPriority(NotificationCompat.PRIORITY_MAX)
      .setOngoing(true)
    // Before Android N an explicit content title is set, and from N on it is left out.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
      builder.setContentTitle(context.getString(StringRes.ongoingNotesTitle))
    }
    // Several lines go into an inbox-style list, a single line becomes the plain content text, and
    // no lines leave the body empty.
    if (lines.size > 1) {
      val inbox = NotificationCompat.InboxStyle()
      lines.forEach { inbox.addLine(it) }
      builder.setStyle(inbox)
    } else if (lines.size == 1) {
      builder.setContentText(lines[0])
    }
    builder.setContentIntent(MainActivity.createMainIntent(context))
    return builder.build()
  }

  private fun cancelOngoingNotification() {
    // Uses the same id that onCancelled posts under, so it removes that notification.
    notificationManager.cancel(732)
  }

  /**
   * Rebuilds the ongoing notification from the notes, or removes it when there is nothing to show.
   */
  override fun onCancelled() {
    val notes = notesGateway.getNotifiedNotes()

    val lines: MutableList<String> = ArrayList()
    // Numbers each note by its position in getNotifiedNotes, e.g. "1:\t". Only the note's first line
    // carries the number.
    notes.forEachIndexed { index, note ->
      NoteTextFormatter(note, "${index + 1}:\t").prefixedLines().forEach(lines::add)
    }

    if (lines.isEmpty()) {
      cancelOngoingNotification()
      return
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      notificationManager.createNotificationChannel(NotificationChannels.createNotifiedChannel())
    }
    val notification = buildOngoingNotification(lines)
    notificationManager.notify(732, notification)
  }

  /**
   * Builds and posts a reminder notification for the note.
   */
  override fun onNoteEvent(note: Note, reminder: Event) {
    val formatter = NoteTextFormatter(note)
    // The ticker falls back from the title to the first non-blank line and only then to the
    // default title, while the content title below skips the line step.
    val ticker = formatter.titleOrDefault {
      formatter.firstLineOrDefault { context.getString(StringRes.defaultNoteTitle) }
    }

    val alarmIntent = DeferEventActivity.createIntent(context, reminder)
    // The request code is derived from the note id, giving the defer activity intent a code tied
    // to this note.
    val deferIntent = context.getActivityPendingIntentForCode(alarmIntent, note.id.uuidHashCode())
    val openNoteIntent = OpenNoteActivity.getNotePendingIntent(context, note.id)
    val deferAction = NotificationCompat.Action.Builder(
      DrawableIds.deferIcon,
      context.getString(StringRes.defer),
      deferIntent
    ).build()
    val builder = NotificationCompat.Builder(context, "com.torvero.tonote.alarm")
      .setContentIntent(openNoteIntent)
      .addAction(deferAction)
      .setSmallIcon(DrawableIds.reminderNotificationIcon)
      .setLargeIcon(BitmapFactory.decodeResource(context.resources, MipmapRes.largeIcon))
      .setTicker(ticker)
      .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
      .setPriority(NotificationCompat.PRIORITY_MAX)
      .setCategory(NotificationCompat.CATEGORY_REMINDER)
      .setColor(0x43A047)
      .setAutoCancel(true)
      .setLights(0xFFFFA500.toInt(), 800, 1000)
      .setContentTitle(formatter.titleOrDefault { context.getString(StringRes.defaultNoteTitle) })
      .setContentText(formatter.nonBlankLines().joinToString())
    // From Android O the sound comes from the channel, so the stored ringtone is applied only on
    // older versions and only when one is set.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      notificationManager.createNotificationChannel(NotificationChannels.createAlarmChannel())
    } else {
      val ringtone = notificationPreference.ringtone
      if (ringtone != null) {
        builder.setSound(ringtone)
      }
    }
    val notification = builder.build()
    // Vibration is requested in the builder defaults and then masked out of the built notification
    // when the setting turns it off.
    if (!notificationPreference.isVibrationEnabled) {
      notification.defaults = notification.defaults and Notification.DEFAULT_VIBRATE.inv()
    }
    // The note id serves as the tag under a fixed id, so a later reminder for the same note
    // replaces the earlier one, while different notes each keep their own.
    notificationManager.notify(note.id.toString(), 733, notification)
  }

  companion object
}
