/*
 * Shared state for Pattern drawers: a PatternConfig created on first request, and the list of
 * points that a subclass's draw fills.
 */
package app.pattern;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePattern implements Pattern {

    protected PatternConfig config;
    protected List points = new ArrayList<>();

    @Override
    public PatternConfig getConfig() {
        if (config == null)
            config = new PatternConfig();
        return config;
    }

    @Override
    public void setConfig(PatternConfig patternConfig) {

        // Replacing the config empties points, so the next draw builds them anew instead of
        // updating dots from the old layout.
        config = patternConfig;
        points.clear();
    }

    @Override
    public List getPoints() {
        return points;
    }

    // Number of dots of the given radius placed around a ring, at least one.
    protected int computeSegmentCount(float ringRadius, float radius) {
        // For the center ring, ringRadius 0 makes asin(Infinity) NaN, and (int) of NaN is 0, so
        // the max yields one dot.
        return Math.max(1, (int)(3.063052912151454 / Math.asin(radius / ringRadius) + 0.5));
    }

    /**
     * An alphaFactor of 0.5 gives Math.round(127.5) = 128.
     */
    protected int computeAlpha() {
        return Math.round(config.alphaFactor * 255);
    }

}
