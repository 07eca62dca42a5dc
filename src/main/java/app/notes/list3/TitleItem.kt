/*
 * Base of every list row, holding only the text it shows.
 */
package app.notes.list3

abstract class TitleItem(val title: CharSequence)
