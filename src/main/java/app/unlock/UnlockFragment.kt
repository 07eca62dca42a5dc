/*
 * Shows a password form for locked notes and, once an encryption key is obtained, swaps it for the
 * list of encrypted notes. Typed passwords and fingerprint results both trigger a reload by
 * pushing into orderSubject. The reload pipeline built in onViewCreated passes this fragment to
 * noteEncryption.requestKey as the PasswordPrompt, and prompt then supplies the pending or typed
 * password. The resulting key is kept in encryptionKey, survives recreation through the
 * saved-instance Bundle, and is handed to every note intent. The fingerprint authentication stream
 * is held in subscription and is cancelled on stop, on disable and once a key arrives.
 */
package app.unlock

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.torvero.tonote.R
import com.torvero.tonote.details.BaseNoteActivity.NoteActivityLauncher
import app.binding.FormScreenBinding
import app.encryption.EncryptionKey
import app.encryption.FingerprintAuthenticator
import app.encryption.NoteEncryption
import app.encryption.PasswordPrompt
import app.notes.list3.NoteItem
import app.settings.CryptoPreference
import timber.log.Timber
import app.ui.hideKeyboard
import app.ui.initScale
import app.ui.observeTextVisibility
import app.ui.scaleFor
import app.ui.setGoneAfterScale
import app.ui.showKeyboard
import app.ui.showSnackbarRes
import app.ui.showSnackbarText
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.UUID

class UnlockFragment : BaseFabFragment(), PasswordPrompt, View.OnClickListener {

    companion object

    private lateinit var binding: FormScreenBinding

    lateinit var noteEncryption: NoteEncryption

    lateinit var cryptoPreference: CryptoPreference

    lateinit var fingerprintPasswordService: FingerprintAuthenticator

    /**
     * Current fingerprint authentication; startFingerprintAuth replaces it, and onStop, the
     * disable menu item and a successful key request dispose it.
     */
    private var subscription: Disposable? = null

    /**
     * Key from the last successful requestKey, null until then; it is passed back to requestKey,
     * put into note intents and saved under "known_key".
     */
    private var encryptionKey: EncryptionKey? = null

    /**
     * When true, the next correct typed password is also stored through savePassword. It is set
     * from the switch, forced true when the stored fingerprint password fails, and saved across
     * recreation.
     */
    private var saveFingerprint: Boolean = false

    /**
     * Password from a successful fingerprint check, waiting for prompt; only a prompt that accepts
     * it clears it.
     */
    private var pendingPassword: String? = null

    /**
     * Lazy, so the string is looked up once, on first access, which needs an attached fragment.
     */
    private val titleLazy: String by lazy { getString(R.string.locked_notes) }

