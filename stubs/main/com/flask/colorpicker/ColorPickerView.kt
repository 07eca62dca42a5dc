// Stand-in for the QuadFlask color picker library (com.github.QuadFlask:colorpicker), which is not
// served by the registry here: only the members the app calls.
package com.flask.colorpicker

object ColorPickerView {
    /** FLOWER lays the swatches out by hue and lightness; CIRCLE by hue and saturation. */
    enum class WHEEL_TYPE { FLOWER, CIRCLE }
}
