package listeners

import app.pin.PinCallback

/**
 * An activity that rebuilds its screen once the PIN screen lets the user in.
 */
interface ReloadListener : PinCallback {
    fun reload()

    override fun onPinVerified() = reload()
}
