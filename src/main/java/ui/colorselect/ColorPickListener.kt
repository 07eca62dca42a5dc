package ui.colorselect

import java.util.UUID

/** Receives the colour picked in ColorPickerDialog. */
interface ColorPickListener {
    fun onColorSelected(colorId: UUID)
}
