package app.details

/**
 * The note screen's option switches: encryption, notification and widget.
 */
interface DetailsPresenter {
    fun setEncrypted(isEncrypted: Boolean)

    fun setShowInWidget(isShown: Boolean)

    fun setNotify(notify: Boolean)

    fun onDestroy()
}
