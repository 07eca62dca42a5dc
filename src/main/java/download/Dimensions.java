/*
 * Serializable width and height pair. isValid holds only when both are positive, so 0 by 100 or -1
 * by 5 are invalid and 1 by 1 is valid.
 */
package download;

import java.io.Serializable;

public final class Dimensions implements Serializable {
    private int width;
    private int height;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public boolean isValid() {
        return width > 0 && height > 0;
    }
}
