/*
 * Pairs a Color with a count as an immutable value.
 */
package com.torvero.tonote.model.notes

data class ColorWithCount(val color: Color, val count: Int)
