/*
 * Contract for drawers that render a dot layout from a PatternConfig and expose the resulting
 * points.
 */
package app.pattern;

import java.util.List;

public interface Pattern {
    void draw();

    PatternConfig getConfig();

    void setConfig(PatternConfig patternConfig);

    List getPoints();
}
