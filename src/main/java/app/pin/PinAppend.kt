/*
 * Edit that appends the digit's decimal text to the end of a PIN string.
 */
package app.pin

class PinAppend(
        private val digit: Int) : PinEdit() {
    override fun apply(old: String): String {
        return old + digit
    }
}
