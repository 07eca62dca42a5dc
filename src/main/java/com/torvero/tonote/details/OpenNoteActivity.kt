/*
 * Entry activity that opens a note, reached through the pending intents built by the companion
 * object. It passes the note id from the intent to the intent from
 * BaseNoteActivity.createNoteIntent, together with the current editing preference. In onCreate the
 * router is consulted first: when it returns true, the activity only sets the widgets title, and
 * the note is opened later from onUnlocked, which first dismisses the router. Lifecycle and state
 * callbacks are forwarded to the router after each superclass call.
 */
package com.torvero.tonote.details

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import base.BaseActivity
import app.binding.ToolbarFrameBinding
import app.destination.Presenter
import app.di.AndroidInjectorHolder
import app.pin.UnlockListener
import app.settings.EditingPreference
import app.ui.getActivityPendingIntent
import app.ui.getActivityPendingIntentForCode
import app.ui.getUuidExtraOrRandom
import app.ui.putUuidExtra
import app.ui.uuidHashCode
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import injection.HasSupportInjector
import com.torvero.tonote.R.string as StringRes
import java.util.UUID
import javax.inject.Inject

class OpenNoteActivity() : BaseActivity(), UnlockListener, HasSupportInjector, AndroidInjectorHolder {

	@Inject
	lateinit var fragmentInjector: DispatchingAndroidInjector<Any>

	@Inject
	lateinit var editPreference: EditingPreference

	@Inject
	lateinit var router: Presenter

	companion object Companion {
		fun getPendingIntent(context: Context): PendingIntent {
			val intent = Intent(context, OpenNoteActivity::class.java)
			// NEW_TASK with CLEAR_TASK starts the activity in a fresh task, replacing any existing
			// one. TASK_ON_HOME makes Back from that task return to the home screen.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TASK).or(Intent.FLAG_ACTIVITY_TASK_ON_HOME))
			return context.getActivityPendingIntent(intent)
		}

		fun getNotePendingIntent(context: Context, noteId: UUID): PendingIntent {
			val intent = Intent(context, OpenNoteActivity::class.java).apply {
				addFlags(Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TASK).or(Intent.FLAG_ACTIVITY_TASK_ON_HOME))
				putUuidExtra("com.torvero.tonote.NOTE_ID", noteId)
			}
			// PendingIntent matching ignores extras, so the request code is derived from the note
			// id. Without it, intents for different notes would match and share one pending
			// intent.
			return context.getActivityPendingIntentForCode(intent, noteId.uuidHashCode())
		}

		/**
		 * Has no target component. It only carries the note id under the same key that openNote
		 * reads.
		 */
		fun getNoteIntent(noteId: UUID) = Intent().apply {
			putUuidExtra("com.torvero.tonote.NOTE_ID", noteId)
		}
	}

	override fun onUnlocked() {
		router.dismiss()
		intent?.let { openNote(it) }
	}

	override fun androidInjector(): AndroidInjector<Any> = fragmentInjector

	private fun openNote(intent: Intent) {
		val noteId = intent.getUuidExtraOrRandom("com.torvero.tonote.NOTE_ID")
		startActivity(BaseNoteActivity.createNoteIntent(this, noteId, editPreference.get()))
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val binding = ToolbarFrameBinding.inflate(layoutInflater)
		setContentView(binding.root)
		setSupportActionBar(binding.toolbar)

		// A false return opens the note at once. A true return leaves opening to onUnlocked.
		if (router.onCreate(savedInstanceState)) {
			setTitle(StringRes.title_widgets)
		} else {
			intent?.let { openNote(it) }
		}
	}

	override fun onPause() {
		super.onPause()
		router.onPause()
	}

	override fun onPostResume() {
		super.onPostResume()
		router.onPostResume()
	}

	override fun onRestoreInstanceState(savedInstanceState: Bundle) {
		super.onRestoreInstanceState(savedInstanceState)
		router.onRestoreInstanceState(savedInstanceState)
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		router.onSaveInstanceState(outState)
	}
}
