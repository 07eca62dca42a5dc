/*
 * Draws concentric rings of dots on the config canvas and colors each dot by HSV: hue from its
 * angle, saturation from its ring's distance out, brightness from config. Each drawn dot is also
 * recorded in points. Existing PatternDot objects are reused by position and extras are trimmed,
 * so getPoints matches the last draw.
 */
package app.pattern;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.dot.PatternDot;
import app.paint.PaintProvider;

public class CirclePattern extends BasePattern {

    private Paint paint = PaintProvider.getInstance().createPaint();
    private float[] hsv = new float[3];

    @Override
    public void draw() {

        int size = points.size();
        Canvas canvas = config.canvas;

        float cx = canvas.getWidth() / 2.0f;

        int count = config.count;
        float spacing = config.span;
        int pointIndex = 0;

        for (int ringIndex = 0; ringIndex < count; ringIndex++) {

            // Rings are spaced evenly from 0 to span. With count 3 and span 100, the radii are 0,
            // 50 and 100.
            float ringRadius = ringIndex / (float)(count - 1) * spacing;
            float hitRadius = config.radius;

            int segmentCount = computeSegmentCount(ringRadius, hitRadius);

            for (int segmentIndex = 0; segmentIndex < segmentCount; segmentIndex++) {

                // When ringIndex is even, the angle shifts by half a segment step, so dots on
                // neighboring rings stagger.
                double A = 2 * Math.PI * segmentIndex / segmentCount + Math.PI / segmentCount * ((ringIndex + 1) % 2);
                float x = (float) (ringRadius * Math.cos(A));
                float y = (float) (ringRadius * Math.sin(A));

                x += cx;
                // Using cx for y as well centers the pattern at (width/2, width/2).
                y += cx;

                hsv[0] = (float) (180 * A / Math.PI);
                hsv[1] = ringRadius / spacing;
                hsv[2] = config.brightness;

                paint.setColor(Color.HSVToColor(hsv));
                paint.setAlpha(computeAlpha());
                config.canvas.drawCircle(x, y, hitRadius - config.strokeWidth, paint);

                // Past the old list size a new dot is appended; below it, the dot at this index is
                // updated in place.
                if (pointIndex >= size)
                    points.add(new PatternDot(x, y, hsv));
                else
                    ((PatternDot)points.get(pointIndex)).update(x, y, hsv);
                pointIndex++;
            }
        }

        // Dots left over from an earlier, larger draw are dropped.
        while (points.size() > pointIndex)
            points.remove(points.size() - 1);

    }


}
