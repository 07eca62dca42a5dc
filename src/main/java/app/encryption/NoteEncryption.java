package app.encryption;

import io.reactivex.rxjava3.core.Maybe;

/**
 * The session of the notes password: asks for it, keeps the key while remembered. Implemented by
 * app.biometric.CryptoSessionManager. A Java interface, so that callers may read the state both
 * as getState() and as state. The default methods are the other names callers use.
 */
public interface NoteEncryption {
    /** The given key, else the remembered one, else the key of the password the prompt asks for. */
    Maybe<NoteCipher> unlock(PasswordPrompt passwordProvider, NoteCipher key);

    NoteCipher getSession();

    /** Derives the key of the password, stores its salt and checker; null on failure. */
    NoteCipher login(String password, boolean remember, byte[] salt);

    void logout();

    /** 2 = session open, 1 = encryption set up but locked, 0 = no encryption. */
    int getState();

    void remove();

    default Maybe<NoteCipher> requestKey(PasswordPrompt passwordProvider, NoteCipher key) {
        return unlock(passwordProvider, key);
    }

    default Maybe<NoteCipher> obtainCipher(PasswordPrompt passwordProvider, NoteCipher key) {
        return unlock(passwordProvider, key);
    }

    default Maybe<NoteCipher> ensureKey(PasswordPrompt passwordProvider, NoteCipher key) {
        return unlock(passwordProvider, key);
    }

    default NoteCipher currentKey() {
        return getSession();
    }

    default NoteCipher deriveKey(String password, boolean remember, byte[] salt) {
        return login(password, remember, salt);
    }

    default void clearSession() {
        logout();
    }

    default void reset() {
        logout();
    }
}
