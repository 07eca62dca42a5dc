package com.torvero.tonote.services.sync.drive

import android.content.Intent
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

/**
 * Signs in to Google Drive, then hands the upload to [GoogleDriveBackupService] and closes.
 */
class ExportGoogleDriveActivity : DriveSignInActivity() {

    override fun onSignedIn(signedInAccount: GoogleSignInAccount) {
        ContextCompat.startForegroundService(this, Intent(this, GoogleDriveBackupService::class.java))
        finish()
    }
}
