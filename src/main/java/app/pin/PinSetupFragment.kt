/*
 * Drives a PIN entry screen in which ten tappable views add digits and a delete button removes the
 * last one, with the result shown spaced out in binding.pin. Every tap becomes a PinEdit that is
 * applied to the current pinCode. onNewPinCode is the one place that stores the new value and
 * refreshes the text and the save and delete buttons. Saving writes the PIN and the fingerprint
 * switch state to CryptoPreference and then asks the router to go back.
 */
package app.pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torvero.tonote.R
import app.base.NoteFragment
import app.encryption.FingerprintAuthenticator
import app.navigation.RequestInfo
import app.destination.Presenter
import app.di.AndroidInjectorHolder as Injectable
import app.settings.CryptoPreference
import app.ui.showSnackbar
import app.binding.ConstraintFormBinding
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber
import javax.inject.Inject

class PinSetupFragment : NoteFragment(), RequestInfo, Injectable {

    private lateinit var binding: ConstraintFormBinding

    @Inject lateinit var router: Presenter
    @Inject lateinit var cryptoPreference: CryptoPreference
    @Inject lateinit var fingerprintService: FingerprintAuthenticator

    /**
     * Holds the digits entered so far. It is kept across recreation under the "pin_code" key and
     * restored at the end of onViewCreated.
     */
    private var pinCode = ""

    override val title
        get() = getString(R.string.set_pin)

    override fun isClosable() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ConstraintFormBinding.inflate(inflater)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("pin_code", pinCode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.saveBtn.visibility = View.VISIBLE

        // Only the codes 1, 2 and 3 make the fingerprint switch visible. Codes 1 and 2 also attach
        // a listener that unchecks the switch again on every click. Any other code leaves the
        // switch as the layout defines it.
        val biometricsAvailable = fingerprintService.checkAvailability()
        when {
            biometricsAvailable == 1 || biometricsAvailable == 2 ->
                binding.fingerprintSwitch.apply {
                    visibility = View.VISIBLE
                    setOnClickListener { resetFingerprintSwitch(it) }
                }
            biometricsAvailable == 3 -> {
                binding.fingerprintSwitch.visibility = View.VISIBLE
            }
        }

        // List order matters: title gets index 0 and count gets 9, so each view's position here is
        // the value passed to PinAppend. The length check is read at click time, so once eight
        // digits are entered a ninth tap is dropped.
        val pinSources: List<Observable<PinEdit>> = listOf(
                binding.title, binding.subtitle, binding.summary, binding.detail,
                binding.description, binding.status, binding.date, binding.time,
                binding.location, binding.count
        ).mapIndexed { index, view ->
            view.clicks()
                    .filter { pinCode.length < 8 }
                    .map { PinAppend(index) }
        }

        val deleteClicks: Observable<PinEdit> = binding.deleteBtn.clicks()
                .filter { pinCode.length > 0 }
                .map { PinBackspace }

        // Merging every tap into one stream applies the edits one at a time to the latest pinCode,
        // because onNewPinCode updates it before the next click is handled.
        addDisposable(Observable.merge(pinSources + deleteClicks)
                .map { it.apply(pinCode) }
                .subscribe(::onNewPinCode, Timber.Forest::e))

        addDisposable(binding.saveBtn.clicks().subscribe({
            saveOrError()
        }, Timber.Forest::e))

        // Runs last, so it overrides the save button made visible above. With no saved state the
        // PIN starts empty and both buttons become invisible.
        onNewPinCode(savedInstanceState?.getString("pin_code", "") ?: "")
    }

    /**
     * For example "1234" becomes "1 2 3 4".
     */
    private fun formatPinWithSpaces(): String =
            pinCode.toCharArray().joinToString(" ")

    private fun onNewPinCode(newPinCode: String) {
        pinCode = newPinCode
        binding.pin.text = formatPinWithSpaces()
        val enableOk = pinCode.isNotEmpty()
        binding.saveBtn.isEnabled = enableOk
        val visibility = if (enableOk) View.VISIBLE else View.INVISIBLE
        binding.saveBtn.visibility = visibility
        binding.deleteBtn.visibility = visibility
    }

    private fun saveOrError() {
        // Saves only when the shown text still equals the spaced form of pinCode. Otherwise
        // nothing is stored and a mismatch snackbar appears.
        if (binding.pin.text.toString() == formatPinWithSpaces()) {
            cryptoPreference.setPinCode(pinCode)
            cryptoPreference.setFingerprintEnabled(binding.fingerprintSwitch.isChecked)
            router.goBack()
        } else {
            binding.pin.showSnackbar(R.string.pin_mismatch)
        }
    }

    private fun resetFingerprintSwitch(view: View) {
        binding.fingerprintSwitch.isChecked = false
        binding.fingerprintSwitch.showSnackbar(R.string.snackbar_add_fingerprint)
    }
}
