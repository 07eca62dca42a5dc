/*
 * Adapts an AppErrorKind to ErrorIndicator by copying its button, title, message and icon resource
 * ids when constructed.
 */
package app.errorstate

import app.error.AppErrorKind
import app.errorview.ErrorIndicator

class ErrorSnapshot (
    val error: AppErrorKind,
) : ErrorIndicator {
    override val titleRes: Int? = error.buttonResId
    override val subtitleRes: Int = error.titleResId
    override val messageRes: Int = error.messageResId
    override val iconRes: Int? = error.iconResId
}
