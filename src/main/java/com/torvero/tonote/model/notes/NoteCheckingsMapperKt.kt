/*
 * Caps mapped lines at twelve, filling from earlier lists before later ones, and renders a checked
 * line as HTML by putting a checkbox input before its text.
 */
package com.torvero.tonote.model.notes

import kotlin.math.min

private const val LINES_COUNT = 12
const val HTML_NEW_LINE = "<br>"

// Maps at most LINES_COUNT elements, taking the lists in order; the transform gets the
// running index, the number of the source list and the element.
internal fun <T, R> take(list: List<T>, list2: List<T>, transform: (Int, Int, T) -> R): List<R> {
    val ans = ArrayList<R>(min(LINES_COUNT, list.size + list2.size))
    // An empty first list gives the range 0..-1, so no element is taken from it.
    for (i in 0..(min(LINES_COUNT, list.size) - 1)) {
        ans.add(transform(i, 0, list[i]))
    }
    if (ans.size == LINES_COUNT) {
        return ans
    }
    // With 10 and 5 elements, the first list fills indices 0 to 9 and the second fills 10 and 11.
    val start = ans.size
    repeat(min(LINES_COUNT - ans.size, list2.size)) {
        ans.add(transform(start + it, 1, list2[it]))
    }
    return ans
}

internal fun <T, R> take(
    list: List<T>,
    list2: List<T>,
    list3: List<T>,
    transform: (Int, Int, T) -> R
): List<R> {
    val ans = ArrayList<R>(min(LINES_COUNT, list.size + list2.size + list3.size))
    for (i in 0..(min(LINES_COUNT, list.size) - 1)) {
        ans.add(transform(i, 0, list[i]))
    }
    if (ans.size == LINES_COUNT) {
        return ans
    }
    val start = ans.size
    repeat(min(LINES_COUNT - ans.size, list2.size)) {
        ans.add(transform(start + it, 1, list2[it]))
    }
    if (ans.size == LINES_COUNT) {
        return ans
    }

    val start2 = ans.size
    repeat(min(LINES_COUNT - ans.size, list3.size)) {
        ans.add(transform(start2 + it, 2, list3[it]))
    }
    return ans
}

fun Pair<String, Char>.checkLineToHtml(): String {
    return second.checkTypeToHtml() + first
}

/**
 * '0' gives an unchecked box and '1' a checked one. Any other character gives no markup, so the
 * line shows as plain text.
 */
fun Char.checkTypeToHtml(): String {
    return when (this) {
        '0' -> "<input type=\"checkbox\">"
        '1' -> "<input type=\"checkbox\" checked=\"true\">"
        else -> ""
    }
}
