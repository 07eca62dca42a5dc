package app.colors

/** Taps on a colour card (up: open the colour's notes) and on its edit icon (down), by adapter position. */
interface ColorListEvents {
    fun emitUp(position: Int)
    fun emitDown(position: Int)
}
