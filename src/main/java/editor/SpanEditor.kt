/*
 * Keeps rich-text styling in a TextView's Spannable in the library's Knife span classes and edits
 * it from the current selection. attach() first turns the text's existing platform spans into
 * Knife spans. It then installs a SpanWatcher and a TextWatcher, so every edit re-normalizes
 * paragraph spans and applies styles queued while the cursor was collapsed. The public setters and
 * toggles go through applySpan, applySpanToGaps and removeSpanRange, then call changeCallback.
 * pendingSpans is the state shared across all of this: collapsed-cursor styling fills it, the next
 * pure insertion consumes it, and any move of the selection end clears it.
 */
package editor

import android.graphics.Typeface
import android.text.Editable
import android.text.Layout
import android.text.ParcelableSpan
import android.text.Selection
import android.text.SpanWatcher
import android.text.Spannable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.BackgroundColorSpan
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.QuoteSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.UnderlineSpan
import android.widget.TextView

import io.github.fensalio.knife.spans.KnifeAlignmentSpan
import io.github.fensalio.knife.spans.KnifeBackgroundColorSpan
import io.github.fensalio.knife.spans.KnifeFontColorSpan
import io.github.fensalio.knife.spans.KnifeFontSizeSpan

import java.util.LinkedHashMap

import kotlin.math.max
import kotlin.math.min

