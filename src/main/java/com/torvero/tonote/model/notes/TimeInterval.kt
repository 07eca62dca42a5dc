/*
 * Defines a time span by two Calendar bounds compared in milliseconds. after means the span starts
 * later than the timestamp, before means it ended earlier, and contains includes both ends.
 */
package com.torvero.tonote.model.notes

import java.util.Calendar

sealed interface TimeInterval {
    val from: Calendar
    val to: Calendar

    fun after(timestamp: Calendar): Boolean {
        return from.timeInMillis > timestamp.timeInMillis
    }

    fun before(timestamp: Calendar): Boolean {
        return to.timeInMillis < timestamp.timeInMillis
    }

    fun contains(timestamp: Calendar): Boolean {
        val timeInMillis = timestamp.timeInMillis
        return from.timeInMillis <= timeInMillis && to.timeInMillis >= timeInMillis
    }
}
