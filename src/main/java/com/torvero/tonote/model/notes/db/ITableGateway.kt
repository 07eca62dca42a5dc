/*
 * A generic storage contract keyed by UUID, in which getItemById returns null for an unknown id.
 */
package com.torvero.tonote.model.notes.db

import com.torvero.tonote.model.notes.EntityBase
import java.util.UUID

interface ITableGateway<T : EntityBase> {
    fun getItemById(id: UUID): T?

    fun isItemExist(id: UUID): Boolean

    fun insertItem(item: T)

    fun updateItem(id: UUID, newItemValue: T)

    fun deleteItem(id: UUID)

    fun getAllItems(): ArrayList<T>
}