    /**
     * An error in the pair is shown as a snackbar. A password that passes checkPassword is parked
     * for prompt and triggers a reload. A null or rejected password clears the stored fingerprint
     * password and dims the fingerprint views.
     */
    private fun processFingerprintResult(result: Pair<String?, Throwable?>) {
        val (password, error) = result

        binding.root.hideKeyboard()

        if (error != null) {
            binding.root.showSnackbarText(error.message ?: getString(R.string.fingerprint_error))
        } else {
            if (password != null && cryptoPreference.checkPassword(password)) {
                pendingPassword = password
                // The reload lambda in onViewCreated ignores the emitted value; only the emission
                // matters.
                orderSubject.onNext(0)
            } else {
                // The stored password is no longer valid, so the next correctly typed one is saved
                // again.
                saveFingerprint = true
                cryptoPreference.setFingerprintPassword(null)

                binding.fingerprintLabel.animate().alpha(0f)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                            // INVISIBLE rather than GONE keeps the label's layout space after the
                            // fade.
                            binding.fingerprintLabel.visibility = View.INVISIBLE
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                    }).start()

                // If the fragment is detached, the tint animation and snackbar are skipped; the
                // preference is already cleared.
                val context = getContext() ?: return
                val color = ContextCompat.getColor(context, R.color.fingerprint_inactive)
                // Starts from the icon's current default tint, so the colour change has no jump.
                val colorAnimation = ValueAnimator.ofArgb(binding.fingerprint.iconTint.defaultColor, color)
                colorAnimation.addUpdateListener { animator ->
                    this@UnlockFragment.binding.fingerprint.iconTint =
                        ColorStateList.valueOf(animator.animatedValue as Int)
                }
                colorAnimation.start()
                binding.root.showSnackbarRes(R.string.fingerprint_invalidated)
            }

        }
    }

    private fun setFingerprintViewsVisible(visible: Boolean) {
        val v = if (visible) View.VISIBLE else View.GONE
        binding.fingerprintLabel.visibility = v
        binding.fingerprint.visibility = v
        binding.fingerprintMenu.visibility = v
    }

    /**
     * Returns true only for status 3 with fingerprint enabled, after starting authentication;
     * onStart then skips the keyboard. Status 1 or 2 shows the switch but unticks it on every
     * click with a toast. Any other status changes nothing and returns false.
     */
    private fun setupFingerprintSwitch(): Boolean {
        when (fingerprintPasswordService.status()) {
            1, 2 -> {
                setFingerprintViewsVisible(false)
                binding.saveFingerprintSwitch.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        binding.root.hideKeyboard()
                        isChecked = false
                        Toast.makeText(context, R.string.fingerprint_unsupported, Toast.LENGTH_LONG).show()
                    }
                }
            }
            3 -> {
                if(cryptoPreference.isFingerprintEnabled()) {
                    startFingerprintAuth()
                    setupButtons(binding)
                    return true

                } else {
                    setFingerprintViewsVisible(false)
                    binding.saveFingerprintSwitch.apply {
                        visibility = View.VISIBLE
                        setOnClickListener {
                            saveFingerprint = isChecked
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * The disable item cancels authentication, clears the stored fingerprint password and offers
     * the save switch again with saveFingerprint reset to false.
     */
    private fun showPopupMenu(view: View) {
        val context = getContext() ?: return
        val popup = PopupMenu(context, view)
        popup.inflate(R.menu.fingerprint_menu)
        popup.setOnMenuItemClickListener { item ->
            return@setOnMenuItemClickListener when (item.itemId) {
                R.id.disable_fingerprint -> {
                    subscription?.dispose()
                    
                    setFingerprintViewsVisible(false)
                    saveFingerprint = false
                    cryptoPreference.setFingerprintPassword(null)

                    binding.saveFingerprintSwitch.apply {
                        visibility = View.VISIBLE
                        setOnClickListener {
                            saveFingerprint = isChecked
                        }
                    }
                    true
                }
                else -> false
            }
        }
        popup.show()
    }

    private fun startFingerprintAuth() {
        // Disposing first keeps at most one authentication in flight.
        subscription?.dispose()
        
        // Results are moved to the main thread because processFingerprintResult touches views;
        // errors of the stream itself are only logged.
        subscription = fingerprintPasswordService.authenticate()
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { result -> processFingerprintResult(result) },
                { error -> Timber.e(error) })
    }

    override fun isActionEnabled(action: Int): Boolean {
        return when (action) {
            // Actions 2 and 7 are turned off here; all others follow the base class.
            2, 7 -> false
            else -> super.isActionEnabled(action)
        }
    }

    /**
     * encryptionKey may still be null if no key has been obtained yet.
     */
    override fun createDetailIntent(context: Context, noteId: UUID): Intent {
        return NoteActivityLauncher.createNoteIntentWithKeyAndSearch(
            context,
            noteId,
            editPreference.editMode,
            encryptionKey
        )
    }

    /**
     * Only state 1 asks for confirmation. The positive button emits the action. Any dismissal
     * calls onComplete, which is ignored after onSuccess, so cancel or back yields an empty Maybe
     * and the action is dropped.
     */
    override fun createActionObservable(action: Pair<Int, List<NoteItem>>): Maybe<Pair<Int, List<NoteItem>>> {
        val state = action.first
        return if (state == 1) {
            Maybe.create<Pair<Int, List<NoteItem>>> { emitter ->
                MaterialAlertDialogBuilder(requireActivity())
                    .setMessage(R.string.confirm_action_message)
                    .setPositiveButton(R.string.confirm_action) { _, _ ->
                        emitter.onSuccess(action)
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .setOnDismissListener {
                        emitter.onComplete()
                    }
                    .create()
                    .show()
            }

        } else {
            super.createActionObservable(action)
        }
    }

    override val title: String get() {
        return titleLazy
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    override fun getFloatingButton(): FloatingActionButton {
        return binding.fab
    }

    /**
     * The note goes to the trash through noteGateway, not deleted outright.
     */
    override fun applyNoteAction(note: NoteItem) {
        noteGateway.moveToTrash(note.id)
    }

    /**
     * Shows the fingerprint views and routes their clicks to onClick.
     */
    private fun setupButtons(binding: FormScreenBinding) {
        setFingerprintViewsVisible(true)
        binding.fingerprint.setOnClickListener(this)
        binding.fingerprintMenu.setOnClickListener(this)
    }

    /**
     * hide=true hides the password and fingerprint controls and shows the list and fab; false does
     * the reverse. The new-password hint is only ever hidden here, never shown again.
     */
    private fun updateVisibility(hide: Boolean) {
        val v = if (hide) View.GONE else View.VISIBLE
        binding.password.visibility = v
        binding.clear.visibility = v
        binding.showPassword.visibility = v
        binding.saveKey.visibility = v
        binding.enter.visibility = v
        binding.fingerprintLabel.visibility = v
        binding.saveFingerprintSwitch.visibility = v
        binding.fingerprint.visibility = v
        binding.fingerprintMenu.visibility = v
        if (hide) binding.newPasswordHint.visibility = View.GONE

        val v2 = if (hide) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = v2
        binding.fab.setGoneAfterScale(v2)
    }

    private fun applyPasswordVisibility(button: MaterialButton, show: Boolean) {
        if (show) {
            binding.password.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            binding.password.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        // Changing inputType moves the cursor, so it is put back at the end of the text.
        binding.password.setSelection(binding.password.text.length)
    }

    /**
     * The typed text is checked first; on a match it may be saved for fingerprint use, then a
     * reload is triggered, and prompt reads the same still-uncleared field text.
     */
    private fun submitPassword(binding: FormScreenBinding) {
        val password = binding.password.text.toString()
        if (cryptoPreference.checkPassword(password)) {
            if (saveFingerprint) {
                addDisposable(fingerprintPasswordService.savePassword(password).subscribe({ }, { Timber.e(it) }))
            }
            orderSubject.onNext(0)
        } else {
            binding.password.error = getString(R.string.wrong_password)
        }
    }

    override fun prompt(passwordChecker: (String) -> Boolean, isRetry: Boolean): io.reactivex.rxjava3.core.Maybe<PasswordPrompt.PromptResult> {
        // A fingerprint password takes precedence over the field; for example pending "abc" with
        // an empty field yields "abc".
        val password = pendingPassword ?: binding.password.text.toString()
        
        // An empty or rejected password yields an empty Maybe and leaves pendingPassword in place.
        return if (password.isEmpty() || !passwordChecker(password)) {
            io.reactivex.rxjava3.core.Maybe.empty()
        } else {
            pendingPassword = null
            // The field is cleared only after the checker accepts the password; the saveKey
            // checkbox decides the second result value.
            binding.password.text.clear()
            val shouldSaveKey = binding.saveKey.isChecked
            io.reactivex.rxjava3.core.Maybe.just(
                PasswordPrompt.PromptResult(password, shouldSaveKey)
            )
        }
    }

    
    /**
     * Dispatches on view identity; every listened view is one of the binding's views.
     */
    override fun onClick(view: View) {
        val binding = this.binding
        when (view) {
            binding.fingerprint -> startFingerprintAuth()
            binding.fingerprintMenu -> showPopupMenu(view)
            binding.fab -> {
                // Returns silently if the fragment is no longer attached.
                val activity = getActivity() ?: return
                activity.startActivityForResult(
                    NoteActivityLauncher.createSecuredNoteIntent(
                        activity,
                        encryptionKey
                    ), 0
                )
            }
            binding.enter -> submitPassword(binding)
            binding.clear -> this.binding.password.setText("")
        }
    }

    /**
     * Restores the key and flag, under the same Bundle keys that onSaveInstanceState writes,
     * before the base class's onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            savedInstanceState.getByteArray("known_key")?.let { key ->
                encryptionKey = EncryptionKey(key)
            }
            saveFingerprint = savedInstanceState.getBoolean("save_fingerprint_key", false)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; binding must exist before onViewCreated and onStart use it.
        this.binding = FormScreenBinding.inflate(inflater)
        return this.binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a known key is written; a null key leaves "known_key" absent, so onCreate restores
        // null.
        encryptionKey?.let { outState.putByteArray("known_key", it.bytes) }
        outState.putBoolean("save_fingerprint_key", saveFingerprint)
    }

    override fun onStart() {
        super.onStart()
        // The form is prepared only while neither this fragment nor noteEncryption holds a key.
        if (encryptionKey == null && noteEncryption.currentKey() == null) {
            val hasKey = cryptoPreference.hasPassword()
            if (!hasKey) {
                // No stored password yet, so the typed one is presented as a new password.
                binding.password.setHint(R.string.new_password_hint)
                binding.newPasswordHint.visibility = View.VISIBLE
            }
            // When fingerprint authentication has started, the keyboard stays hidden.
            if (setupFingerprintSwitch()) return
            binding.password.showKeyboard()
        }
    }

    override fun onStop() {
        super.onStop()
        // Authentication stops while not visible; onStart starts it again through
        // setupFingerprintSwitch if still locked.
        subscription?.dispose()
        subscription = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.enter.setOnClickListener(this)
        binding.clear.setOnClickListener(this)
        binding.showPassword.addOnCheckedChangeListener { button, isChecked ->
             applyPasswordVisibility(button, isChecked)
        }
        // The clear button scales in and out as the password field's text visibility changes.
        addDisposable(binding.password.observeTextVisibility().subscribe(binding.clear::scaleFor) { Timber.e(it) })
        binding.clear.initScale()
        binding.fab.apply {
            initScale()
            setOnClickListener(this@UnlockFragment)
        }
        // Every reload first obtains the key, then loads the notes for it into the adapter
        addDisposable(
            updateService.notesChanges().mergeWith(orderSubject)
                .switchMapSingle {
                    // firstElement keeps only the first key. If requestKey yields none, for
                    // example because prompt returned empty, toSingle emits an empty list, so the
                    // adapter is emptied while locked.
                    Flowable.fromPublisher(noteEncryption.requestKey(this, encryptionKey).toFlowable()).firstElement()
                        .doOnSuccess { key ->
                            subscription?.dispose()
                            updateVisibility(true)
                            // Null clears any "wrong password" error that was left
                            // from an earlier attempt.
                            binding.password.error = null
                            binding.password.hideKeyboard()
                            encryptionKey = key
                        }
                        .doOnError {
                            // The form is shown again with an error dialog; the error still
                            // propagates to retry below.
                            updateVisibility(false)
                            MaterialAlertDialogBuilder(requireContext())
                                .setMessage(R.string.key_error)
                                .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
                                .create()
                                .show()
                        }
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(Schedulers.io())
                        .flatMapSingleElement { key -> noteGateway.sortedBy(key).observeEncryptedNotes(viewPreference.sortOrder) }
                        .toSingle(ArrayList())
                }
                .map(notesMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(10L)
                .subscribe(notesAdapter::set) { Timber.e(it) }
        )
    }
}
