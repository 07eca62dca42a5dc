/*
 * Shows note events in a list together with a compact month calendar, in one of three states: all
 * events, one month or one day. The current state lives in a BehaviorSubject; calendar callbacks,
 * menu items and state restoration push new states through setState. In onViewCreated, the state
 * is combined with a counter of note changes to load events from EventDao on the io scheduler. The
 * events are grouped per note into EventVM rows for the adapter and into calendar dots. Adapter
 * clicks pass through createActionSource, where deletion needs confirmation, and then reach
 * onAction, except that the color action goes through the color picker and changeColor.
 */
package app.calendar.events

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.NoteFragment
import app.binding.CalendarBinding
import ui.colorselect.ColorPickListener
import ui.colorselect.ColorPickerDialog
import com.torvero.tonote.details.BaseNoteActivity
import com.torvero.tonote.model.notes.Event
import com.torvero.tonote.services.Notifier
import com.github.sundeepk.compactcalendarview.CompactCalendarView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import app.data.ColorDao
import app.data.EventDao
import app.data.NoteDao
import app.data.ReminderDao
import app.destination.Presenter
import app.di.AndroidInjectorHolder
import eventlist.ActionHandler
import eventlist.EventVM
import eventlist.EventsAdapter
import eventlist.SwipeCallback
import injection.HasSupportInjector
import com.torvero.tonote.R
import app.settings.EditingPreference
import app.share.ShareService
import app.ui.animateRotateScale
import app.ui.formatFullDate
import app.ui.fromMillis
import app.ui.hideScaled
import app.ui.isRtl
import app.ui.showSnackBar
import com.github.sundeepk.compactcalendarview.domain.Event as CalendarEvent
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import app.util.Analytics
import app.util.ThemeColors
import java.util.Calendar
import java.util.Date
import java.util.UUID
import javax.inject.Inject

