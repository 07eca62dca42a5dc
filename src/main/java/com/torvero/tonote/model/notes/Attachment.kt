package com.torvero.tonote.model.notes

/**
 * Type of attached [Attachment]: image
 */
const val ATTACHMENT_IMAGE = 0

/**
 * Type of attached [Attachment]: file
 */
const val ATTACHMENT_FILE = 1

/**
 * Type of attached [Attachment]: sound
 */
const val ATTACHMENT_SOUND = 2
