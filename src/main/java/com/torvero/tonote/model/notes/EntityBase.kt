/*
 * Gives each stored entity a mutable UUID and edited time, Java-serializable.
 */
package com.torvero.tonote.model.notes

import java.io.Serializable
import java.util.Calendar
import java.util.UUID

abstract class EntityBase(var id: UUID, var edited: Calendar) : Serializable {

}
