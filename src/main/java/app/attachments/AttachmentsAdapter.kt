/*
 * Holds the attachments of a note screen's row and binds each one to a view: images get a Glide
 * thumbnail with the name hidden, other types get an icon with the name. Taps go into a
 * PublishSubject as adapter positions. getItems() returns the adapter's own list, which
 * subscribers of clicks() can use to look up the tapped item. setItems and clear replace the whole
 * list and add appends one; in editable mode clear also calls deleteIfTemp on each attachment.
 */
package app.attachments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.torvero.tonote.R
import com.torvero.tonote.model.notes.AttachmentWithPath
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The attachments row of the note screens: a thumbnail for images, an icon and the name for other
 * files. clicks() emits the position of the tapped item.
 */
class AttachmentsAdapter(private val readOnly: Boolean) :
    RecyclerView.Adapter<AttachmentsAdapter.AttachmentViewHolder>() {

    private val items = ArrayList<AttachmentWithPath>()
    /**
     * A PublishSubject sends each tap only to subscribers present at that moment; earlier taps are
     * not replayed.
     */
    private val clickSubject = PublishSubject.create<Int>()

    fun clicks(): Observable<Int> = clickSubject

    fun getItems(): ArrayList<AttachmentWithPath> = items

    fun setItems(attachments: List<AttachmentWithPath>) {
        items.clear()
        items.addAll(attachments)
        notifyDataSetChanged()
    }

    fun add(attachment: AttachmentWithPath) {
        items.add(attachment)
        // The new item is always last, so only that position is announced.
        notifyItemInserted(items.size - 1)
    }

    /** Drops the attachments not saved yet: their temporary files are deleted. */
    fun clear() {
        // Read-only screens leave every file alone; only editable ones call deleteIfTemp before
        // the list is emptied.
        if (!readOnly) items.forEach { it.deleteIfTemp() }
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.attachment_item, parent, false)
        return AttachmentViewHolder(view)
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class AttachmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val image: ImageView = view.findViewById(R.id.attachment_image)
        private val name: TextView = view.findViewById(R.id.attachment_name)

        init {
            view.setOnClickListener {
                // A holder being removed reports NO_POSITION; a tap on it emits nothing.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) clickSubject.onNext(position)
            }
        }

        fun bind(attachment: AttachmentWithPath) {
            name.text = attachment.name
            // Type 0 is an image, type 2 a sound recording, other types are files.
            if (attachment.type == 0 && attachment.path != null) {
                name.visibility = View.GONE
                // Only an image with a path reaches Glide; an image without a path falls to the
                // file icon below.
                Glide.with(image).load(attachment.path).centerCrop().into(image)
            } else {
                name.visibility = View.VISIBLE
                // Cancels any pending load for this recycled view, so a late thumbnail cannot
                // replace the icon.
                Glide.with(image).clear(image)
                image.setImageResource(if (attachment.type == 2) R.drawable.ic_attachment_sound else R.drawable.ic_attachment_file)
            }
        }
    }
}
