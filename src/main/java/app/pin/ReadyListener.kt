package app.pin

/** An activity that goes on with onReady once the PIN screen lets the user in. */
interface ReadyListener : PinCallback {
    fun onReady()

    override fun onPinVerified() = onReady()
}
