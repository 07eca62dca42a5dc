package com.torvero.tonote.services.sync.drive

import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.Toast
import app.drive.GoogleDriveAuth
import base.BaseActivity
import com.torvero.tonote.R

/**
 * Shows progress and signs in to Google Drive when first created; subclasses act on the account in
 * onSignedIn. A failed sign-in shows a message and closes.
 */
abstract class DriveSignInActivity : BaseActivity(), GoogleDriveAuth.DriveAuthCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ProgressBar(this))
        if (savedInstanceState == null) {
            GoogleDriveAuth(this).signIn(this)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        GoogleDriveAuth(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onSignInFailed() {
        Toast.makeText(this, R.string.gdrive_signin_error, Toast.LENGTH_LONG).show()
        finish()
    }
}
