package com.torvero.tonote.services.sync.drive

import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.drive.GoogleDriveAuth
import base.BaseActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.torvero.tonote.R

/**
 * Signs in to Google Drive, then hands the upload to [GoogleDriveBackupService] and closes.
 */
class ExportGoogleDriveActivity : BaseActivity(), GoogleDriveAuth.DriveAuthCallback {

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

    override fun onSignedIn(signedInAccount: GoogleSignInAccount) {
        ContextCompat.startForegroundService(this, Intent(this, GoogleDriveBackupService::class.java))
        finish()
    }

    override fun onSignInFailed() {
        Toast.makeText(this, R.string.gdrive_signin_error, Toast.LENGTH_LONG).show()
        finish()
    }
}
