package com.torvero.tonote.model.notes.db

/**
 * The four table gateways of one database.
 */
interface IDatabaseContext {
    val noteGateway: INoteGateway
    val colorGateway: IColorGateway
    val eventGateway: IEventGateway
    val attachmentGateway: IAttachmentGateway
}
