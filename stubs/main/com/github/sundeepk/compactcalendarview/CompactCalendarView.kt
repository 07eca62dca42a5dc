/*
 * Stand-in for the CompactCalendarView library (served only for the pre-AndroidX support
 * library). Written from the app's calls: a month grid with coloured event dots; a tap on a day
 * reports it, a horizontal fling moves to the next or previous month and reports that month.
 */
package com.github.sundeepk.compactcalendarview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.github.sundeepk.compactcalendarview.domain.Event
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import kotlin.math.min

class CompactCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    interface CompactCalendarViewListener {
        fun onDayClick(dateClicked: Date)
        fun onMonthScroll(firstDayOfNewMonth: Date)
    }

    private var listener: CompactCalendarViewListener? = null
    private var isRtl = false
    private var indicatorsBelowSelectedDays = false
    private var firstDayOfWeek = Calendar.SUNDAY
    private val month: Calendar = startOfDay(Calendar.getInstance()).apply { set(Calendar.DAY_OF_MONTH, 1) }
    private var selectedDay: Calendar? = null
    private val events = ArrayList<Event>()

    private val density = resources.displayMetrics.density
    private val cellHeight = 40 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; textSize = 14 * density }

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val day = dayAt(e.x, e.y) ?: return false
            selectedDay = day
            invalidate()
            listener?.onDayClick(day.time)
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (abs(velocityX) <= abs(velocityY)) return false
            // A fling to the left shows the next month (the previous one in right-to-left layouts).
            val forward = (velocityX < 0) != isRtl
            // The month changes at once in this stub, while the library slides the calendar over
            // to the new month with an animated scroll.
            month.add(Calendar.MONTH, if (forward) 1 else -1)
            invalidate()
            listener?.onMonthScroll(month.time)
            return true
        }
    })

    /** The first day of the month shown. */
    val firstDayOfCurrentMonth: Date
        get() = month.time

    fun setListener(listener: CompactCalendarViewListener?) {
        this.listener = listener
    }

    fun setIsRtl(isRtl: Boolean) {
        this.isRtl = isRtl
        invalidate()
    }

    /** With true, the dots of the selected day are still drawn below its highlight. */
    fun shouldDrawIndicatorsBelowSelectedDays(value: Boolean) {
        indicatorsBelowSelectedDays = value
        invalidate()
    }

    /** [dayOfWeek] is a Calendar day constant (Calendar.SUNDAY = 1 … Calendar.SATURDAY = 7). */
    fun setFirstDayOfWeek(dayOfWeek: Int) {
        firstDayOfWeek = dayOfWeek
        invalidate()
    }

    /** Selects the day of [date] and shows its month; null only clears the selection. */
    fun setCurrentDate(date: Date?) {
        if (date == null) {
            selectedDay = null
        } else {
            val day = startOfDay(Calendar.getInstance().apply { time = date })
            selectedDay = day
            month.timeInMillis = day.timeInMillis
            month.set(Calendar.DAY_OF_MONTH, 1)
        }
        invalidate()
    }

    fun removeAllEvents() {
        events.clear()
        invalidate()
    }

    fun addEvents(events: List<Event>) {
        this.events.addAll(events)
        invalidate()
    }

    fun showCalendarWithAnimation() {
        alpha = 0f
        visibility = VISIBLE
        animate().alpha(1f).start()
    }

    fun hideCalendarWithAnimation() {
        animate().alpha(0f).withEndAction {
            visibility = GONE
            alpha = 1f
        }.start()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // One row of week-day names and six rows of weeks.
        val height = (7 * cellHeight).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    @Suppress("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = gestures.onTouchEvent(event) || super.onTouchEvent(event)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cellWidth = width / 7f
        val textColor = Color.DKGRAY
        val names = DateFormatSymbols.getInstance().shortWeekdays
        paint.color = Color.GRAY
        for (i in 0 until 7) {
            val dayOfWeek = (firstDayOfWeek - 1 + i) % 7 + 1
            canvas.drawText(names[dayOfWeek].take(1), centerX(i, cellWidth), paddingTop + cellHeight * 0.6f, paint)
        }
        val day = month.clone() as Calendar
        val daysInMonth = month.getActualMaximum(Calendar.DAY_OF_MONTH)
        for (d in 1..daysInMonth) {
            day.set(Calendar.DAY_OF_MONTH, d)
            val (column, row) = cellOf(day)
            val cx = centerX(column, cellWidth)
            val cy = paddingTop + cellHeight * (row + 1) + cellHeight / 2
            val isSelected = selectedDay?.let { sameDay(it, day) } == true
            // Only the selected day is highlighted here. The library also marks today's date with
            // its own background colour.
            if (isSelected) {
                paint.color = Color.rgb(0x43, 0xA0, 0x47)
                canvas.drawCircle(cx, cy, min(cellWidth, cellHeight) * 0.4f, paint)
            }
            paint.color = if (isSelected) Color.WHITE else textColor
            canvas.drawText(d.toString(), cx, cy + paint.textSize / 3, paint)
            if (isSelected && !indicatorsBelowSelectedDays) continue
            val dots = events.filter { sameDay(Calendar.getInstance().apply { timeInMillis = it.timeInMillis }, day) }
            // Every event of the day gets its own dot, in a row centred under the number. The
            // library instead draws at most three indicators and shows a plus sign when there are
            // more.
            dots.forEachIndexed { index, event ->
                paint.color = event.color
                val dx = (index - (dots.size - 1) / 2f) * 6 * density
                canvas.drawCircle(cx + dx, cy + cellHeight * 0.38f, 2 * density, paint)
            }
        }
    }

    /** Column (0..6, before right-to-left mirroring) and week row (0..5) of [day] in the month shown. */
    private fun cellOf(day: Calendar): Pair<Int, Int> {
        val firstColumn = (month.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7
        val index = firstColumn + day.get(Calendar.DAY_OF_MONTH) - 1
        return index % 7 to index / 7
    }

    private fun centerX(column: Int, cellWidth: Float): Float {
        val c = if (isRtl) 6 - column else column
        return c * cellWidth + cellWidth / 2
    }

    private fun dayAt(x: Float, y: Float): Calendar? {
        val row = ((y - paddingTop) / cellHeight).toInt() - 1
        if (row < 0 || width == 0) return null
        val shownColumn = (x / (width / 7f)).toInt().coerceIn(0, 6)
        val column = if (isRtl) 6 - shownColumn else shownColumn
        val firstColumn = (month.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7
        val dayOfMonth = row * 7 + column - firstColumn + 1
        if (dayOfMonth < 1 || dayOfMonth > month.getActualMaximum(Calendar.DAY_OF_MONTH)) return null
        return (month.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, dayOfMonth) }
    }

    private companion object {
        fun startOfDay(calendar: Calendar): Calendar = calendar.apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        fun sameDay(a: Calendar, b: Calendar): Boolean =
            a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }
}
