package app.details

import android.view.ViewGroup
import app.checklist.ChecklistEditor
import editor.ChangeCallback

/**
 * The text style panel of the note screen: bound to the screen's options views, attached to the
 * rich-text editor, told of its selection changes, disabled for checklists.
 */
interface FontOptionsPresenter : ChangeCallback {
    fun bind(detailsView: ViewGroup, isEditing: Boolean)

    fun attachView(view: ChecklistEditor)

    fun disable()
}
