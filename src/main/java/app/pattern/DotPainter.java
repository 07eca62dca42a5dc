/*
 * Draws one horizontal row of dots through the canvas center, one per given color, at full
 * opacity, and records each as a PatternDot. Unlike the Pattern subclasses, it rebuilds its dot
 * list from scratch on every draw. It also keeps the last config passed in.
 */
package app.pattern;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import app.dot.PatternDot;
import app.paint.PaintProvider;

public class DotPainter {

    private final Paint paint = PaintProvider.getInstance().createPaint();
    private final List dots = new ArrayList<>();

    private PatternConfig config;

    public static float defaultSpacing = 0.025f;

    public DotPainter() {

    }

    public void draw(PatternConfig patternConfig, Integer[] colors) {

        config = patternConfig;
        dots.clear();

        Canvas canvas = patternConfig.canvas;

        float cx = canvas.getWidth() / 2f;
        float cy = canvas.getHeight() / 2f;
        final float spacing = patternConfig.span;
        int center = patternConfig.count / 2;
        float m = (colors.length - 1) / 2f;

        for (int i = 0; i < colors.length; i++) {
            float radius = patternConfig.radius;
            // The row is centered on cx. With 5 colors, count 4 and span 10, m is 2 and center is
            // 2, so the x offsets are -10, -5, 0, 5 and 10.
            float x = (i - m) / center * spacing + cx;
            float y = cy;

            int color = colors[i];

            paint.setColor(color);
            paint.setAlpha(0xff);

            canvas.drawCircle(x, y, radius - patternConfig.strokeWidth, paint);

            dots.add(new PatternDot(x, y, color));
        }

    }

    public List getDots() {
        return dots;
    }

    /**
     * Returns the last config given to draw, or a new default one if draw has not run yet.
     */
    public PatternConfig configuration() {
        if (config == null) {
            config = new PatternConfig();
        }
        return config;
    }

}
