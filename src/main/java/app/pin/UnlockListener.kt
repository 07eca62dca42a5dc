package app.pin

/** An activity that goes on with onUnlocked once the PIN screen lets the user in. */
interface UnlockListener : PinCallback {
    fun onUnlocked()

    override fun onPinVerified() = onUnlocked()
}
