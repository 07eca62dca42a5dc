/*
 * Runs a PIN keypad screen that unlocks when the typed code passes a checker from
 * CryptoPreference, or when a fingerprint result arrives. Clicks on ten digit views and a delete
 * button become PinEdit values. These are merged into one stream and applied to pinCode.
 * onNewPinCode either tells the hosting PinCallback activity that the PIN is verified, or stores
 * the code and redraws the masked display. Each subscription goes to addDisposable.
 */
package app.pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torvero.tonote.R
import app.base.NoteFragment
import app.binding.ConstraintFormBinding
import app.di.AndroidInjectorHolder
import app.encryption.FingerprintAuthenticator
import app.destination.Presenter as PinFragmentHelper
import app.navigation.RequestInfo
import app.settings.CryptoPreference
import timber.log.Timber
import javax.inject.Inject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding4.view.clicks

class PinFragment : NoteFragment(), RequestInfo, AndroidInjectorHolder {
    @Inject lateinit var helper: PinFragmentHelper
    @Inject lateinit var cryptoPreference: CryptoPreference
    @Inject lateinit var fingerprintService: FingerprintAuthenticator

    /**
     * Assigned in onViewCreated before any click or restore can reach onNewPinCode; true means the
     * string is accepted as the PIN.
     */
    private lateinit var pinChecker: (String) -> Boolean
    private lateinit var binding: ConstraintFormBinding
    /**
     * Current entry, capped at 8 digits by the key filter and saved under "pin_code" across
     * recreation.
     */
    private var pinCode = ""

    override val title: String
        get() = getString(R.string.pin_title)

    override val isDismissible = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ConstraintFormBinding.inflate(inflater)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("pin_code", pinCode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pinChecker = cryptoPreference.createPinChecker()
        // Fingerprint unlock
        if (cryptoPreference.isPinEnabled && fingerprintService.availability() == 3) {
            binding.avatar.visibility = View.VISIBLE
            fingerprintService.results()
                    .filter { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        val callback = activity as? PinCallback
                        callback?.onPinVerified()
                    }, Timber.Forest::e)
                    .also(::addDisposable)
        }
        // A view's position in this list is the digit it types, so title types 0 and count types
        // 9.
        val keys = listOf<TextView>(
                binding.title, binding.subtitle, binding.summary, binding.detail, binding.description,
                binding.status, binding.date, binding.time, binding.location, binding.count)

        val edits = keys.mapIndexed { i, view ->
            view.clicks()
                    .filter { pinCode.length < 8 }
                    .map { PinAppend(i) as PinEdit }
        }
        binding.deleteBtn
                .clicks()
                .filter { pinCode.isNotEmpty() }
                .map { PinBackspace as PinEdit }
                .let(edits::plus)
                .let { Observable.merge(it) }
                .map { it.apply(pinCode) }
                .subscribe({ newPinCode ->
                    onNewPinCode(newPinCode)
                }, Timber.Forest::e)
                .also(::addDisposable)
        // Restore the saved pin code
        onNewPinCode(savedInstanceState?.getString("pin_code", "") ?: "")
    }

    private fun onNewPinCode(len: String) {
        // A matching code is never stored here; the activity is notified instead, if it implements
        // PinCallback.
        if (pinChecker(len)) {
            val callback = activity as? PinCallback
            callback?.onPinVerified()
        } else {
            pinCode = len
            binding.note.text = buildMaskedPin()
            // INVISIBLE hides the button but keeps its space in the layout.
            binding.deleteBtn.visibility = if (pinCode.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun buildMaskedPin(): String {
        // Prints one asterisk per character, joined by spaces, so "123" shows as "* * *".
        return pinCode.toCharArray()
                .map { '*' }
                .joinToString(" ")
    }
}
