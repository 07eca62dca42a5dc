/*
 * Mirrors each int id it lists from ColorIds under the identical name. Each of the 127 public
 * static final fields copies the ColorIds field it names, and the class has no other state or
 * behaviour. If a ColorIds field is a constant variable, its value is written into callers at
 * compile time, and they need recompiling when it changes; otherwise the value is read when
 * ConstantsBlockB first initializes, and that initialization also initializes ColorIds.
 */
package app.constants;

import app.ids.ColorIds;

/**
 * Re-exports the ids declared in {@link ColorIds}.
 */
public abstract class ConstantsBlockB {
    /**
     * Each initializer refers to its ColorIds field by name, so renaming or deleting that field in
     * ColorIds breaks compilation here. An id added to ColorIds stays invisible through this class
     * until a matching line is added.
     */
    public static final int colorLowerA = ColorIds.colorLowerA;
    public static final int colorLowerB = ColorIds.colorLowerB;
    public static final int colorLowerC = ColorIds.colorLowerC;
    public static final int colorLowerD = ColorIds.colorLowerD;
    public static final int colorLowerE = ColorIds.colorLowerE;
    public static final int colorLowerF = ColorIds.colorLowerF;
    public static final int colorLowerG = ColorIds.colorLowerG;
    public static final int colorLowerH = ColorIds.colorLowerH;
    public static final int colorLowerI = ColorIds.colorLowerI;
    public static final int colorLowerJ = ColorIds.colorLowerJ;
    public static final int colorLowerK = ColorIds.colorLowerK;
    public static final int colorLowerL = ColorIds.colorLowerL;
    public static final int colorLowerM = ColorIds.colorLowerM;
    public static final int colorLowerN = ColorIds.colorLowerN;
    public static final int colorLowerO = ColorIds.colorLowerO;
    public static final int colorLowerP = ColorIds.colorLowerP;
    public static final int colorLowerQ = ColorIds.colorLowerQ;
    public static final int colorLowerR = ColorIds.colorLowerR;
    public static final int colorLowerS = ColorIds.colorLowerS;
    public static final int colorLowerT = ColorIds.colorLowerT;
    public static final int colorLowerU = ColorIds.colorLowerU;
    public static final int colorLowerV = ColorIds.colorLowerV;
    public static final int colorLowerW = ColorIds.colorLowerW;
    public static final int colorLowerX = ColorIds.colorLowerX;
    public static final int colorLowerY = ColorIds.colorLowerY;
    public static final int colorLowerZ = ColorIds.colorLowerZ;
    /**
     * After the 26 colorLower names for A to Z come the 26 color names for A to Z. The pair then
     * repeats once with suffix 0.
     */
    public static final int colorA = ColorIds.colorA;
    public static final int colorB = ColorIds.colorB;
    public static final int colorC = ColorIds.colorC;
    public static final int colorD = ColorIds.colorD;
    public static final int colorE = ColorIds.colorE;
    public static final int colorF = ColorIds.colorF;
    public static final int colorG = ColorIds.colorG;
    public static final int colorH = ColorIds.colorH;
    public static final int colorI = ColorIds.colorI;
    public static final int colorJ = ColorIds.colorJ;
    public static final int colorK = ColorIds.colorK;
    public static final int colorL = ColorIds.colorL;
    public static final int colorM = ColorIds.colorM;
    public static final int colorN = ColorIds.colorN;
    public static final int colorO = ColorIds.colorO;
    public static final int colorP = ColorIds.colorP;
    public static final int colorQ = ColorIds.colorQ;
    public static final int colorR = ColorIds.colorR;
    public static final int colorS = ColorIds.colorS;
    public static final int colorT = ColorIds.colorT;
    public static final int colorU = ColorIds.colorU;
    public static final int colorV = ColorIds.colorV;
    public static final int colorW = ColorIds.colorW;
    public static final int colorX = ColorIds.colorX;
    public static final int colorY = ColorIds.colorY;
    public static final int colorZ = ColorIds.colorZ;
    /**
     * The names are identical to those in ColorIds, so on-demand static imports of both ColorIds
     * and ConstantsBlockB make unqualified uses such as colorLowerA0 ambiguous. No name here
     * starts with string or drawable, so combining this class with ConstantsBlockA or
     * ConstantsBlockC causes no clash.
     */
    public static final int colorLowerA0 = ColorIds.colorLowerA0;
    public static final int colorLowerB0 = ColorIds.colorLowerB0;
    public static final int colorLowerC0 = ColorIds.colorLowerC0;
    public static final int colorLowerD0 = ColorIds.colorLowerD0;
    public static final int colorLowerE0 = ColorIds.colorLowerE0;
    public static final int colorLowerF0 = ColorIds.colorLowerF0;
    public static final int colorLowerG0 = ColorIds.colorLowerG0;
    public static final int colorLowerH0 = ColorIds.colorLowerH0;
    public static final int colorLowerI0 = ColorIds.colorLowerI0;
    public static final int colorLowerJ0 = ColorIds.colorLowerJ0;
    public static final int colorLowerK0 = ColorIds.colorLowerK0;
    public static final int colorLowerL0 = ColorIds.colorLowerL0;
    public static final int colorLowerM0 = ColorIds.colorLowerM0;
    public static final int colorLowerN0 = ColorIds.colorLowerN0;
    public static final int colorLowerO0 = ColorIds.colorLowerO0;
    public static final int colorLowerP0 = ColorIds.colorLowerP0;
    public static final int colorLowerQ0 = ColorIds.colorLowerQ0;
    public static final int colorLowerR0 = ColorIds.colorLowerR0;
    public static final int colorLowerS0 = ColorIds.colorLowerS0;
    public static final int colorLowerT0 = ColorIds.colorLowerT0;
    public static final int colorLowerU0 = ColorIds.colorLowerU0;
    public static final int colorLowerV0 = ColorIds.colorLowerV0;
    public static final int colorLowerW0 = ColorIds.colorLowerW0;
    public static final int colorLowerX0 = ColorIds.colorLowerX0;
    public static final int colorLowerY0 = ColorIds.colorLowerY0;
    public static final int colorLowerZ0 = ColorIds.colorLowerZ0;
    /**
     * Nothing here compares or validates the values. Repeated, zero or negative numbers from
     * ColorIds pass through as they are.
     */
    public static final int colorA0 = ColorIds.colorA0;
    public static final int colorB0 = ColorIds.colorB0;
    public static final int colorC0 = ColorIds.colorC0;
    public static final int colorD0 = ColorIds.colorD0;
    public static final int colorE0 = ColorIds.colorE0;
    public static final int colorF0 = ColorIds.colorF0;
    public static final int colorG0 = ColorIds.colorG0;
    public static final int colorH0 = ColorIds.colorH0;
    public static final int colorI0 = ColorIds.colorI0;
    public static final int colorJ0 = ColorIds.colorJ0;
    public static final int colorK0 = ColorIds.colorK0;
    public static final int colorL0 = ColorIds.colorL0;
    public static final int colorM0 = ColorIds.colorM0;
    public static final int colorN0 = ColorIds.colorN0;
    public static final int colorO0 = ColorIds.colorO0;
    public static final int colorP0 = ColorIds.colorP0;
    public static final int colorQ0 = ColorIds.colorQ0;
    public static final int colorR0 = ColorIds.colorR0;
    public static final int colorS0 = ColorIds.colorS0;
    public static final int colorT0 = ColorIds.colorT0;
    public static final int colorU0 = ColorIds.colorU0;
    public static final int colorV0 = ColorIds.colorV0;
    public static final int colorW0 = ColorIds.colorW0;
    public static final int colorX0 = ColorIds.colorX0;
    public static final int colorY0 = ColorIds.colorY0;
    public static final int colorZ0 = ColorIds.colorZ0;
    /**
     * The suffix-1 names here run only from colorLowerA1 to colorLowerW1, which is 23 fields. That
     * gives 52 + 52 + 23 = 127 in total.
     */
    public static final int colorLowerA1 = ColorIds.colorLowerA1;
    public static final int colorLowerB1 = ColorIds.colorLowerB1;
    public static final int colorLowerC1 = ColorIds.colorLowerC1;
    public static final int colorLowerD1 = ColorIds.colorLowerD1;
    public static final int colorLowerE1 = ColorIds.colorLowerE1;
    public static final int colorLowerF1 = ColorIds.colorLowerF1;
    public static final int colorLowerG1 = ColorIds.colorLowerG1;
    public static final int colorLowerH1 = ColorIds.colorLowerH1;
    public static final int colorLowerI1 = ColorIds.colorLowerI1;
    public static final int colorLowerJ1 = ColorIds.colorLowerJ1;
    public static final int colorLowerK1 = ColorIds.colorLowerK1;
    public static final int colorLowerL1 = ColorIds.colorLowerL1;
    public static final int colorLowerM1 = ColorIds.colorLowerM1;
    public static final int colorLowerN1 = ColorIds.colorLowerN1;
    public static final int colorLowerO1 = ColorIds.colorLowerO1;
    public static final int colorLowerP1 = ColorIds.colorLowerP1;
    public static final int colorLowerQ1 = ColorIds.colorLowerQ1;
    public static final int colorLowerR1 = ColorIds.colorLowerR1;
    public static final int colorLowerS1 = ColorIds.colorLowerS1;
    public static final int colorLowerT1 = ColorIds.colorLowerT1;
    public static final int colorLowerU1 = ColorIds.colorLowerU1;
    public static final int colorLowerV1 = ColorIds.colorLowerV1;
    public static final int colorLowerW1 = ColorIds.colorLowerW1;
}
