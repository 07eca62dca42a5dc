/*
 * Exposes color rows through the database context's colorGateway and counts notes per color
 * through its noteGateway. Each call delegates directly, with no caching, so each call reads the
 * gateways anew.
 */
package app.data

import com.torvero.tonote.model.notes.Color
import com.torvero.tonote.model.notes.ColorWithCount
import com.torvero.tonote.model.notes.db.IDatabaseContext
import com.torvero.tonote.model.notes.db.INoteGateway
import com.torvero.tonote.model.notes.db.ITableGateway
import java.util.ArrayList
import java.util.UUID

class ColorRepository(private val databaseContext: IDatabaseContext) : ColorDao {

    override fun getColor(id: UUID): Color? {
        return databaseContext.colorGateway.getItemById(id)
    }

    override fun deleteColor(uuid: UUID) {
        databaseContext.colorGateway.deleteItem(uuid)
    }

    override fun getAllColors(): ArrayList<Color> {
        return databaseContext.colorGateway.getAllItems()
    }

    /**
     * This uses countWithColor, unlike the two list methods below, which count through
     * countOpenWithColor.
     */
    override fun countNotesWithColor(id: UUID): Int {
        return databaseContext.noteGateway.countWithColor(id)
    }

    override fun saveColor(color: Color) {
        databaseContext.colorGateway.insertItem(color)
    }

    /**
     * Lists only what getShownItems returns and runs one count query per color, so the cost grows
     * with the number of colors.
     */
    override fun getColorsWithCount(): Array<ColorWithCount> {
        val colorGateway = databaseContext.colorGateway
        val noteGateway = databaseContext.noteGateway
        return colorGateway.getShownItems()
            .map { ColorWithCount(it, noteGateway.countOpenWithColor(it.id)) }
            .toTypedArray()
    }

    override fun updateColor(color: Color) {
        // The row to update is chosen by the color's own id.
        databaseContext.colorGateway.updateItem(color.id, color)
    }

    /**
     * Same pairing as getColorsWithCount, but over getAllItems rather than getShownItems, and
     * wrapped in a new ArrayList.
     */
    override fun observeColors(): ArrayList<ColorWithCount> {
        val colorGateway: ITableGateway<Color> = databaseContext.colorGateway
        val noteGateway: INoteGateway = databaseContext.noteGateway
        return ArrayList(colorGateway.getAllItems().map {
            ColorWithCount(
                it,
                noteGateway.countOpenWithColor(it.id)
            )
        })
    }

    override fun reorder(color: Color) {
        databaseContext.colorGateway.reorder(color)
    }

}
