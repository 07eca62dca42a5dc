/*
 * Edit that drops the last character of a PIN, leaving an empty PIN empty.
 */
package app.pin

object PinBackspace : PinEdit() {
    override fun apply(old: String): String {
        return old.dropLast(1)
    }
}
