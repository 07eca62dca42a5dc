/*
 * Throwable holding a numeric error code, optional message, description and metadata.
 */
package app.welritec.error

import fc.ErrorMeta

data class WelritecDomainException(
    val meta: ErrorMeta?,
    val code: Int,
    val errorMessage: String?,
    val errorDescription: String?
) : Throwable()
