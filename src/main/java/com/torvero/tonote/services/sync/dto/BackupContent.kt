package com.torvero.tonote.services.sync.dto

import com.torvero.tonote.model.notes.Color
import com.torvero.tonote.model.notes.Note
import java.util.Calendar
import java.util.UUID

/**
 * The whole backup: its header, every note as stored (encrypted notes stay encrypted, with their
 * events and attachment records), every colour, and the password checker and salt the encrypted
 * notes were written with (null when no password was set).
 */
class BackupContent(
    val meta: BackupContentMeta,
    val notes: List<Note>,
    val colors: List<Color>,
    val cryptoChecker: ByteArray?,
    val cryptoSalt: ByteArray?,
) {
    val updated: Calendar get() = meta.updated

    val id: UUID get() = meta.id
}
