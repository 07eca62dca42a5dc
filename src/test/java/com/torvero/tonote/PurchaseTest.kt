package com.torvero.tonote

import android.app.Application
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.android.vending.billing.InAppBillingService
import com.torvero.tonote.main.MainActivity
import com.torvero.tonote.services.billing.AcquireActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import java.util.Calendar

/** The premium gates, the Pro/Donate screen they open, and the purchase state they read. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PurchaseTest {

    @get:Rule val schedulers = RxTestSchedulers()

    private val store = InAppBillingService.install(RuntimeEnvironment.getApplication() as Application)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps "add folder" in the notes list: the dialog the gate shows, or null when it lets through. */
    private fun tapAddFolder(main: MainActivity): AlertDialog? {
        val before = ShadowDialog.getLatestDialog()
        shadowOf(main).clickMenuItem(R.id.menu_add)
        idle()
        return (ShadowDialog.getLatestDialog() as AlertDialog?)?.takeIf { it !== before && it.isShowing }
    }

    /** Opens the purchase screen from the gate's dialog and waits until the billing pipeline has shown its rows. */
    private fun openAcquire(main: MainActivity): Pair<AcquireActivity, RecyclerView> {
        tapAddFolder(main)!!.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(AcquireActivity::class.java.name, intent.component!!.className)
        val acquire = Robolectric.buildActivity(AcquireActivity::class.java, intent).setup().get()
        val list = acquire.findViewById<RecyclerView>(R.id.recyclerView)
        for (i in 0 until 200) {
            idle()
            if ((list.adapter?.itemCount ?: 0) > 1) break
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return acquire to list
    }

    private fun RecyclerView.row(i: Int) = findViewHolderForAdapterPosition(i)!!.itemView
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun gateOpensPurchaseScreenWithTheStoreProducts() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val (acquire, list) = openAcquire(main)

        // info row, then the products by level; "Additional" is offered only at level 1 or when bought
        assertEquals(5, list.adapter!!.itemCount)
        assertEquals(acquire.getString(R.string.acquire_info), list.row(0).text(R.id.rowText2))
        assertEquals(listOf("Regular", "Pro", "Premium", "Subscription"), (1..4).map { list.row(it).text(R.id.rowText1) })
        assertEquals(listOf("$1.99", "$3.99", "$5.99", "$3.99"), (1..4).map { list.row(it).text(R.id.rowAppCompatText) })
        assertEquals("Buy", list.row(3).text(R.id.rowButton))
        save(acquire.window.decorView, File("target/purchase.png"))

        // Buy on the "Premium" row asks the store for that product; the store sells nothing here
        list.row(3).findViewById<View>(R.id.rowButton).performClick()
        idle()
        assertEquals(listOf("luxury_purchase"), store.buyRequests)
        assertEquals(0, acquire.versionPreference.frankVersion)
        assertFalse(acquire.versionPreference.isFullVersion())
    }

    @Test
    fun onlyARecordedPurchaseOpensTheGates() {
        // The store reports a purchase whose signature the app can't verify: it is not taken
        store.owned += InAppBillingService.OwnedPurchase("luxury_purchase", System.currentTimeMillis(), "c2lnbmF0dXJl")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val (acquire, list) = openAcquire(main)
        assertEquals("Buy", list.row(3).text(R.id.rowButton))
        assertEquals(0, acquire.versionPreference.frankVersion)
        acquire.finish()
        idle()

        // closed gates: adding a folder and moving notes
        assertTrue(tapAddFolder(main) != null)
        assertFalse(main.router.isMoveAvailable())
        // an ended subscription keeps them closed
        main.versionPreference.cutoff = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        assertTrue(tapAddFolder(main) != null)

        // a running subscription, or a bought level, opens them (set by test code only)
        main.versionPreference.cutoff = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        assertTrue(main.router.isMoveAvailable())
        main.versionPreference.cutoff = null
        main.versionPreference.frankVersion = 1
        val page = main.supportFragmentManager.fragments.last()
        assertNull(tapAddFolder(main))
        assertNotSame(page, main.supportFragmentManager.fragments.last())
    }

    private fun save(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
