/*
 * Opens one DatabaseHelper and builds the four table gateways around it, exposing them through
 * IDatabaseContext.
 */
package app.db

import android.content.Context
import app.notes.db.AttachmentGateway
import app.notes.db.ColorGateway
import app.notes.db.EventGateway
import app.notes.db.NoteSqlGateway
import com.torvero.tonote.model.notes.db.IAttachmentGateway
import com.torvero.tonote.model.notes.db.IColorGateway
import com.torvero.tonote.model.notes.db.IDatabaseContext
import com.torvero.tonote.model.notes.db.IEventGateway
import com.torvero.tonote.model.notes.db.INoteGateway

internal class NoteDatabaseContext(context: Context) : IDatabaseContext {
    override val noteGateway: INoteGateway
    override val colorGateway: IColorGateway
    override val eventGateway: IEventGateway
    override val attachmentGateway: IAttachmentGateway

    init {
        // All four gateways share this single helper.
        val helper = DatabaseHelper(context)
        colorGateway = ColorGateway(helper)
        eventGateway = EventGateway(helper)
        attachmentGateway = AttachmentGateway(helper)
        // Built last because it takes the event and attachment gateways, which must already be
        // assigned.
        noteGateway = NoteSqlGateway(helper, eventGateway, attachmentGateway)
    }
}
