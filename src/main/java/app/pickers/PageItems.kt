/*
 * Turns stored page keys back into page entries and builds the full ordered list the picker shows.
 */
package app.pickers

import app.data.ColorDao
import app.ui.parseUuidOrRandom

internal object PageItems {
    fun fromKey(key: String?, colorsRepository: ColorDao): PageItem =
        when (key) {
            // Fixed keys match each object's toString. Any other key is treated as a color id, and
            // a color the DAO does not return falls back to DefaultItem.
            null, "" -> DefaultItem
            "colors" -> ColorsItem
            "secured" -> SecuredItem
            "events" -> EventsItem
            else ->
                colorsRepository
                    .getColor(parseUuidOrRandom(key))
                    ?.let(::ColorItem) ?: DefaultItem
        }

    fun all(colorsRepository: ColorDao): Array<PageItem> {
        val defaultItems =
            listOf(
                DefaultItem,
                ColorsItem,
                SecuredItem,
                EventsItem,
                BlankItem,
                BlankItem,
            )
        val colorItems =
            colorsRepository
                .getAllColors()
                .map(::ColorItem)
        return (defaultItems + colorItems).toTypedArray()
    }
}
