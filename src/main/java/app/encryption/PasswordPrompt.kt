/*
 * Contract for asking the user for a password that a checker accepts, with an optional remember
 * choice.
 */
package app.encryption

import io.reactivex.rxjava3.core.Maybe

interface PasswordPrompt {

  fun prompt(passwordChecker: (String) -> Boolean, showRemember: Boolean): Maybe<PromptResult>

  data class PromptResult(val password: String, val needRemember: Boolean)

}
