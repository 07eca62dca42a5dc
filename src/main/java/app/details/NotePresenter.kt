package app.details

import java.util.UUID

/**
 * Saving and leaving of the note screen; NoteDetailsPresenter saves automatically,
 * UnsavedChangesPresenter asks.
 */
interface NotePresenter {
    /** The screen stops: saves what is pending. */
    fun saveIfDirty()

    fun deleteNote(id: UUID)

    fun setNoteTrashed(id: UUID, permanently: Boolean)

    fun onDestroy()

    /** The save action. */
    fun onLeave()

    /** Back: saves or asks, then runs onDone. */
    fun confirmLeave(onDone: () -> Unit)

    /** Home: leaves the screen. */
    fun onHome()
}
