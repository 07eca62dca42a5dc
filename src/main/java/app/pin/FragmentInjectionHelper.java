package app.pin;

import app.destination.Presenter;
import app.encryption.FingerprintAuthenticator;
import app.settings.CryptoPreference;

/** Field injection of PinFragment, called by the app component. */
public final class FragmentInjectionHelper {
    private FragmentInjectionHelper() {
    }

    public static void injectPresenter(PinFragment instance, Presenter presenter) {
        instance.helper = presenter;
    }

    public static void injectCryptoPreference(PinFragment instance, CryptoPreference cryptoPreference) {
        instance.cryptoPreference = cryptoPreference;
    }

    public static void injectFingerprintAuthenticator(PinFragment instance, FingerprintAuthenticator fingerprintService) {
        instance.fingerprintService = fingerprintService;
    }
}
