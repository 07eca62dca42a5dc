package app.encryption

import qe.i_2

interface PasswordPrompt {

  /**
   * passwordChecker decides which password is accepted. showRemember controls whether the remember
   * option is shown.
   */
  fun prompt(passwordChecker: (String) -> Boolean, showRemember: Boolean): i_2<Result>

  /**
   * needRemember is the checkbox state when the password was accepted.
   */
  data class Result(val password: String, val needRemember: Boolean)

}
