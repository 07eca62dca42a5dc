/*
 * Places widgets on Robolectric's shadow AppWidgetManager, runs their configure activities and
 * reads what a home screen would show: list rows come from building NotesWidgetService with the
 * intent stored in the widget's last RemoteViews and asking its factory for each row. Notes are
 * written through the gateway of the MainActivity kept in the lateinit field, so start() must run
 * before save() or any read of stored notes; notifyNotes and idle then carry the change out to the
 * widgets. Private fields of RemoteViews actions and of the shadow are read by reflection, so
 * these helpers depend on those internal field names.
 */
package com.torvero.tonote

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.torvero.tonote.main.MainActivity
import com.torvero.tonote.main.SelectNoteActivity
import com.torvero.tonote.model.notes.Note
import com.torvero.tonote.services.NoteActionReceiver
import com.torvero.tonote.services.widget.AllNotesWidgetConfigureActivity
import com.torvero.tonote.services.widget.AllWidget
import com.torvero.tonote.services.widget.NotesWidgetService
import com.torvero.tonote.services.widget.OneNoteWidget
import com.torvero.tonote.services.widget.OneNoteWidgetConfigureActivity
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {

    @get:Rule val schedulers = RxTestSchedulers()

    private val context get() = ApplicationProvider.getApplicationContext<MyApp>()
    /**
     * The shadowed AppWidgetManager acts as the home screen host that places widgets and holds
     * their views.
     */
    private val host get() = shadowOf(AppWidgetManager.getInstance(context))

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private lateinit var main: MainActivity

    private fun start() {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        // The activity is built without an intent and only serves as access to its gateway and
        // update service.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    private fun save(note: Note) {
        main.notesGatewayService.updateNote(note)
        // notifyNotes followed by idle lets listeners, widgets included, see the change before the
        // next check.
        main.updateService.notifyNotes()
        idle()
    }

    /** A RemoteViews action's [field], as a launcher reads it. */
    private fun <T> action(views: RemoteViews, field: String): T = ReflectionHelpers.getField<List<Any>>(views, "mActions")
        .first { a -> a.javaClass.declaredFields.any { it.name == field } }.let { ReflectionHelpers.getField(it, field) }

    /** The rows a home screen shows: it binds the service that the widget's list names. */
    private fun remoteRows(widgetId: Int): List<RemoteViews> {
        // The shadow keeps a record per widget id whose lastRemoteViews are the views the provider
        // last pushed; their first action holding mIntent gives the intent of the widget's list.
        val info = ReflectionHelpers.getField<Map<Int, Any>>(host, "widgetInfos")[widgetId]
        val intent = action<Intent>(ReflectionHelpers.getField(info, "lastRemoteViews"), "mIntent")
        // The service is created and its factory asked for as a launcher would, then rows are read
        // right after onCreate, as many as factory.count reports.
        val factory = Robolectric.buildService(NotesWidgetService::class.java, intent).create().get().onGetViewFactory(intent)
        factory.onCreate()
        return (0 until factory.count).map { factory.getViewAt(it) }
    }

    /**
     * Each RemoteViews is inflated into a real view with a FrameLayout as parent.
     */
    private fun rows(widgetId: Int) = remoteRows(widgetId).map { it.apply(context, FrameLayout(context)) }

    /**
     * Depth-first search returning the first CardView, the view itself included, or null if there
     * is none.
     */
    private fun card(view: View): View? = if (view is androidx.cardview.widget.CardView) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { card(g.getChildAt(it)) } }

    /**
     * Starts a configure activity the way a launcher does, with only the widget id as an extra.
     */
    private fun <T : Activity> configure(cls: Class<T>, widgetId: Int) =
        Robolectric.buildActivity(cls, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().get()

    /**
     * FIND_VIEWS_WITH_TEXT matches views whose text contains the given text, ignoring case.
     */
    private fun View.has(text: String) = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    @Test
    fun configuredWidgetsShowNotesAndTickLines() {
        start()
        save(Note("Shopping", "Milk and bread"))
        val packing = Note("Packing", "Tent\nBoots")
        // "00" has one character for each of the two content lines; after the second line is
        // ticked the test expects "01".
        packing.checkings = "00"
        save(packing)

        // all-notes widget: placed, configured, then it lists every note
        val all = host.createWidget(AllWidget::class.java, R.layout.widget_notes)
        val allConfig = configure(AllNotesWidgetConfigureActivity::class.java, all)
        allConfig.findViewById<View>(R.id.form_fab).performClick()
        idle()
        // The confirm button must set RESULT_OK, which tells the launcher that configuration
        // succeeded.
        assertEquals(Activity.RESULT_OK, shadowOf(allConfig).resultCode)
        assertTrue(listOf("Shopping", "Milk and bread", "Packing").all { t -> rows(all).any { it.has(t) } })

        // one-note widget: the note is picked from the list
        val one = host.createWidget(OneNoteWidget::class.java, R.layout.widget_one_note)
        val oneConfig = configure(OneNoteWidgetConfigureActivity::class.java, one)
        oneConfig.findViewById<View>(R.id.resetButton).performClick()
        // The reset button starts a note picker for a result; its intent is taken from the shadow
        // to build SelectNoteActivity.
        val pick = shadowOf(oneConfig).nextStartedActivityForResult.intent
        val select = Robolectric.buildActivity(SelectNoteActivity::class.java, pick).setup().get()
        idle()
        val list = select.findViewById<RecyclerView>(R.id.list)
        // Laying the list out in 1000 by 2000 makes it bind the rows that the search below looks
        // through.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.has("Packing") }
        // The click goes to the first CardView inside the row showing "Packing".
        card(row)!!.performClick()
        idle()
        // Activities built separately do not pass results to each other, so the picker's result
        // code and intent are handed to the configure activity through its shadow.
        shadowOf(oneConfig).receiveResult(pick, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        idle()
        assertEquals(Activity.RESULT_OK, shadowOf(oneConfig).resultCode)
        // getViewFor gives the view inflated from the widget's current RemoteViews, so the title
        // reflects the chosen note.
        assertEquals("Packing", host.getViewFor(one).findViewById<TextView>(R.id.widget_title).text.toString())
        val lines = rows(one)
        assertEquals(listOf("Tent", "Boots"), lines.map { it.findViewById<TextView>(R.id.line_text).text.toString() })

        // ticking the second line sends its fill-in to NoteActionReceiver, which stores it
        val fillIn = ReflectionHelpers.getField<Intent>(action<Any>(remoteRows(one)[1], "mResponse"), "mFillIntent")
        // With flags 0, fillIn copies action, data and similar fields only where the receiver
        // intent has none, while extras from the row are merged in.
        context.sendBroadcast(NoteActionReceiver.createReceiverIntent(context).apply { fillIn(fillIn, 0) })
        idle()
        assertEquals("01", main.notesGatewayService.getNote(packing.id)!!.checkings)

        // editing a note updates its widgets
        save(main.notesGatewayService.getNote(packing.id)!!.apply { title = "Camping" })
        assertEquals("Camping", host.getViewFor(one).findViewById<TextView>(R.id.widget_title).text.toString())
    }

    @Test
    fun widgetsWithoutNotesShowNothing() {
        start()
        val all = host.createWidget(AllWidget::class.java, R.layout.widget_notes)
        configure(AllNotesWidgetConfigureActivity::class.java, all).findViewById<View>(R.id.form_fab).performClick()
        idle()
        // A configured all-notes widget with no stored notes yields a factory whose count is 0.
        assertTrue(rows(all).isEmpty())
    }
}
