package com.torvero.tonote

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.RecyclerView
import com.torvero.tonote.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Steps the list tests take as a user would: start the app, find a row, long-press, pick an action. */
internal fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350))

internal fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

internal fun MainActivity.refresh() { updateService.notifyNotes(); idle() }

internal fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

internal fun View.recycler(): RecyclerView = this as? RecyclerView
    ?: (this as ViewGroup).let { g -> (0 until g.childCount).firstNotNullOf { runCatching { g.getChildAt(it).recycler() }.getOrNull() } }

internal fun RecyclerView.row(text: String): View =
    (0 until childCount).map { getChildAt(it) }.first { v -> v.texts().any { it.contains(text) } }

internal fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

/** The view of a row that takes taps (a card inside the row, or the row itself). */
internal fun View.tap(long: Boolean = false) {
    all().first { if (long) it.isLongClickable else it.hasOnClickListeners() }.let { if (long) it.performLongClick() else it.performClick() }
    idle()
}

internal fun RecyclerView.shows(text: String) = (0 until childCount).any { i -> getChildAt(i).texts().any { it.contains(text) } }

/** Long-presses the row (starting the selection) and picks the action mode's menu item. */
internal fun MainActivity.act(list: RecyclerView, title: String, itemId: Int) {
    list.row(title).tap(long = true)
    val mode = delegate.javaClass.getDeclaredField("mActionMode").apply { isAccessible = true }.get(delegate) as ActionMode
    Thread.sleep(320) // the list takes one action per 300 ms
    mode.menu.performIdentifierAction(itemId, 0); idle()
}

internal fun confirm() { (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle() }

/** Clicks the action of the snackbar that shows the given message. */
internal fun MainActivity.snackbarAction(message: Int) {
    val bar = (1..30).firstNotNullOf {
        idle()
        window.decorView.all().filterIsInstance<com.google.android.material.snackbar.SnackbarContentLayout>()
            .lastOrNull { it.messageView.text.toString() == getString(message) }
    }
    bar.actionView.performClick()
    idle()
}

internal fun MainActivity.drawer(itemId: Int) {
    findViewById<com.google.android.material.navigation.NavigationView>(R.id.navigation).menu.performIdentifierAction(itemId, 0); idle()
}
