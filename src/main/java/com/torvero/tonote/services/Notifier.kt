/*
 * A contract for change notifications: streams of note and color changes, plus dispatch of the
 * side effects that a Notify selects.
 */
package com.torvero.tonote.services

import io.reactivex.Observable

interface Notifier {

    fun notesChanges(): Observable<Int>
    fun colorsChanges(): Observable<Int>

    fun notifyNotes(task: Notify = Notify.ALL, count: Int = 0)
    fun notifyColors(count: Int = 0)

    fun dispatch(task: Notify)

    /**
     * The flags choose which side effects dispatch runs, and ALL and NONE are shared instances.
     */
    data class Notify(val notification: Boolean, val widgets: Boolean, val reminders: Boolean) {
        companion object {
            val ALL = Notify(true, true, true)
            val NONE = Notify(false, false, false)
            fun all() = ALL
            fun none() = NONE
        }
    }

}
