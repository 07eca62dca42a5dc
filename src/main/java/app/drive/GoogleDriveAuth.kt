/*
 * Handles Google sign-in for Drive access and builds Drive clients from a signed-in account.
 * Interactive sign-in starts with signIn, which either reports an existing account that has the
 * Drive scope or asks the callback to launch the sign-in intent. The activity result must then be
 * passed to onActivityResult, which reports success or failure. The companion offers helpers that
 * need no UI: a silent path that yields a Drive client or completes empty, an RxJava 2 wrapper
 * around it, sign-out and a signed-in check.
 */
package app.drive

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.logging.Logger
import app.ui.toCompletable
import app.ui.toSingle
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Callable

class GoogleDriveAuth(private val callback: DriveAuthCallback) {
    companion object {
        /**
         * This is the request code handed to the callback with the sign-in intent;
         * onActivityResult ignores results with any other code.
         */
        private const val RC_SIGN_IN = 309

        private val DRIVE_SCOPE = Scope(DriveScopes.DRIVE_FILE)

        /**
         * Default sign-in plus email and the Drive file scope. These options are shared by signIn
         * and by the silent sign-in in signedInGoogleDrive.
         */
        private fun buildSignInOptions(): GoogleSignInOptions {
            return GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestScopes(DRIVE_SCOPE)
                    .build()
        }

        /**
         * The sign-out Task is adapted by toCompletable, and its result is returned as Single<*>.
         */
        fun signOut(context: Context): Single<*> {
            val client = GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN)
            return client.signOut().toCompletable()
        }

        /**
         * Only checks that a cached account exists. The account may be expired or may lack the
         * Drive scope, which signIn checks separately.
         */
        fun isSignedIn(context: Context): Boolean {
            return GoogleSignIn.getLastSignedInAccount(context) != null
        }

        /**
         * A cached, unexpired account builds the client when subscribed, without checking the
         * Drive scope. The silent path runs on io, and onErrorComplete turns any failure into an
         * empty completion.
         */
        fun Context.signedInGoogleDrive(): Maybe<Drive> {
            val account = GoogleSignIn.getLastSignedInAccount(this)
            // Without a usable account, try a silent sign-in and complete empty if it fails
            return if (account == null || account.isExpired) {
                GoogleSignIn.getClient(this, buildSignInOptions())
                        .silentSignIn()
                        .toSingle()
                        .subscribeOn(Schedulers.io())
                        .map { buildDrive(it) }
                        .toMaybe()
                        .onErrorComplete()
            } else {
                Maybe.fromCallable(
                        Callable { buildDrive(account) })
            }
        }

        /**
         * [signedInGoogleDrive] for RxJava 2 callers (the daily backup job).
         */
        fun getDriveSilently(context: Context): io.reactivex.Maybe<Drive> =
                io.reactivex.Maybe.create { emitter ->
                    val disposable = context.signedInGoogleDrive()
                            .subscribe(emitter::onSuccess, emitter::tryOnError, emitter::onComplete)
                    // Disposing the RxJava 2 emitter disposes the inner RxJava 3 subscription.
                    // tryOnError drops errors that arrive after the caller has gone away.
                    emitter.setCancellable(disposable::dispose)
                }

        /**
         * Builds a new client on every call, with an OAuth2 credential bound to the account's
         * Android Account. The drive.rootUrl system property can override the root URL; otherwise
         * Drive's default is used.
         */
        fun Context.buildDrive(account: GoogleSignInAccount): Drive {
            val credential = GoogleAccountCredential.usingOAuth2(this, listOf("https://www.googleapis.com/auth/drive.file"))
            credential.selectedAccount = account.account
            val transport = NetHttpTransport()
            val jsonFactory = GsonFactory()
            return Drive.Builder(transport, jsonFactory, credential)
                    .setRootUrl(System.getProperty("drive.rootUrl", Drive.DEFAULT_ROOT_URL))
                    .setApplicationName("Notes")
                    .build()
        }
    }

    /**
     * Reuses the cached account only if it is unexpired and already holds the Drive scope.
     * Otherwise the callback receives the sign-in intent, and the outcome arrives later through
     * onActivityResult.
     */
    fun signIn(context: Context) {
        val account = GoogleSignIn.getLastSignedInAccount(context)

        if (account == null || account.isExpired || !account.grantedScopes.contains(DRIVE_SCOPE)) {
            val client = GoogleSignIn.getClient(context, buildSignInOptions())
            callback.startActivityForResult(client.signInIntent, RC_SIGN_IN)
        } else {
            callback.onSignedIn(account)
        }
    }

    /**
     * For this request code exactly one callback fires. onSignedIn fires for a successful task
     * with an account. Otherwise onSignInFailed fires after logging the task's exception, or a
     * generic message when there is none.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RC_SIGN_IN) {
            if (resultCode == Activity.RESULT_OK) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                if (task.isSuccessful) {
                    val account = task.result

                    account?.let{
                        callback.onSignedIn(it)
                        // Returning here keeps the failure logging and onSignInFailed below from
                        // also running.
                        return
                    }
                }

                task.exception?.let {
                    Logger.e(it)
                } ?: Logger.e("Sign-in failed.")

                callback.onSignInFailed()
            } else {
                // A result other than RESULT_OK is treated as failure without reading the intent.
                Logger.e("Sign-in failed.")
                callback.onSignInFailed()
            }
        }
    }

    /**
     * signIn and onActivityResult call these synchronously, on whatever thread invoked them.
     */
    interface DriveAuthCallback {
        fun onSignInFailed()

        fun onSignedIn(signedInAccount: GoogleSignInAccount)

        fun startActivityForResult(signInIntent: Intent, requestCode: Int)
    }

}
