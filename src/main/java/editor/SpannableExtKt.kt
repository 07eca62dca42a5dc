/*
 * Extension helpers that query and edit Knife spans on editable text by character range or by
 * whole line. Line bounds come from scanning for '\n' (`findLineStart`/`findLineEnd`). Line-based
 * callers such as `getAlignmentAt`, `containsSpanOnAllLines` and `removeSpans` widen a selection
 * to full lines before looking up spans.
 */
package editor

import android.text.Layout
import android.text.ParcelableSpan
import android.text.Spannable
import android.text.Spanned
import io.github.fensalio.knife.spans.KnifeAlignmentSpan
import io.github.fensalio.knife.spans.KnifeFontSizeSpan
import io.github.fensalio.knife.spans.ValueSpan

/**
 * Only `ParcelableSpan` instances are examined, so other spans stay. A span is kept whenever its
 * simple class name starts with "Knife", whatever its package.
 */
fun Spannable.removeNonKnifeSpans() {
    getSpans(
        0,
        length,
        ParcelableSpan::class.java
    ).forEach {
        if (!it.javaClass.simpleName.startsWith("Knife"))
            removeSpan(it)
    }
}

fun Spanned.hasSpan(spanClass: Class<*>, start: Int, end: Int): Boolean =
    getSpans(start, end, spanClass).isNotEmpty()

/**
 * Returns the index of the next '\n' at or after `index`, or `length`. For "ab\ncd", index 0 gives
 * 2, and 5 or any out-of-range index gives 5.
 */
fun CharSequence.findLineEnd(index: Int): Int {
    val length = length
    if (index in 0 until length) {

        for (i in index until length) {
            if (this[i] == '\n') return i
        }
    }

    return length
}

/**
 * Returns the index just after the previous '\n' before `index`, or 0. For "ab\ncd", index 4 gives
 * 3, and index 0 gives 0.
 */
fun CharSequence.findLineStart(index: Int): Int {
    if (index in 1..length) {
        for (i in index - 1 downTo 0) {
            if (this[i] == '\n') return i + 1
        }
    }

    return 0
}

/**
 * Widening to the whole line lets a cursor anywhere on the line see that line's alignment; with no
 * span found it defaults to `ALIGN_NORMAL`.
 */
fun Spannable.getAlignmentAt(start: Int, end: Int): Layout.Alignment {
    return getSpanValue(
        findLineStart(start), findLineEnd(end),
        KnifeAlignmentSpan::class.java
    ) as Layout.Alignment? ?: Layout.Alignment.ALIGN_NORMAL
}

/**
 * No line widening here; without a size span the scale is 1.0f.
 */
fun Spannable.getFontScaleAt(start: Int, end: Int): Float {
    return getSpanValue(start, end, KnifeFontSizeSpan::class.java) as Float? ?: 1.0f
}

fun Spannable.getSpanValue(start: Int, end: Int, spanType: Class<*>): Any? {
    val spans = getSpans(start, end, spanType) as Array<ValueSpan<*>>

    // At a cursor, a span matches when the cursor is strictly inside it, or sits at its end and
    // its flags equal exactly 34. A cursor at the span's start never matches.
    if (start == end) {
        for (span in spans) {
            val spanStart = getSpanStart(span)
            val spanEnd = getSpanEnd(span)
            val spanFlags = getSpanFlags(span)

            // For applying new spans after the end of another, when new text is entered at the end.
            if ((start > spanStart && end < spanEnd) || (end == spanEnd && spanFlags == 34)) {
                return span.getValue()
            }
        }

    } else {
        // For a selection, returns the value of the first span covering the lowest covered index.
        // For example, with a size span 1.5 on 2..4 and a query of 0..5, index 2 yields 1.5.
        for (i in start until end) {
            val matchingSpanValue = spans
                .firstOrNull { i in getSpanStart(it) until getSpanEnd(it) }
                ?.getValue()

            if (matchingSpanValue != null) return matchingSpanValue
        }
    }

    return null
}

fun Spannable.containsSpanOnAllLines(
    spanClass: Class<*>,
    start: Int, end: Int
): Boolean {
    var lineStart = findLineStart(start)
    val lastLineEnd = findLineEnd(end)
    // An empty line, or empty text, counts as not containing the span.
    if (lineStart == lastLineEnd) return false

    // For "ab\ncd" from 0 to 4, lines [0,2] and [3,5] are checked, and then `lineStart` becomes 6
    // and the loop ends.
    while (lineStart <= lastLineEnd) {
        val lineEnd = findLineEnd(lineStart)
        if (!hasSpan(spanClass, lineStart, lineEnd)) return false
        lineStart = lineEnd + 1
    }

    return true
}

fun Spannable.isSpanCoveringRange(
    spanClass: Class<*>,
    start: Int,
    end: Int
): Boolean {
    val spans = getSpans(start, end, spanClass)

    if (start == end) {
        spans.forEach {
            val spanStart = getSpanStart(it)
            val spanEnd = getSpanEnd(it)
            val spanFlags = getSpanFlags(it)

            // For applying new spans after the end of another, when new text is entered at the end.
            if ((start > spanStart && end < spanEnd) || (end == spanEnd && spanFlags == 34)) {
                return true
            }
        }

    } else {
        // Every index must lie inside some span's [start, end). Bold on 0..3 with a query of 1..5
        // fails at index 3.
        for (i in start until end) {
            val matchingSpan = spans
                .any { i in getSpanStart(it) until getSpanEnd(it) }

            if (!matchingSpan) return false
        }

        return true
    }

    return false
}

/**
 * The whole span object is removed, even where it reaches past the widened lines.
 */
fun Spannable.removeSpans(
    spanClass: Class<*>,
    start: Int, end: Int
) {
    /* Expands the range to whole lines */
    getSpans(
        findLineStart(start), findLineEnd(end), spanClass
    ).forEach(::removeSpan)
}

/**
 * Position is read before removal so the span can be set again on the same range with new flags.
 */
fun Spannable.reapplySpan(span: Any, flags: Int) {
    val spanStart = getSpanStart(span)
    val spanEnd = getSpanEnd(span)

    removeSpan(span)
    setSpan(span, spanStart, spanEnd, flags)
}
