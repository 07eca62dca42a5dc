/*
 * Shared constants: note state codes, the tags that name search and folder checkings, and a title
 * placeholder.
 */
package com.torvero.tonote.model.notes

const val ARCHIVED = 1
const val REMOVED = 2
const val PARENT_REMOVED = 3
const val NONE = 0

const val SEARCH_CHECKINGS = "s"
const val SEARCH_CHECKINGS_PREFIX = 's'
const val FOLDER_CHECKINGS = "f"
const val FOLDER_CHECKINGS_IN_SEARCH = "sf"

const val TITLE_STUB = "###"
