/*
 * Mirrors each int id it lists from DrawableIds under the identical name. Each of the 78 fields is
 * initialized by reading the DrawableIds field it names, and the class holds nothing else. If the
 * source is a constant variable, callers get the value folded in at compile time and must be
 * recompiled when it changes. Otherwise the first field read initializes this class and then
 * DrawableIds.
 */
package app.constants;

import app.ids.DrawableIds;

/**
 * Re-exports the ids declared in {@link DrawableIds}.
 */
public abstract class ConstantsBlockC {
    /**
     * A rename or removal in DrawableIds stops compilation here, because each initializer names
     * its source field directly. On-demand static imports of both DrawableIds and this class make
     * unqualified uses of these shared names ambiguous.
     */
    public static final int drawableLowerA = DrawableIds.drawableLowerA;
    public static final int drawableLowerB = DrawableIds.drawableLowerB;
    public static final int drawableLowerC = DrawableIds.drawableLowerC;
    public static final int drawableLowerD = DrawableIds.drawableLowerD;
    public static final int drawableLowerE = DrawableIds.drawableLowerE;
    public static final int drawableLowerF = DrawableIds.drawableLowerF;
    public static final int drawableLowerG = DrawableIds.drawableLowerG;
    public static final int drawableLowerH = DrawableIds.drawableLowerH;
    public static final int drawableLowerI = DrawableIds.drawableLowerI;
    public static final int drawableLowerJ = DrawableIds.drawableLowerJ;
    public static final int drawableLowerK = DrawableIds.drawableLowerK;
    public static final int drawableLowerL = DrawableIds.drawableLowerL;
    public static final int drawableLowerM = DrawableIds.drawableLowerM;
    public static final int drawableLowerN = DrawableIds.drawableLowerN;
    public static final int drawableLowerO = DrawableIds.drawableLowerO;
    public static final int drawableLowerP = DrawableIds.drawableLowerP;
    public static final int drawableLowerQ = DrawableIds.drawableLowerQ;
    public static final int drawableLowerR = DrawableIds.drawableLowerR;
    public static final int drawableLowerS = DrawableIds.drawableLowerS;
    public static final int drawableLowerT = DrawableIds.drawableLowerT;
    public static final int drawableLowerU = DrawableIds.drawableLowerU;
    public static final int drawableLowerV = DrawableIds.drawableLowerV;
    public static final int drawableLowerW = DrawableIds.drawableLowerW;
    public static final int drawableLowerX = DrawableIds.drawableLowerX;
    public static final int drawableLowerY = DrawableIds.drawableLowerY;
    public static final int drawableLowerZ = DrawableIds.drawableLowerZ;
    /**
     * The 26 drawableLower names for A to Z are followed by the 26 drawable names for A to Z. No
     * initializer reads another field of this class, so reordering the declarations changes no
     * value.
     */
    public static final int drawableA = DrawableIds.drawableA;
    public static final int drawableB = DrawableIds.drawableB;
    public static final int drawableC = DrawableIds.drawableC;
    public static final int drawableD = DrawableIds.drawableD;
    public static final int drawableE = DrawableIds.drawableE;
    public static final int drawableF = DrawableIds.drawableF;
    public static final int drawableG = DrawableIds.drawableG;
    public static final int drawableH = DrawableIds.drawableH;
    public static final int drawableI = DrawableIds.drawableI;
    public static final int drawableJ = DrawableIds.drawableJ;
    public static final int drawableK = DrawableIds.drawableK;
    public static final int drawableL = DrawableIds.drawableL;
    public static final int drawableM = DrawableIds.drawableM;
    public static final int drawableN = DrawableIds.drawableN;
    public static final int drawableO = DrawableIds.drawableO;
    public static final int drawableP = DrawableIds.drawableP;
    public static final int drawableQ = DrawableIds.drawableQ;
    public static final int drawableR = DrawableIds.drawableR;
    public static final int drawableS = DrawableIds.drawableS;
    public static final int drawableT = DrawableIds.drawableT;
    public static final int drawableU = DrawableIds.drawableU;
    public static final int drawableV = DrawableIds.drawableV;
    public static final int drawableW = DrawableIds.drawableW;
    public static final int drawableX = DrawableIds.drawableX;
    public static final int drawableY = DrawableIds.drawableY;
    public static final int drawableZ = DrawableIds.drawableZ;
    /**
     * Only the drawableLower names carry suffix 0. This last run adds 26 fields to the 52 above,
     * giving 78.
     */
    public static final int drawableLowerA0 = DrawableIds.drawableLowerA0;
    public static final int drawableLowerB0 = DrawableIds.drawableLowerB0;
    public static final int drawableLowerC0 = DrawableIds.drawableLowerC0;
    public static final int drawableLowerD0 = DrawableIds.drawableLowerD0;
    public static final int drawableLowerE0 = DrawableIds.drawableLowerE0;
    public static final int drawableLowerF0 = DrawableIds.drawableLowerF0;
    public static final int drawableLowerG0 = DrawableIds.drawableLowerG0;
    public static final int drawableLowerH0 = DrawableIds.drawableLowerH0;
    public static final int drawableLowerI0 = DrawableIds.drawableLowerI0;
    public static final int drawableLowerJ0 = DrawableIds.drawableLowerJ0;
    public static final int drawableLowerK0 = DrawableIds.drawableLowerK0;
    public static final int drawableLowerL0 = DrawableIds.drawableLowerL0;
    public static final int drawableLowerM0 = DrawableIds.drawableLowerM0;
    public static final int drawableLowerN0 = DrawableIds.drawableLowerN0;
    public static final int drawableLowerO0 = DrawableIds.drawableLowerO0;
    public static final int drawableLowerP0 = DrawableIds.drawableLowerP0;
    public static final int drawableLowerQ0 = DrawableIds.drawableLowerQ0;
    public static final int drawableLowerR0 = DrawableIds.drawableLowerR0;
    public static final int drawableLowerS0 = DrawableIds.drawableLowerS0;
    public static final int drawableLowerT0 = DrawableIds.drawableLowerT0;
    public static final int drawableLowerU0 = DrawableIds.drawableLowerU0;
    public static final int drawableLowerV0 = DrawableIds.drawableLowerV0;
    public static final int drawableLowerW0 = DrawableIds.drawableLowerW0;
    public static final int drawableLowerX0 = DrawableIds.drawableLowerX0;
    public static final int drawableLowerY0 = DrawableIds.drawableLowerY0;
    /**
     * This is the final field; its value passes through from DrawableIds without any check.
     */
    public static final int drawableLowerZ0 = DrawableIds.drawableLowerZ0;
}
