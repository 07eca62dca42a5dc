package app.pin

/** The activity under the PIN screen: told when the PIN (or fingerprint) is accepted. */
interface PinCallback {
    fun onPinVerified()
}
