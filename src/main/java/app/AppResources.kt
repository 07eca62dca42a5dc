package app

import com.torvero.tonote.R

/**
 * Resource ids under the names the code asks for; each nested holder reads the one R.
 */
object AppResources {
    object Colors {
        @JvmField val TEXT_DARK = R.color.widget_text_on_dark
        @JvmField val TEXT_LIGHT = R.color.widget_text_on_light
    }
}
