/*
 * Sealed base for PIN edits, each mapping the old PIN string to a new one.
 */
package app.pin

sealed class PinEdit {
    abstract fun apply(old: String): String
}
