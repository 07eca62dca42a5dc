/*
 * Declares color data access: lookup by id, colors paired with the count of notes using them, a
 * count for one color, and save, update, reorder and delete.
 */
package app.data;

import com.torvero.tonote.model.notes.Color;
import com.torvero.tonote.model.notes.ColorWithCount;

import java.util.ArrayList;
import java.util.UUID;

public interface ColorDao {
    ArrayList<Color> getAllColors();

    Color getColor(UUID id);

    ColorWithCount[] getColorsWithCount();

    int countNotesWithColor(UUID colorId);

    void saveColor(Color color);

    void updateColor(Color color);

    void reorder(Color color);

    void deleteColor(UUID id);

    ArrayList<ColorWithCount> observeColors();
}
