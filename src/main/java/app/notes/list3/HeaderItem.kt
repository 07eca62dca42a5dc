/*
 * Section title row that the section builders insert between notes.
 */
package app.notes.list3

class HeaderItem(title: String) : TitleItem(title)
