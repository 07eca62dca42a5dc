/*
 * Common base for note cards. bind colours the card, lets the subclass fill the title and body
 * through bindContent, then fills the optional meta row through MetaBinder and the optional event
 * row. Each row is skipped when its binding is null.
 */
package app.notes.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.torvero.tonote.R
import app.binding.ButtonRowBinding
import app.binding.LinearRowBinding
import app.notes.list2.NoteItemFactory
import app.notes.list3.EventfulNoteItem
import com.google.android.material.card.MaterialCardView
import selection.MultiSelector

abstract class NoteItemViewHolder(
    itemView: View,
    private val cardView: MaterialCardView,
    titleText: TextView,
    deleteText: TextView,
    deleteIcon: ImageView,
    archiveText: TextView?,
    archiveIcon: ImageView?,
    private val archiveBinding: LinearRowBinding?,
    private val noteBinding: ButtonRowBinding?,
    multiSelector: MultiSelector,
    clickListener: ItemClickListener,
    private val metaBinder: MetaBinder,
) : ItemViewHolder(
    itemView,
    multiSelector,
    cardView,
    titleText,
    deleteText,
    deleteIcon,
    archiveText,
    archiveIcon,
    clickListener,
) {
    protected abstract fun bindContent(note: EventfulNoteItem, options: NoteItemFactory)

    fun bind(note: EventfulNoteItem, options: NoteItemFactory) {
        cardView.setCardBackgroundColor(note.backgroundColor)
        bindContent(note, options)
        noteBinding?.let { metaBinder.bindNote(it, note) }
        bindArchive(note)
    }

    private fun bindArchive(note: EventfulNoteItem) {
        archiveBinding ?: return
        // With no events, the row is hidden and setImageResource(0) clears its icon. Otherwise the
        // label shows the events and the icon, tinted with metaColor, switches to the active
        // drawable while the note is selected.
        if (note.events.isEmpty()) {
            archiveBinding.container.visibility = View.GONE
            archiveBinding.icon.setImageResource(0)
        } else {
            archiveBinding.container.visibility = View.VISIBLE
            archiveBinding.label.text = note.events
            archiveBinding.label.setTextColor(note.metaColor)
            archiveBinding.icon.setColorFilter(note.metaColor)
            archiveBinding.icon.setImageResource(
                if (note.isSelected) R.drawable.ic_event_active else R.drawable.ic_event
            )
        }
    }
}
