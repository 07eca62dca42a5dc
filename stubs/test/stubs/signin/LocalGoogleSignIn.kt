// STAND-IN: a plain stand-in for the Google sign-in service of Google Play services, which can't be
// had here. Robolectric shadows put it in place of the service calls the app makes: the last
// signed-in account (GoogleSignIn.getLastSignedInAccount) and the OAuth token the Drive client's
// GoogleAccountCredential asks for (GoogleAuthUtil.getToken). A test signs a local account in with
// [LocalGoogleSignIn.signIn]; a token is given only for a scope that account was granted.
package stubs.signin

import android.content.Context
import com.google.android.gms.auth.GoogleAuthException
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import java.util.UUID

object LocalGoogleSignIn {
    var account: GoogleSignInAccount? = null
        private set
    private var token: String? = null

    /** Signs [email] in with [scopes] granted, for an hour, as the sign-in service would. */
    fun signIn(email: String, vararg scopes: String): GoogleSignInAccount {
        val expires = System.currentTimeMillis() / 1000 + 3600
        // The library's own factory for an account (id, id token, email, names, photo, expiry, obfuscated id, scopes).
        val signedIn = GoogleSignInAccount.zaa(UUID.nameUUIDFromBytes(email.toByteArray()).toString(), null, email, email,
                null, null, null, expires, email, scopes.map { Scope(it) }.toSet())
        account = signedIn
        token = UUID.randomUUID().toString()
        return signedIn
    }

    fun signOut() {
        account = null
        token = null
    }

    internal fun tokenFor(accountName: String, scope: String): String {
        val signedIn = account ?: throw GoogleAuthException("No account signed in")
        // GoogleAccountCredential asks for "oauth2:<scope> <scope>..."
        val wanted = scope.removePrefix("oauth2:").split(' ').filter { it.isNotEmpty() }
        if (signedIn.email != accountName || !wanted.all { Scope(it) in signedIn.grantedScopes }) {
            throw GoogleAuthException("Scope not granted: $scope")
        }
        return token!!
    }
}

@Implements(GoogleSignIn::class)
class ShadowGoogleSignIn {
    companion object {
        @JvmStatic
        @Implementation
        fun getLastSignedInAccount(context: Context): GoogleSignInAccount? = LocalGoogleSignIn.account

        @JvmStatic
        @Resetter
        fun reset() = LocalGoogleSignIn.signOut()
    }
}

@Implements(GoogleAuthUtil::class)
class ShadowGoogleAuthUtil {
    companion object {
        @JvmStatic
        @Implementation
        fun getToken(context: Context, accountName: String, scope: String): String = LocalGoogleSignIn.tokenFor(accountName, scope)
    }
}