class SpanEditor(
    private val textView: TextView,
    private val changeCallback: ChangeCallback,
) {

    /**
     * Built once from the view's theme; supplies default instances for each span class and copies
     * of existing spans when a span is split.
     */
    private val spanFactory = SpanStyleFactory.fromTheme(textView.context)
    /**
     * Stays null until attach() runs; addSpanWatcher compares against this exact instance to avoid
     * attaching it twice.
     */
    private var spanWatcher: SpanWatcher? = null

    // Spans chosen while the selection is collapsed; applied to the next inserted text.
    private val pendingSpans = LinkedHashMap<Class<*>, ParcelableSpan>()

    /**
     * Read anew on every access, so each method works on whatever text the view holds at that
     * moment.
     */
    private val spannable: Spannable
        get() = textView.spannableOf()

    /**
     * Call once per view, because each call registers a new TextWatcher. Conversion runs before
     * the watcher is installed, so its span edits do not reach the watcher callbacks.
     */
    fun attach() {
        val spannable = this.spannable
        convertToKnifeSpans(spannable)

        spanWatcher = object : SpanWatcher {
            override fun onSpanAdded(text: Spannable, span: Any?, start: Int, end: Int) {
                // Compares the exact class, so subclasses of UnderlineSpan are kept and only plain
                // UnderlineSpan instances are removed as soon as they are added.
                if (span?.javaClass == UnderlineSpan::class.java) {
                    text.removeSpan(span)
                }
            }

            override fun onSpanChanged(text: Spannable, span: Any?, start: Int, end: Int, newStart: Int, newEnd: Int) {
                // Any move of the selection end drops queued collapsed-cursor styles and tells the
                // callback that the active styles may differ.
                if (span === Selection.SELECTION_END) {
                    pendingSpans.clear()
                    changeCallback.onChanged(this@SpanEditor)
                }
            }

            override fun onSpanRemoved(text: Spannable, span: Any?, start: Int, end: Int) {}
        }

        textView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Acts only on pure insertions (nothing replaced). Example: with a queued bold at
                // cursor 5, typing "a" gives start 5, count 1, so bold covers 5..6;
                // EXCLUSIVE_INCLUSIVE lets text typed at 6 extend it.
                if (before == 0 && count > 0 && pendingSpans.isNotEmpty()) {
                    val insertedStart = start + before
                    val insertedEnd = start + count
                    val spannable = this@SpanEditor.spannable
                    for (span in pendingSpans.values) {
                        spannable.setSpan(span, insertedStart, insertedEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    }
                    // The queue is used for one insertion only.
                    pendingSpans.clear()
                }
            }

            override fun afterTextChanged(text: Editable) {
                // Puts the watcher back if the edit removed it, then strips non-Knife spans and
                // re-aligns quote and bullet spans to whole lines.
                addSpanWatcher()
                text.removeNonKnifeSpans()
                normalizeSpans(text, getQuoteClass())
                normalizeSpans(text, getBulletClass())
            }
        })

        addSpanWatcher()
    }

    /**
     * Decides by class simple name alone, matching any span whose class name contains "Knife".
     */
    fun hasKnifeSpans(): Boolean {
        val spannable = this.spannable
        return spannable.getSpans(0, spannable.length, Any::class.java)
            .any { it.javaClass.simpleName.contains("Knife") }
    }

    /**
     * Walks the range one line at a time, from the line start of start to the line end of end, and
     * adds a fresh span to each non-empty line that has no span of this class yet. Lines that
     * already have one keep it.
     */
    private fun applySpanToGaps(
        spannable: Spannable,
        spanClass: Class<*>,
        start: Int,
        end: Int,
        createSpan: () -> ParcelableSpan = { spanFactory.createSpan(spanClass) },
    ) {
        var spanStart = spannable.findLineStart(start)
        val rangeEnd = spannable.findLineEnd(end)
        while (spanStart < rangeEnd) {
            val spanEnd = spannable.findLineEnd(spanStart)
            val alreadyHasSpan = spannable.hasSpan(spanClass, spanStart, spanEnd)
            if (!alreadyHasSpan && spanStart != spanEnd) {
                spannable.setSpan(createSpan(), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Steps one character past the value findLineEnd returned, so the next segment begins
            // on the following line.
            spanStart = spanEnd + 1
        }
    }

    /**
     * Adds a span of spanClass over start..end while keeping same-class spans from overlapping. A
     * collapsed range only changes how typing at the cursor behaves or queues a style; a real
     * range merges, trims or replaces spans.
     */
    private fun applySpan(
        spannable: Spannable,
        spanClass: Class<*>,
        start: Int,
        end: Int,
        createSpan: () -> ParcelableSpan = { spanFactory.createSpan(spanClass) },
    ) {
        if (start == end) {
            val spanStart = start
            val spanEnd = end
            val existingSpans = spannable.getSpans(spanStart, spanEnd, spanClass)
            if (existingSpans.isEmpty()) {
                // Nothing of this class touches the cursor, so the style waits in pendingSpans for
                // the next inserted text.
                pendingSpans[spanClass] = createSpan()
            } else if (spanClass.isValueSpanClass()) {
                val newSpan = createSpan()
                var spanAdded = false
                for (span in existingSpans) {
                    if (spannable.getSpanEnd(span) == spanEnd) {
                        // Value spans such as colors compare by value: a span equal to the request
                        // is made inclusive so typing extends it, and differing ones are made
                        // exclusive so typing stops inheriting them.
                        if (span == newSpan) {
                            spannable.reapplySpan(span, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                            spanAdded = true
                        } else {
                            spannable.reapplySpan(span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
                if (!spanAdded) {
                    pendingSpans[spanClass] = newSpan
                }
            } else {
                // For plain on/off styles, any span ending at the cursor is made inclusive so text
                // typed there joins it.
                for (span in existingSpans) {
                    if (spannable.getSpanEnd(span) == spanEnd) {
                        spannable.reapplySpan(span, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    }
                }
            }
            return
        }

        var spanStart = start
        var spanEnd = end
        val newSpan = createSpan()

        // Equal value spans are merged into the new one by widening its range to their union
        // before they are removed.
        if (spanClass.isValueSpanClass()) {
            // Superscript and subscript exclude each other.
            val crossClass = when (spanClass) {
                getSuperscriptClass() -> getSubscriptClass()
                getSubscriptClass() -> getSuperscriptClass()
                else -> spanClass
            }
            for (span in spannable.getSpans(spanStart, spanEnd, spanClass)) {
                if (span == newSpan) {
                    spanStart = min(spanStart, spannable.getSpanStart(span))
                    spanEnd = max(spanEnd, spannable.getSpanEnd(span))
                    spannable.removeSpan(span)
                }
            }
            // For every value class except superscript and subscript, crossClass is spanClass
            // itself, so differing values are cut out of the range. Example: red over 0..10 and
            // blue applied to 3..6 leaves red 0..3, blue 3..6 and red 6..10, with the red pieces
            // copied from the old span.
            for (span in spannable.getSpans(spanStart, spanEnd, crossClass)) {
                if (span != newSpan) {
                    val crossStart = spannable.getSpanStart(span)
                    val crossEnd = spannable.getSpanEnd(span)
                    spannable.removeSpan(span)
                    // The recursive calls rebuild only the parts outside the new range, each as a
                    // copy of the span just removed.
                    if (crossStart < spanStart) {
                        applySpan(spannable, crossClass, crossStart, spanStart) {
                            spanFactory.createSpan(crossClass, span)
                        }
                    }
                    if (spanEnd < crossEnd) {
                        applySpan(spannable, crossClass, spanEnd, crossEnd) {
                            spanFactory.createSpan(crossClass, span)
                        }
                    }
                }
            }
        } else if (spanClass.isNonUrlSpanClass()) {
            // On/off styles of this kind merge: every overlapping span is absorbed, so bold 0..4
            // plus bold applied to 2..8 becomes one bold 0..8.
            val spans = spannable.getSpans(spanStart, spanEnd, spanClass)
            for (span in spans) {
                spanStart = min(spanStart, spannable.getSpanStart(span))
                spanEnd = max(spanEnd, spannable.getSpanEnd(span))
                spannable.removeSpan(span)
            }
        } else {
            // For remaining classes, overlapping spans are removed whole and are not widened into,
            // so the new span covers exactly start..end.
            for (span in spannable.getSpans(spanStart, spanEnd, spanClass)) {
                spannable.removeSpan(span)
            }
        }
        spannable.setSpan(newSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
    }

    /**
     * getSpans returns an array fixed when it is called, so Knife spans added during the loop are
     * not revisited. The name check skips spans that are already Knife spans.
     */
    private fun convertToKnifeSpans(spannable: Spannable) {
        for (span in spannable.getSpans(0, spannable.length, Any::class.java)) {
            if (span.javaClass.simpleName.contains("Knife")) continue
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            when (span) {
                is StyleSpan -> when (span.style) {
                    Typeface.BOLD -> {
                        spannable.removeSpan(span)
                        applySpan(spannable, getBoldClass(), start, end)
                    }
                    Typeface.ITALIC -> {
                        spannable.removeSpan(span)
                        applySpan(spannable, getItalicClass(), start, end)
                    }
                }
                is SuperscriptSpan -> {
                    spannable.removeSpan(span)
                    applySpan(spannable, getSuperscriptClass(), start, end)
                }
                is SubscriptSpan -> {
                    spannable.removeSpan(span)
                    applySpan(spannable, getSubscriptClass(), start, end)
                }
                is UnderlineSpan -> {
                    spannable.removeSpan(span)
                    applySpan(spannable, getUnderlineClass(), start, end)
                }
                is StrikethroughSpan -> {
                    spannable.removeSpan(span)
                    applySpan(spannable, getStrikethroughClass(), start, end)
                }
                is BulletSpan -> {
                    spannable.removeSpan(span)
                    // Bullets and quotes go through applySpanToGaps, so one platform span over
                    // several lines becomes one Knife span per line.
                    applySpanToGaps(spannable, getBulletClass(), start, end)
                }
                is QuoteSpan -> {
                    spannable.removeSpan(span)
                    applySpanToGaps(spannable, getQuoteClass(), start, end)
                }
                is RelativeSizeSpan -> {
                    // The value is read before removal; a factor of exactly 1.0 changes nothing
                    // and is dropped without a replacement.
                    val sizeChange = span.sizeChange
                    spannable.removeSpan(span)
                    if (sizeChange != 1.0f) {
                        applySpan(spannable, getFontSizeClass(), start, end) {
                            KnifeFontSizeSpan(sizeChange)
                        }
                    }
                }
                is BackgroundColorSpan -> {
                    val bgColor = span.backgroundColor
                    spannable.removeSpan(span)
                    applySpan(spannable, getBackgroundColorClass(), start, end) {
                        KnifeBackgroundColorSpan(bgColor)
                    }
                }
                is ForegroundColorSpan -> {
                    val fgColor = span.foregroundColor
                    spannable.removeSpan(span)
                    applySpan(spannable, getFontColorClass(), start, end) {
                        KnifeFontColorSpan(fgColor)
                    }
                }
            }
        }
    }

    /**
     * Defaults to the current selection, so it must be read while the selection is still the one
     * meant. The callback runs after each toggle.
     */
    fun applyStyle(spanClass: Class<*>, start: Int = textView.selectionStart, end: Int = textView.selectionEnd) {
        val spannable = this.spannable
        if (spanClass.isBlockSpanClass()) {
            toggleParagraphSpan(spannable, spanClass, start, end)
        } else {
            toggleInlineSpan(spannable, spanClass, start, end)
        }
        changeCallback.onChanged(this)
    }

    fun isSpanActive(spanClass: Class<*>, start: Int = textView.selectionStart, end: Int = textView.selectionEnd): Boolean {
        val spannable = this.spannable
        return if (spanClass.isBlockSpanClass()) {
            // Paragraph styles count as active only when every line in the range carries them.
            // Inline styles count as active when they cover the range or, at a collapsed cursor,
            // when they are queued.
            spannable.containsSpanOnAllLines(spanClass, start, end)
        } else {
            spannable.isSpanCoveringRange(spanClass, start, end)
                    || (start == end && pendingSpans.containsKey(spanClass))
        }
    }

    fun removeStyle(spanClass: Class<*>, start: Int = textView.selectionStart, end: Int = textView.selectionEnd) {
        val spannable = this.spannable
        if (spanClass.isBlockSpanClass()) {
            spannable.removeSpans(spanClass, start, end)
        } else {
            removeSpanRange(spannable, spanClass, start, end)
        }
        changeCallback.onChanged(this)
    }

    /**
     * Each call uses the current selection and fires the callback once, so the callback runs
     * eleven times. Alignment spans are not touched.
     */
    fun clearAllStyles() {
        removeStyle(getBoldClass())
        removeStyle(getItalicClass())
        removeStyle(getUnderlineClass())
        removeStyle(getSuperscriptClass())
        removeStyle(getSubscriptClass())
        removeStyle(getStrikethroughClass())
        removeStyle(getBulletClass())
        removeStyle(getQuoteClass())
        removeStyle(getFontSizeClass())
        removeStyle(getFontColorClass())
        removeStyle(getBackgroundColorClass())
    }

    fun setFontScale(scale: Float, start: Int, end: Int) {
        val spannable = this.spannable
        // A scale of 1.0 means the normal size and is expressed by having no size span, not by a
        // span holding 1.0.
        if (scale == 1.0f) {
            removeSpanRange(spannable, getFontSizeClass(), start, end)
        } else {
            applySpan(spannable, getFontSizeClass(), start, end) {
                KnifeFontSizeSpan(scale)
            }
        }
        changeCallback.onChanged(this)
    }

    fun getFontScale(start: Int = textView.selectionStart, end: Int = textView.selectionEnd): Float {
        // At a collapsed cursor a queued size wins over the text's spans, so the UI shows what the
        // next typed text will get.
        if (start == end) {
            val pending = pendingSpans[getFontSizeClass()] as? KnifeFontSizeSpan
            return pending?.sizeChange ?: spannable.getFontScaleAt(start, end)
        }
        return spannable.getFontScaleAt(start, end)
    }

    fun getAlignment(start: Int = textView.selectionStart, end: Int = textView.selectionEnd): Layout.Alignment? {
        return spannable.getAlignmentAt(start, end)
    }

    fun setAlignment(alignment: Layout.Alignment, start: Int, end: Int) {
        val spannable = this.spannable
        // Old alignment spans are always cleared first; ALIGN_NORMAL is represented by having no
        // span, and any other value gets one span per line.
        spannable.removeSpans(getAlignmentClass(), start, end)
        if (alignment != Layout.Alignment.ALIGN_NORMAL) {
            applySpanToGaps(spannable, getAlignmentClass(), start, end) {
                KnifeAlignmentSpan(alignment)
            }
        }
        changeCallback.onChanged(this)
    }

    private fun toggleParagraphSpan(spannable: Spannable, spanClass: Class<*>, start: Int, end: Int) {
        // Paragraph toggle: remove only when all lines already have the style; a partly styled
        // range is completed instead.
        if (spannable.containsSpanOnAllLines(spanClass, start, end)) {
            spannable.removeSpans(spanClass, start, end)
        } else {
            applySpanToGaps(spannable, spanClass, start, end)
        }
    }

    private fun toggleInlineSpan(spannable: Spannable, spanClass: Class<*>, start: Int, end: Int) {
        // Must use the same test as isSpanActive so the toggle matches the state the UI shows.
        val spanActive = spannable.isSpanCoveringRange(spanClass, start, end)
                || (start == end && pendingSpans.containsKey(spanClass))
        if (spanActive) {
            removeSpanRange(spannable, spanClass, start, end)
        } else {
            applySpan(spannable, spanClass, start, end)
        }
    }

    private fun addSpanWatcher() {
        val spannable = this.spannable
        // Looks only at watchers present at offset 0; because the watcher is INCLUSIVE_INCLUSIVE
        // over the whole text, it grows with insertions at either end.
        if (spannable.getSpans(0, 0, SpanWatcher::class.java).all { it != spanWatcher }) {
            spannable.setSpan(spanWatcher, 0, spannable.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }

    /**
     * Any span whose edges are not on its lines' start and end is removed, and a fresh factory
     * span is set on each non-empty line it touched. The replacement spans are not copies of the
     * removed one.
     */
    private fun normalizeSpans(spannable: Spannable, spanClass: Class<*>) {
        for (span in spannable.getSpans(0, spannable.length, spanClass)) {
            val spanStart = spannable.getSpanStart(span)
            val spanEnd = spannable.getSpanEnd(span)
            val start = spannable.findLineStart(spanStart)
            val end = spannable.findLineEnd(spanEnd)
            if (spanStart != start || spanEnd != end) {
                spannable.removeSpan(span)
                var pos = start
                while (pos < end) {
                    val lineEnd = spannable.findLineEnd(pos)
                    if (!spannable.hasSpan(spanClass, pos, lineEnd) && pos != lineEnd) {
                        spannable.setSpan(spanFactory.createSpan(spanClass), pos, lineEnd,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    pos = lineEnd + 1
                }
            }
        }
    }

    /**
     * Removes spanClass from start..end. At a collapsed cursor, spans ending there are either
     * deleted (if empty) or made exclusive so typing no longer extends them, and any queued style
     * of that class is dropped.
     */
    private fun removeSpanRange(spannable: Spannable, spanClass: Class<*>, start: Int, end: Int) {
        if (start == end) {
            for (span in spannable.getSpans(start, end, spanClass)) {
                if (spannable.getSpanEnd(span) == end) {
                    if (spannable.getSpanStart(span) == end) {
                        spannable.removeSpan(span)
                    } else {
                        spannable.reapplySpan(span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            pendingSpans.remove(spanClass)
            return
        }
        for (span in spannable.getSpans(start, end, spanClass)) {
            val spanStart = spannable.getSpanStart(span)
            val spanEnd = spannable.getSpanEnd(span)
            spannable.removeSpan(span)
            // Only for these classes are the parts outside the range kept: bold 0..10 with 3..6
            // removed leaves bold 0..3 and 6..10, each a copy of the original. Other classes lose
            // the whole span, even outside the range.
            if (spanClass.isNonUrlSpanClass()) {
                val createSpan: () -> ParcelableSpan = { spanFactory.createSpan(spanClass, span) }
                if (spanStart < start) {
                    applySpan(spannable, spanClass, spanStart, start, createSpan)
                }
                if (end < spanEnd) {
                    applySpan(spannable, spanClass, end, spanEnd, createSpan)
                }
            }
        }
    }

    /**
     * At a collapsed cursor a queued color is reported before the color read from the text; null
     * means no color found.
     */
    fun getForegroundColor2(start: Int, end: Int): Int? {
        return if (start == end) {
            val pending = pendingSpans[getFontColorClass()] as? KnifeFontColorSpan
            pending?.foregroundColor ?: spannable.getSpanValue(start, end, KnifeFontColorSpan::class.java) as Int?
        } else {
            spannable.getSpanValue(start, end, KnifeFontColorSpan::class.java) as Int?
        }
    }

    /**
     * Same lookup order as getForegroundColor2, for background color spans.
     */
    fun getBackgroundColor2(start: Int, end: Int): Int? {
        return if (start == end) {
            val pending = pendingSpans[getBackgroundColorClass()] as? KnifeBackgroundColorSpan
            pending?.backgroundColor ?: spannable.getSpanValue(start, end, KnifeBackgroundColorSpan::class.java) as Int?
        } else {
            spannable.getSpanValue(start, end, KnifeBackgroundColorSpan::class.java) as Int?
        }
    }

    fun setFontColor(color: Int?, start: Int, end: Int) {
        val spannable = this.spannable
        // A null color removes the color from the range or, at a collapsed cursor, cancels a
        // queued color.
        if (color == null) {
            removeSpanRange(spannable, getFontColorClass(), start, end)
        } else {
            applySpan(spannable, getFontColorClass(), start, end) {
                KnifeFontColorSpan(color)
            }
        }
        changeCallback.onChanged(this)
    }

    fun setBackgroundColor(color: Int?, start: Int, end: Int) {
        val spannable = this.spannable
        // A null color removes the background from the range; otherwise applySpan splits any
        // differing background around the new one.
        if (color == null) {
            removeSpanRange(spannable, getBackgroundColorClass(), start, end)
        } else {
            applySpan(spannable, getBackgroundColorClass(), start, end) {
                KnifeBackgroundColorSpan(color)
            }
        }
        changeCallback.onChanged(this)
    }
}
