package app.backup.settings

import com.torvero.tonote.model.notes.EntityBase

/**
 * Settles a conflict between a local item and the backup's item with the same id.
 */
interface ProductDetailsItem {
    fun preferRemote(local: EntityBase, remote: EntityBase): Boolean
}
