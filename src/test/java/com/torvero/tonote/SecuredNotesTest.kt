/*
 * Drives the secured notes page, the settings page and the PIN lock of MainActivity under
 * Robolectric as a user would: each click goes through a view and is followed by running the main
 * looper, so posted UI work and the Rx work that the rule runs inline finish before the next step.
 * Helpers start activities with an optional page extra, lay out the secured RecyclerView by hand
 * to read its texts, create notes through a NewNoteActivity built from the recorded intent, and
 * read the raw note table from SQLite. Each test starts a second MainActivity after its changes,
 * so that activity only sees what the first one stored.
 */
package com.torvero.tonote

import android.app.KeyguardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.hardware.fingerprint.FingerprintManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.pin.PinFragment
import com.google.android.material.navigation.NavigationView
import com.torvero.tonote.details.NewNoteActivity
import com.torvero.tonote.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowFingerprintManager
import stubs.keystore.LocalAndroidKeyStore
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SecuredNotesTest {

    @get:Rule val schedulers = RxTestSchedulers()

    private val context get() = ApplicationProvider.getApplicationContext<MyApp>()

    /**
     * Runs main looper tasks due within the next 500 ms of simulated time, so delayed posts up to
     * that age run too; anything scheduled later stays queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * With a null page no extra is added and MainActivity opens its default page; setup() takes
     * the activity through create, start, resume and visible before idle() drains the queue.
     */
    private fun start(page: String? = null): MainActivity {
        val intent = Intent(context, MainActivity::class.java)
        if (page != null) intent.putExtra("com.torvero.tonote.FRAGMENT", page)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }
    }

    /**
     * findViewById gives null for an id missing below this view, and the click then throws,
     * failing the test.
     */
    private fun View.click(id: Int) { findViewById<View>(id).performClick(); idle() }

    /**
     * A missing fragment fails at !!, and requireView throws if the fragment has no view yet.
     */
    private fun MainActivity.page(tag: String): View = supportFragmentManager.findFragmentByTag(tag)!!.requireView()

    /** Types a password into the secured page's form and presses enter. */
    private fun MainActivity.unlock(password: String) {
        page("SecuredNotes").findViewById<EditText>(R.id.inputField).setText(password)
        // Because the click idles, the result of the unlock (rows shown or an error on the field)
        // is in place when this returns.
        page("SecuredNotes").click(R.id.confirmButton)
    }

    /** The texts the secured notes list shows ("" while it is locked). */
    private fun MainActivity.securedList(): String {
        val list = page("SecuredNotes").findViewById<RecyclerView>(R.id.list)
        // A list that is not visible counts as locked, so its old rows are never read.
        if (list.visibility != View.VISIBLE) return ""
        // Measuring and laying the list out in a 1000 by 2000 box makes the RecyclerView create
        // and bind its rows; only rows fitting in that box are read.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return texts(list)
    }

    /**
     * Depth-first walk that appends every TextView's text plus a newline; EditText is a TextView,
     * so typed input counts too, and other leaf views add nothing. A row holding "A" and "B" gives
     * "A\nB\n".
     */
    private fun texts(v: View): String = when (v) {
        is TextView -> v.text.toString() + "\n"
        is ViewGroup -> (0 until v.childCount).joinToString("") { texts(v.getChildAt(it)) }
        else -> ""
    }

    /** Makes a note from the unlocked secured page's button, as a user does, and leaves the editor. */
    private fun MainActivity.addSecuredNote(title: String) {
        page("SecuredNotes").click(R.id.addFab)
        // nextStartedActivity takes the intent off the shadow's queue, so each call sees the next
        // activity the page started.
        val editor = Robolectric.buildActivity(NewNoteActivity::class.java, shadowOf(this).nextStartedActivity).setup()
        idle()
        editor.get().findViewById<EditText>(R.id.scrollEditText).setText(title)
        // Saving through the menu, then taking the editor to destroy and idling, lets the write
        // and the list refresh reach the secured page before it is read.
        shadowOf(editor.get()).clickMenuItem(R.id.action_save)
        editor.pause().stop().destroy()
        idle()
    }

    /** Every text value of the note table, as stored. */
    private fun storedNoteText(): String {
        // Opens the app's database file read-only and outside the app's data layer, so the test
        // sees values exactly as stored.
        val db = SQLiteDatabase.openDatabase(context.getDatabasePath("StreetWorkoutDb").path, null, SQLiteDatabase.OPEN_READONLY)
        // Only string-typed cells are appended, row by row and column by column with no
        // separators; numbers, blobs and nulls add nothing.
        return db.rawQuery("SELECT * FROM note", null).use { c ->
            buildString { while (c.moveToNext()) for (i in 0 until c.columnCount) if (c.getType(i) == Cursor.FIELD_TYPE_STRING) append(c.getString(i)) }
        }.also { db.close() }
    }

    private fun MainActivity.openSettings() {
        // The settings button lives in the drawer's first header view, not in the activity layout,
        // so it is found through getHeaderView(0).
        findViewById<NavigationView>(R.id.navigation).getHeaderView(0).click(R.id.action_settings)
    }

    /** Fills the latest password dialog and presses its OK button. */
    private fun answerDialog(password: String) {
        // getLatestDialog returns the newest dialog, so consecutive calls answer whichever
        // password dialog is current.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.formEditText).setText(password)
        dialog.findViewById<View>(R.id.formButton3).performClick()
        idle()
    }

    /**
     * Stores a note under one password, checks the table holds text but not the number from the
     * title, then checks a fresh activity stays locked with a field error for a wrong password and
     * opens with the right one.
     */
    @Test
    fun securedNoteIsStoredEncryptedAndOpensOnlyWithItsPassword() {
        val main = start("secured")
        main.unlock("horse staple")
        main.addSecuredNote("Bank code 4711")
        assertTrue(main.securedList().contains("Bank code 4711"))
        val stored = storedNoteText()
        // isNotEmpty keeps the check from passing merely because nothing was stored.
        assertTrue(stored.isNotEmpty() && !stored.contains("4711"))

        val again = start("secured")
        again.unlock("wrong")
        assertEquals("", again.securedList())
        assertNotNull(again.page("SecuredNotes").findViewById<EditText>(R.id.inputField).error)
        again.unlock("horse staple")
        assertTrue(again.securedList().contains("Bank code 4711"))
    }

    /**
     * The change flow asks for the old password in one dialog and the new one in the next;
     * afterwards the title must not be stored in plain form, the old password must fail and the
     * new one must show the same note.
     */
    @Test
    fun changedPasswordStillOpensTheNotes() {
        val main = start("secured")
        main.unlock("old pass")
        main.addSecuredNote("Locker 12")

        main.openSettings()
        main.page("Settings").click(R.id.settingsButton)
        answerDialog("old pass")
        answerDialog("new pass")
        assertFalse(storedNoteText().contains("Locker"))

        val again = start("secured")
        again.unlock("old pass")
        assertEquals("", again.securedList())
        again.unlock("new pass")
        assertTrue(again.securedList().contains("Locker 12"))
    }

    /** A device with an enrolled finger and a secure lock screen. */
    private fun fingerprintReader(): ShadowFingerprintManager {
        // Fingerprint use needs the package feature, a secure keyguard, and detected hardware with
        // one enrolled fingerprint; the returned shadow later fires the successful authentication.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        shadowOf(context.getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)
        return Shadow.extract<ShadowFingerprintManager>(context.getSystemService(FingerprintManager::class.java)).apply { setIsHardwareDetected(true); setDefaultFingerprints(1) }
    }

    @Test
    fun fingerprintOpensTheSecuredNotes() {
        LocalAndroidKeyStore.install()
        val reader = fingerprintReader()
        val main = start("secured")
        // The fingerprint switch is turned on before the first password unlock; after that unlock
        // and a save, isFingerprintEnabled must be true.
        main.page("SecuredNotes").click(R.id.enabledSwitch)
        main.unlock("finger pass")
        main.addSecuredNote("Safe 3-7-1")
        assertTrue(main.cryptoPreference.isFingerprintEnabled())

        val again = start("secured")
        assertEquals("", again.securedList())
        // authenticationSucceeds reports success to the callback the second activity registered;
        // idle() then lets the list load before it is read.
        reader.authenticationSucceeds()
        idle()
        assertTrue(again.securedList().contains("Safe 3-7-1"))
    }

    /**
     * Presses each key id on the CheckPin page in order, idling after every press.
     */
    private fun MainActivity.typePin(vararg keys: Int) = keys.forEach { page("CheckPin").click(it) }

    /**
     * Turns the lock on in settings, picks a four-key PIN on the "Pin" page, then checks that new
     * activities open on CheckPin, that typed keys show as stars, that the setup sequence replaces
     * CheckPin with Notes, and that a fingerprint success also removes CheckPin.
     */
    @Test
    fun pinLockGuardsTheStartAndFingerprintOpensIt() {
        val reader = fingerprintReader()
        val main = start()
        main.openSettings()
        main.page("Settings").click(R.id.switch_enabled)
        val setup = main.page("Pin")
        // These four key ids are typed again later on the lock page; the two sequences tried
        // before them differ.
        listOf(R.id.subtitle, R.id.summary, R.id.detail, R.id.description).forEach { setup.click(it) }
        setup.click(R.id.toggle)
        setup.click(R.id.actionButton)
        assertTrue(main.cryptoPreference.isCryptoEnabled())

        val locked = start()
        assertTrue(locked.supportFragmentManager.findFragmentByTag("CheckPin") is PinFragment)
        locked.typePin(R.id.count, R.id.count, R.id.count, R.id.count)
        // Four presses show as four stars separated by single spaces.
        assertEquals("* * * *", locked.page("CheckPin").findViewById<TextView>(R.id.note).text.toString())
        // Neither this sequence nor the previous one matches the PIN chosen in setup; only the
        // next one does.
        locked.typePin(R.id.image, R.id.image, R.id.image, R.id.image)
        locked.typePin(R.id.subtitle, R.id.summary, R.id.detail, R.id.description)
        assertNull(locked.supportFragmentManager.findFragmentByTag("CheckPin"))
        assertNotNull(locked.supportFragmentManager.findFragmentByTag("Notes"))

        val byFinger = start()
        assertTrue(byFinger.supportFragmentManager.findFragmentByTag("CheckPin") is PinFragment)
        reader.authenticationSucceeds()
        idle()
        assertNull(byFinger.supportFragmentManager.findFragmentByTag("CheckPin"))
    }
}
