/*
 * Shows a Material password dialog and reports the outcome as a Maybe. Success carries the entered
 * password and the remember flag once the checker accepts it. Completion means the user backed
 * out. Nothing is shown until the Maybe is subscribed, and each subscription inflates a new layout
 * and dialog. The show-password toggle and the clear button are wired up before the dialog
 * appears, and the text watcher is disposed when the dialog is dismissed.
 */
package app.encryption

import android.app.Activity
import android.app.Dialog
import android.text.InputType
import android.view.View
import androidx.core.view.isVisible
import com.torvero.tonote.R
import app.binding.DialogFormBinding
import app.ui.observeTextVisibility
import app.ui.scaleFor
import timber.log.Timber
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.rxjava3.core.Maybe

class PasswordDialog(private val activity: Activity) : PasswordPrompt {

  companion object {
    /**
     * Held in the companion, so the show-password choice carries over to every later dialog in the
     * process.
     */
    private var showPassword = false

    /**
     * Accepts any password, used for disabling password check
     */
    val defaultChecker: (String) -> Boolean = { _ -> true }
  }

  private lateinit var checker: (String) -> Boolean
  /**
   * Assigned only inside the Maybe's create block, so dismissDialog works only after subscription.
   */
  private lateinit var dialog: Dialog
  private var hintRes = R.string.enter_password

  private fun dismissDialog() {
    dialog.dismiss()
  }

  private fun passwordInputType(): Int {
    return InputType.TYPE_CLASS_TEXT or
      if (showPassword) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
      else InputType.TYPE_TEXT_VARIATION_PASSWORD
  }

  override fun prompt(passwordChecker: (String) -> Boolean, showRemember: Boolean): Maybe<PasswordPrompt.PromptResult> {
    val binding = DialogFormBinding.inflate(activity.layoutInflater)
    checker = passwordChecker
    val password = binding.password
    with(binding.button4) {
      isChecked = showPassword
      addOnCheckedChangeListener { _, isChecked ->
        showPassword = isChecked
        password.inputType = passwordInputType()
        password.setSelection(password.text.length)
      }
    }

    binding.textView1.isVisible = showRemember

    with(binding.clear) {
      // Starts collapsed and hidden. scaleFor then updates it from each value the text observable
      // emits.
      scaleX = 0f
      scaleY = 0f
      visibility = View.GONE

      setOnClickListener {
        password.setText("")
      }
    }

    password.setHint(hintRes)
    password.inputType = passwordInputType()

    val disposable = password.observeTextVisibility().subscribe(
      { binding.clear.scaleFor(it) },
      Timber.Forest::e
    )

    return Maybe.create { emitter ->
      binding.button3.setOnClickListener {
        // An empty or rejected password only sets an error and leaves the dialog open for another
        // try.
        when (val passwordWord = password.text.toString()) {
          "" -> password.error = activity.getText(R.string.password_empty)
          else -> {
            if (checker(passwordWord)) {
              emitter.onSuccess(PasswordPrompt.PromptResult(passwordWord, binding.rememberCheckbox.isChecked))
              dismissDialog()
            } else {
              password.error = activity.getText(R.string.password_wrong)
            }
          }
        }

      }

      binding.button1.setOnClickListener {
        emitter.onComplete()
        dismissDialog()
      }

      dialog = MaterialAlertDialogBuilder(activity)
        .setView(binding.root)
        .setCancelable(false)
        .setOnCancelListener { emitter.onComplete() }
        .setOnDismissListener { disposable.dispose() }
        .create()
      dialog.show()
    }
  }

  fun withHintRes(hintRes: Int): PasswordDialog {
    this.hintRes = hintRes
    return this
  }
}
