package com.torvero.tonote

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.torvero.tonote.main.MainActivity
import com.torvero.tonote.model.notes.Color
import com.torvero.tonote.model.notes.Note
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Starts the app as the launcher does (MyApp, then MainActivity) and saves a picture of the screen to target/screen.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStart {

    @get:org.junit.Rule
    val schedulers = RxTestSchedulers()

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        if (System.getProperty("example") != null) {
            addExample(activity)
            shadowOf(Looper.getMainLooper()).idle()
        }
        save(activity.window.decorView, File("target/screen.png"))
    }

    companion object {
    /** The README's example: a colour, a pinned note, a folder with a note in it and a plain note, stored through the app's own services. */
    fun addExample(activity: MainActivity) {
        val green = Color(0xFF66BB6A.toInt()).copy(theme = "Work", showAsFilter = true)
        activity.colorsRepository.saveColor(green)
        activity.notesGatewayService.apply {
            saveNote(Note("Shopping", "Milk, bread and apples").apply { pinned = true })
            val folder = Note("Projects", "").apply { checkings = "f" }
            saveNote(folder)
            saveNote(Note("Garden plan", "Plant the tomatoes in May").apply { parentId = folder.id })
            saveNote(Note("Meeting", "Call Anna at ten").apply { color = green })
        }
        activity.updateService.notifyNotes()
    }
    }

    private fun save(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
