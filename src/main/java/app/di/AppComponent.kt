package app.di

import android.content.Context
import app.backup.drive.BackupExporter
import app.settings.SyncPreference
import com.torvero.tonote.MyApp
import app.notes.notifications.NotificationCanceller

/** The application's dependency graph (built by DaggerAppComponent); background jobs reach their services through it. */
interface AppComponent {

    fun inject(app: MyApp)

    fun settings(): SyncPreference

    fun getBackupExporter(): BackupExporter

    /** The reminder processor: moves passed repeats forward and sets the alarm for the next event. */
    fun getReminderScheduler(): NotificationCanceller

    interface AppComponentBuilder {
        fun setContext(context: Context): AppComponentBuilder

        fun build(): AppComponent
    }
}
