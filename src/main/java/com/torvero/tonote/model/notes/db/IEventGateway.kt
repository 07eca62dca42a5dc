package com.torvero.tonote.model.notes.db

import com.torvero.tonote.model.notes.Event
import com.torvero.tonote.model.notes.TimeInterval
import java.util.Calendar
import java.util.UUID

interface IEventGateway : ITableGateway<Event> {
    fun getItems(timeInterval: TimeInterval): ArrayList<Event>

    fun getItems(noteId: UUID): ArrayList<Event>

    fun getReminders(notBefore: Calendar): ArrayList<Event>

    fun getRepeaters(notAfter: Calendar): ArrayList<Event>

    fun deleteItems(noteId: UUID)
}