class EventsFragment : NoteFragment(),
	CompactCalendarView.CompactCalendarViewListener,
	AndroidInjectorHolder,
	ActionHandler,
	ColorPickListener,
	HasSupportInjector {

	@Inject
	lateinit var fragmentInjector: DispatchingAndroidInjector<Any>
	@Inject
	lateinit var editingPreference: EditingPreference
	@Inject
	lateinit var noteRepository: ReminderDao
	@Inject
	lateinit var updateService: Notifier
	@Inject
	lateinit var eventsRepository: EventDao
	@Inject
	lateinit var noteGateway: NoteDao
	@Inject
	lateinit var settingsStore: Presenter
	@Inject
	lateinit var shareService: ShareService
	@Inject
	lateinit var colorsRepository: ColorDao
	private lateinit var colors: ThemeColors
	private lateinit var binding: CalendarBinding
	private lateinit var eventsAdapter: EventsAdapter
	/**
	 * Seeded with a MonthEvents, so the subject always holds a value and currentState can use !!
	 * safely. Each new subscriber, such as getEvents, first receives the latest state.
	 */
	private val stateSubject: BehaviorSubject<EventArgs> = BehaviorSubject.createDefault(
		MonthEvents()
	)

	/**
	 * Holds one load result. The state and reload index travel with the lists so the calendar
	 * subscription can decide whether its dots need redrawing.
	 */
	data class EventsViewModel(
		val forList: List<EventVM>,
		val forCalendar: List<CalendarEvent>,
		val state: EventArgs,
		val index: Int
	)

	private val currentState: EventArgs
		get() = stateSubject.value!!

	/**
	 * Carries picked color IDs from onColorSelected to applyColor. Being a PublishSubject, it
	 * drops any pick made before applyColor subscribes.
	 */
	private val colorChangeSubject: PublishSubject<UUID> = PublishSubject.create()

	private fun setState(value: EventArgs) {
		stateSubject.onNext(value)
		// The menu items depend on the state, so the menu is prepared again after each change.
		activity?.invalidateOptionsMenu()
	}

	override fun androidInjector(): AndroidInjector<Any> = fragmentInjector

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setHasOptionsMenu(true)
		// The adapter is created once per fragment, not once per view, so onDestroyView clears its
		// selections rather than discarding it.
		eventsAdapter = EventsAdapter(this, activity as AppCompatActivity)
		colors = ThemeColors(requireContext())
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		inflater.inflate(R.menu.events, menu)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = CalendarBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onDestroyView() {
		eventsAdapter.clearSelections()
		super.onDestroyView()
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			R.id.action_all_events -> {
				showOverview()
				binding.calendarView.hideCalendarWithAnimation()
				true
			}
			R.id.action_calendar -> {
				val calendarView = binding.calendarView
				// Switching back to the calendar reuses onMonthScroll with the calendar's shown
				// month, which sets the title, fab and MonthEvents state in one place.
				onMonthScroll(calendarView.firstDayOfCurrentMonth)
				calendarView.setVisibility(View.VISIBLE)
				calendarView.showCalendarWithAnimation()
				true
			}
			else -> false
		}
	}

	override fun onPrepareOptionsMenu(menu: Menu) {
		// Exactly one of the two toggle items is visible: the calendar item in AllEvents, and the
		// all-events item in any other state.
		if (currentState is AllEvents) {
			menu.findItem(R.id.action_calendar).isVisible = true
			menu.findItem(R.id.action_all_events).isVisible = false
		} else {
			menu.findItem(R.id.action_calendar).isVisible = false
			menu.findItem(R.id.action_all_events).isVisible = true
		}
	}

	override fun onColorSelected(colorId: UUID) {
		colorChangeSubject.onNext(colorId)
	}

	override fun onSaveInstanceState(outState: Bundle) {
		// The state written here is read back by EventArgs.fromBundle in onViewStateRestored.
		currentState.saveTo(outState)
		super.onSaveInstanceState(outState)
	}

	override fun onStart() {
		super.onStart()
		// Title, fab and calendar selection are not driven by the state stream, so they are
		// reapplied from currentState each time the fragment starts. DayEvents uses 0 for the fab
		// and the other states use 8, matching onDayClick and onMonthScroll.
		when (val state = currentState) {
			AllEvents -> {
				activity?.setTitle(R.string.events_title)
				binding.fab.animateRotateScale(8)
				binding.calendarView.setVisibility(View.GONE)
			}
			is MonthEvents -> {
				activity?.setTitle(state.firstDay.formatFullDate())
				binding.fab.animateRotateScale(8)
				binding.calendarView.setCurrentDate(null)
			}
			is DayEvents -> {
				activity?.setTitle(state.day.formatFullDate())
				binding.fab.animateRotateScale(0)
				binding.calendarView.setCurrentDate(state.day.time)
			}
		}
	}

	override fun onViewStateRestored(savedInstanceState: Bundle?) {
		super.onViewStateRestored(savedInstanceState)
		savedInstanceState?.let {
			// This runs after onViewCreated, so the restored state reaches subscriptions that
			// already exist, and getEvents reloads for it.
			setState(EventArgs.fromBundle(it))
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.recyclerView.run {
			adapter = eventsAdapter
			layoutManager = LinearLayoutManager(context)
			itemAnimator = DefaultItemAnimator()
			ItemTouchHelper(SwipeCallback(eventsAdapter)).attachToRecyclerView(this)
		}

		binding.calendarView.run {
			setIsRtl(isRtl(view.context))
			shouldDrawIndicatorsBelowSelectedDays(true)
			setListener(this@EventsFragment)
			setFirstDayOfWeek(editingPreference.firstDayOfWeek())
		}

		// switchMapMaybe drops a pending confirmation when a newer click arrives. share() lets
		// onAction and selectColor use one upstream, so the delete dialog opens once per click.
		// onAction also receives action 5, where only its analytics call applies.
		val actionClicks = eventsAdapter.throttledClicks
			.switchMapMaybe { action: Pair<Int, List<EventVM>> -> createActionSource(action) }
			.observeOn(Schedulers.io())
			.share()
		addDisposable(actionClicks.subscribe(::onAction, { Timber.e(it) }))

		// action 5 asks for a color first, the change is applied once a color is picked
		val selectColor = actionClicks.filter { it.first == 5 }
			.map { it.second }
			.observeOn(AndroidSchedulers.mainThread())
			.doOnNext {
				ColorPickerDialog.create().show(childFragmentManager, "select_color")
			}

		// Pairs each picked color with the latest list from action 5. A color emitted before any
		// action 5 is ignored, and a later pick reuses the same list.
		val applyColor = colorChangeSubject.withLatestFrom(selectColor, { colorId: UUID, actions: List<EventVM> ->
			colorId to actions
		})
		addDisposable(applyColor.subscribe(::changeColor, { Timber.e(it) }))

		binding.fab.run {
			hideScaled()
			setOnClickListener {
				when (val state = currentState) {
					is DayEvents -> startActivity(
						BaseNoteActivity.createEventNoteIntent(requireContext(), state.day.timeInMillis + 1000, 2)
					)
					else -> {}
				}
			}
		}

		// counts note changes so that an unchanged state is reloaded after every change
		val reloadEvents = updateService.notesChanges()
			.startWith(0)
			.scan(0) { counter: Int, _: Int -> counter + 1 }

		// Both inputs emit at once, so a load starts immediately. switchMapSingle cancels a
		// pending load when the state or the counter changes.
		val getEvents = Observable.combineLatest(stateSubject, reloadEvents) { state: EventArgs, index: Int ->
			state to index
		}.switchMapSingle { (state, index) ->
			when (state) {
				// No dots are built here because the calendar is hidden in this state.
				AllEvents -> eventsRepository
					.observeEvents()
					.map { events ->
						EventsViewModel(
							groupEventsByNote(events),
							emptyList(),
							state,
							index
						)
					}
				is MonthEvents -> eventsRepository
					.observeEventsUntil(state.firstDay)
					.map { events ->
						val eventsByNote = groupEventsByNote(events)
						// Each note contributes one dot per date in allDates, drawn in the note's
						// color.
						val dotData = eventsByNote.flatMap { eventVM ->
							eventVM.allDates.map { date ->
								CalendarEvent(eventVM.color, date.timeInMillis)
							}
						}
						EventsViewModel(eventsByNote, dotData, state, index)
					}
				is DayEvents -> Singles.zip(eventsRepository.observeEventsFrom(state.day), eventsRepository.observeEventsUntil(state.day))
					.map { events ->
						EventsViewModel(
							groupEventsByNote(events.first),
							groupEventsByNote(events.second).flatMap { eventVM ->
								eventVM.allDates.map { date ->
									CalendarEvent(eventVM.color, date.timeInMillis)
								}
							},
							state,
							index
						)
					}
			}
		}.subscribeOn(Schedulers.io())
			.doOnError { Timber.e(it) }
			.share()
		val getEvents2 = getEvents.observeOn(AndroidSchedulers.mainThread())

		// The list is replaced on every emission, including reloads caused by note changes.
		addDisposable(getEvents2.subscribe({ eventsAdapter.setEvents(it.forList) }, { Timber.e(it) }))
		// An emission is skipped when its index equals the previous one and its state is not
		// MonthEvents. For example, a day click from month view at index 3 gives DayEvents at
		// index 3, which is skipped and keeps the month's dots. Month scrolls and note changes
		// always redraw.
		addDisposable(
			getEvents
				.distinctUntilChanged { t1, t2 -> t1.index == t2.index && t2.state !is MonthEvents }
				.subscribeOn(Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({
					binding.calendarView.removeAllEvents()
					binding.calendarView.addEvents(it.forCalendar)
				}, { Timber.e(it) })
		)
	}

	/**
	 * Clears the selected day and switches to the new month, so any DayEvents selection ends on
	 * scroll.
	 */
	override fun onMonthScroll(firstDayOfNewMonth: Date) {
		val firstDay = firstDayOfNewMonth.toCalendar()
		activity?.setTitle(firstDay.formatFullDate())
		binding.calendarView.setCurrentDate(null)
		setState(MonthEvents(firstDay))
		binding.fab.animateRotateScale(8)
	}

	override fun onDayClick(dateClicked: Date) {
		val clickedDay = dateClicked.toCalendar()
		val state = currentState
		// Clicking the already selected day again goes back to month view, using the first of that
		// day's month. Any other click selects the clicked day.
		if (state is DayEvents && state.day == clickedDay) {
			clickedDay.set(Calendar.DAY_OF_MONTH, 1)
			setState(MonthEvents(clickedDay))
			binding.fab.animateRotateScale(8)
		} else {
			binding.fab.animateRotateScale(0)
			setState(DayEvents(clickedDay))
		}
	}

	/**
	 * The fab is only adjusted in DayEvents, where it is shown with 0; in the other states it
	 * keeps 8.
	 */
	override fun onFabHide() {
		if (currentState is DayEvents) {
			binding.fab.animateRotateScale(8)
		}
	}

	override fun onFabShow() {
		if (currentState is DayEvents) {
			binding.fab.animateRotateScale(0)
		}
	}

	override fun canHandleAction(action: Int): Boolean = true

	private fun changeColor(changes: Pair<UUID, List<EventVM>>) {
		// An unknown color ID aborts the change. Otherwise every listed note is recolored, and a
		// single notification follows.
		val color = colorsRepository.getColor(changes.first) ?: return
		changes.second.forEach { eventVM ->
			noteGateway.changeColor(eventVM.event.noteId, color.id)
		}
		Analytics.logNotesAction(5, changes.second.size)
		updateService.notifyNotes(Notifier.Notify(false, true, false))
	}

	private fun onAction(actionProperties: Pair<Int, List<EventVM>>) {
		val eventVMs = actionProperties.second
		// Without an activity nothing runs, not even the analytics log.
		val activity = activity ?: return
		when (actionProperties.first) {
			// share
			0 -> {
				shareService.shareNotes(eventVMs.map { it.event.noteId }, activity)
			}
			// delete, confirmed before and undoable from the snackbar
			1 -> {
				eventVMs.forEach { eventVM ->
					noteGateway.moveToTrash(eventVM.event.noteId)
				}
				updateService.notifyNotes()
				view?.run {
					showSnackBar(R.string.note_deleted, 0, R.string.undo) {
						eventVMs.forEach { eventVM ->
							noteGateway.restoreNote(eventVM.event.noteId)
						}
						updateService.notifyNotes()
					}
				}
			}
			// archive, undoable from the snackbar
			2 -> {
				eventVMs.forEach { eventVM ->
					noteGateway.archiveNote(eventVM.event.noteId)
				}
				updateService.notifyNotes()
				view?.run {
					showSnackBar(R.string.note_archived, 0, R.string.undo) {
						eventVMs.forEach { eventVM ->
							noteGateway.restoreNote(eventVM.event.noteId)
						}
						updateService.notifyNotes()
					}
				}
			}
			// open
			4 -> {
				// Opening uses only the first selected event's note.
				startActivity(createEventIntent(activity, eventVMs[0].event))
			}
		}
		// Counts distinct notes, so several events of one note count once.
		Analytics.logNotesAction(actionProperties.first, eventVMs.distinctBy { it.event.noteId }.size)
	}

	private fun createEventIntent(context: Context, event: Event): Intent {
		return BaseNoteActivity.createNoteIntent(context, event.noteId, editingPreference.editingMode())
	}

	/**
	 * Returns an action usable as action source for actions, that need user confirmation
	 * before being executed.
	 */
	private fun createActionSource(action: Pair<Int, List<EventVM>>): Maybe<Pair<Int, List<EventVM>>> {
		return when (action.first) {
			// If the user confirms, onSuccess fires and the dismissal's later onComplete is
			// ignored by the emitter. If the user cancels, only onComplete fires, so the action is
			// dropped.
			1 -> Maybe.create { emitter: MaybeEmitter<Pair<Int, List<EventVM>>> ->
				confirmAction(emitter, action)
			}
			// Any other code becomes an empty Maybe and never reaches onAction.
			0, 2, 4, 5 -> Maybe.just(action)
			else -> Maybe.empty()
		}
	}

	private fun confirmAction(
		emitter: MaybeEmitter<Pair<Int, List<EventVM>>>,
		action: Pair<Int, List<EventVM>>
	) {
		MaterialAlertDialogBuilder(requireActivity())
			.setMessage(R.string.delete_confirmation)
			.setPositiveButton(R.string.delete) { _, _ ->
				emitter.onSuccess(action)
			}
			.setNegativeButton(android.R.string.cancel, null)
			.setOnDismissListener {
				// Refreshes all rows on every dismissal, whether the deletion was confirmed or
				// cancelled.
				eventsAdapter.notifyDataSetChanged()
				emitter.onComplete()
			}
			.create()
			.show()
	}

	/**
	 * Builds one row per note, represented by its earliest event. Notes that getReminder cannot
	 * find are dropped. The content line is the first non-blank line, or empty if there is none.
	 * allDates keeps the first timestamp for each day-of-month value, so two events on the 3rd
	 * yield one date.
	 */
	private fun groupEventsByNote(events: List<Event>): List<EventVM> {
		return events
			.groupBy { event ->
				event.noteId
			}
			.mapNotNull { (noteId, events) ->
				val event = events.minByOrNull { it.timestamp.timeInMillis }
				if (event != null) {
					val note = noteRepository.getReminder(noteId)
					if (note != null) {
						val contentLine = note.lines.firstOrNull { !it.isBlank() } ?: ""
						val color = note.color.value
						val isDark = ThemeColors.isDarkColor(color)
						EventVM(
							event,
							note.title,
							contentLine,
							color,
							colors.getTextColor(isDark),
							colors.getBackgroundColor(isDark),
							events.map(Event::timestamp)
								.distinctBy { it.get(Calendar.DAY_OF_MONTH) })
					} else null
				} else null
			}
	}

	/**
	 * Sets the title and fab directly, since the state stream only drives the list and the dots.
	 */
	private fun showOverview() {
		activity?.setTitle(R.string.events_title)
		binding.fab.animateRotateScale(8)
		setState(AllEvents)
	}

	/**
	 * Converts through fromMillis so clicked dates are built the same way as the Calendar values
	 * held in the states.
	 */
	private fun Date.toCalendar() = fromMillis(time)
}
