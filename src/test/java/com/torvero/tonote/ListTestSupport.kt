/*
 * Shared helpers for the list tests. They start MainActivity with notes saved, find views by
 * walking the view tree, and carry out taps, long-presses, swipes and menu actions, each followed
 * by idle so the main looper runs queued work. Two helpers read private fields by reflection: the
 * ItemTouchHelper callback and the AppCompat action mode.
 */
package com.torvero.tonote

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.SnackbarContentLayout
import com.torvero.tonote.main.MainActivity
import com.torvero.tonote.model.notes.Note
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The list tests' user steps: start, find a row, tap or long-press it, pick an action. */
internal fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350))

/**
 * Notes are saved after setup, and refresh then notifies the list so they appear without a
 * restart.
 */
internal fun startMain(vararg notes: Note): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    .also { app -> notes.forEach(app.notesGatewayService::saveNote); app.refresh() }

internal fun MainActivity.refresh() { updateService.notifyNotes(); idle() }

internal fun MainActivity.page(): View = router.currentFragment()!!.requireView()

internal fun MainActivity.stored(note: Note) = notesGatewayService.getNote(note.id)

/**
 * Pre-order walk: the view itself first, then each child's subtree in child order.
 */
internal fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

internal fun View.texts() = all().filterIsInstance<TextView>().map { it.text.toString() }

internal fun View.recycler() = all().filterIsInstance<RecyclerView>().first()

/**
 * Only attached children are searched, so the row must be laid out. The first row with a text
 * containing the string is returned.
 */
internal fun RecyclerView.row(text: String): View = (0 until childCount).map(::getChildAt).first { v -> v.texts().any { it.contains(text) } }

internal fun RecyclerView.shows(text: String) = texts().any { it.contains(text) }

/**
 * Reads ItemTouchHelper's private mCallback so that tests can call onSwiped and onMove directly.
 */
internal fun RecyclerView.touch() = (0 until itemDecorationCount).map(::getItemDecorationAt).filterIsInstance<ItemTouchHelper>().first()
    .let { ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(it) as ItemTouchHelper.Callback }

internal fun View.tap(long: Boolean = false) {
    // Acts on the first view in the subtree, starting with the view itself, that is long-clickable
    // or has a click listener, depending on long.
    all().first { if (long) it.isLongClickable else it.hasOnClickListeners() }.let { if (long) it.performLongClick() else it.performClick() }
    idle()
}

internal fun MainActivity.act(list: RecyclerView, title: String, itemId: Int) {
    list.row(title).tap(long = true)
    // The action mode started by the long-press is read from the AppCompat delegate's private
    // mActionMode field.
    val mode = delegate.javaClass.getDeclaredField("mActionMode").apply { isAccessible = true }.get(delegate) as ActionMode
    Thread.sleep(320) // the list takes one action per 300 ms
    mode.menu.performIdentifierAction(itemId, 0); idle()
}

internal fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

internal fun confirm() { dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle() }

internal fun MainActivity.snackbarAction(message: Int) {
    (1..30).firstNotNullOf {
        idle()
        window.decorView.all().filterIsInstance<SnackbarContentLayout>().lastOrNull { it.messageView.text.toString() == getString(message) }
    }.actionView.performClick()
    idle()
}

internal fun MainActivity.drawer(itemId: Int) { findViewById<NavigationView>(R.id.navigation).menu.performIdentifierAction(itemId, 0); idle() }
