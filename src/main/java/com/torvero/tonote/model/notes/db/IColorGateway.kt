/*
 * Color storage with reordering and a query for shown colors.
 */
package com.torvero.tonote.model.notes.db

import com.torvero.tonote.model.notes.Color

interface IColorGateway : ITableGateway<Color> {
    fun reorder(color: Color)

    fun getShownItems(): ArrayList<Color>
}
