package com.torvero.tonote.services.sync.dto

import java.util.Calendar
import java.util.UUID

/**
 * Header of a backup: when the local data last changed and the id of that change. Two backups
 * with the same id hold the same data.
 */
class BackupContentMeta(
    val updated: Calendar,
    val id: UUID,
)
