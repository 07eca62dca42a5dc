/*
 * Draws concentric rings of HSV-colored dots and records them in points, reusing dots by position.
 * Dot size varies with ring index. Each ring's dot count is capped at twice the ring count.
 */
package app.pattern;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.dot.PatternDot;
import app.paint.PaintProvider;

public class RingPattern extends BasePattern {

    private Paint paint = PaintProvider.getInstance().createPaint();
    private float[] hsv = new float[3];
    private float spreadFactor = 1.2f;

    @Override
    public void draw() {

        int size = points.size();
        Canvas canvas = config.canvas;

        float cx = canvas.getWidth() / 2.0f;

        int count = config.count;
        float strokeW = config.strokeWidth;
        float span = config.span;
        float radius = config.radius;

        int pointIndex = 0;

        for (int ringIndex = 0; ringIndex < count; ringIndex++) {

            // Rings are spaced evenly from 0 at the center out to span.
            float ringRadius = ringIndex / (float)(count - 1) * span;

            // With count 4 and radius 10, ring 1 gets (1-2)/4*12 = -3, ring 2 gets 0 and ring 3
            // gets +3. Ring 0 always gets 0.
            float extra = ringIndex == 0 ? 0 : (ringIndex - count / 2f) / count * (spreadFactor * radius);

            // The floor of strokeW + 1.5 keeps the drawn radius, hitRadius - strokeW, at no less
            // than 1.5 even when extra shrinks the dot.
            float hitRadius = Math.max(strokeW + (float) 1.5, radius + extra);

            // Количество точек в кольце
            int segmentCount = Math.min(computeSegmentCount(ringRadius, hitRadius), count * 2);

            // Because of the cap, with count 4 no ring draws more than 8 dots, whatever the
            // segment formula gives.
            for (int segmentIndex = 0; segmentIndex < segmentCount; segmentIndex++) {

                // Rings with an even ringIndex are rotated by half a segment step, so neighboring
                // rings stagger.
                double A = 2 * Math.PI * segmentIndex / (double) segmentCount + Math.PI / segmentCount * ((ringIndex + 1) % 2);
                float x = (float) (ringRadius * Math.cos(A));
                float y = (float) (ringRadius * Math.sin(A));

                x += cx;
                // Adding cx to both x and y centers the rings at (width/2, width/2).
                y += cx;

                hsv[0] = (float) (180 * A / Math.PI);
                hsv[1] = ringRadius / span;
                hsv[2] = config.brightness;

                paint.setColor(Color.HSVToColor(hsv));
                paint.setAlpha(computeAlpha());
                canvas.drawCircle(x, y, hitRadius - strokeW, paint);

                // New positions get a new PatternDot; existing ones are updated in place so the
                // same objects stay in the list.
                if (pointIndex >= size)
                    points.add(new PatternDot(x, y, hsv));
                else
                    ((PatternDot)points.get(pointIndex)).update(x, y, hsv);
                pointIndex++;
            }
        }

        // Points beyond this draw's dots are left over from an earlier draw.
        while (points.size() > pointIndex)
            points.remove(points.size() - 1);

    }


}
