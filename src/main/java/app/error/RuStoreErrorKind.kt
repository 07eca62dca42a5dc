/*
 * Maps RuStore SDK exceptions to a fixed set of error kinds, each carrying the resource ids needed
 * to show an error: a title, a message, an optional icon and an optional action button.
 * fromException picks the kind from the exception's type, and callers then read the enum's fields
 * to build the message. Kinds with a button offer an action to the user, and the others only
 * inform.
 */
package app.error

import app.ids.StringIds2
import ru.rustore.sdk.core.exception.RuStoreApplicationBannedException
import ru.rustore.sdk.core.exception.RuStoreNotInstalledException
import ru.rustore.sdk.core.exception.RuStoreOutdatedException
import ru.rustore.sdk.core.exception.RuStoreUserBannedException
import ru.rustore.sdk.core.exception.RuStoreUserUnauthorizedException

/**
 * iconResId defaults to the info icon and buttonResId to null. Only the first three kinds pass a
 * button id, and the banned and generic kinds swap in the error icon and share one error title.
 */
enum class RuStoreErrorKind(
    val titleResId: Int,
    val messageResId: Int,
    val iconResId: Int? = StringIds2.infoIcon,
    val buttonResId: Int? = null,
) {
    NOT_INSTALLED(
        titleResId = StringIds2.notInstalledTitle,
        messageResId = StringIds2.notInstalledMessage,
        buttonResId = StringIds2.notInstalledAction
    ),
    OUTDATED(
        titleResId = StringIds2.outdatedTitle,
        messageResId = StringIds2.outdatedMessage,
        buttonResId = StringIds2.outdatedAction
    ),
    USER_UNAUTHORIZED(
        titleResId = StringIds2.unauthorizedTitle,
        messageResId = StringIds2.unauthorizedMessage,
        buttonResId = StringIds2.unauthorizedAction
    ),
    USER_BANNED(
        titleResId = StringIds2.errorTitle,
        messageResId = StringIds2.userBannedMessage,
        iconResId = StringIds2.errorIcon
    ),
    APPLICATION_BANNED(
        titleResId = StringIds2.errorTitle,
        messageResId = StringIds2.applicationBannedMessage,
        iconResId = StringIds2.errorIcon
    ),
    ERROR(
        titleResId = StringIds2.errorTitle,
        messageResId = StringIds2.errorMessage,
        iconResId = StringIds2.errorIcon
    );

    companion object {
        /**
         * Any throwable that is none of the five listed RuStore exception types falls back to
         * ERROR, so every input maps to some kind.
         */
        fun fromException(exception: Throwable): RuStoreErrorKind = when (exception) {
            is RuStoreNotInstalledException -> NOT_INSTALLED
            is RuStoreOutdatedException -> OUTDATED
            is RuStoreUserUnauthorizedException -> USER_UNAUTHORIZED
            is RuStoreUserBannedException -> USER_BANNED
            is RuStoreApplicationBannedException -> APPLICATION_BANNED
            else -> ERROR
        }
    }
}
