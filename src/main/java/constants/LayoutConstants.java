/*
 * Republishes every int field of LayoutIds2 under the same name, so callers can reach these
 * identifiers through the constants package. Each field is copied once, when this class is
 * initialized, from the LayoutIds2 field of that name. Nothing here computes, checks or stores
 * anything else, and the class has no methods, so no call order applies.
 */
package constants;

import app.ids.LayoutIds2;

// Aliases for the identifiers declared in LayoutIds2, named after their targets.
public abstract class LayoutConstants {

    /**
     * Lower-case group, layoutLowerB through layoutLowerZ, twenty-five fields, each reading the
     * matching LayoutIds2 field. If that source field is a compile-time constant, javac inlines
     * its value here and into every caller, so a changed source value reaches callers only after
     * they are recompiled.
     */
    public static final int layoutLowerB = LayoutIds2.layoutLowerB;
    public static final int layoutLowerC = LayoutIds2.layoutLowerC;
    public static final int layoutLowerD = LayoutIds2.layoutLowerD;
    public static final int layoutLowerE = LayoutIds2.layoutLowerE;
    public static final int layoutLowerF = LayoutIds2.layoutLowerF;
    public static final int layoutLowerG = LayoutIds2.layoutLowerG;
    public static final int layoutLowerH = LayoutIds2.layoutLowerH;
    public static final int layoutLowerI = LayoutIds2.layoutLowerI;
    public static final int layoutLowerJ = LayoutIds2.layoutLowerJ;
    public static final int layoutLowerK = LayoutIds2.layoutLowerK;
    public static final int layoutLowerL = LayoutIds2.layoutLowerL;
    public static final int layoutLowerM = LayoutIds2.layoutLowerM;
    public static final int layoutLowerN = LayoutIds2.layoutLowerN;
    public static final int layoutLowerO = LayoutIds2.layoutLowerO;
    public static final int layoutLowerP = LayoutIds2.layoutLowerP;
    public static final int layoutLowerQ = LayoutIds2.layoutLowerQ;
    public static final int layoutLowerR = LayoutIds2.layoutLowerR;
    public static final int layoutLowerS = LayoutIds2.layoutLowerS;
    public static final int layoutLowerT = LayoutIds2.layoutLowerT;
    public static final int layoutLowerU = LayoutIds2.layoutLowerU;
    public static final int layoutLowerV = LayoutIds2.layoutLowerV;
    public static final int layoutLowerW = LayoutIds2.layoutLowerW;
    public static final int layoutLowerX = LayoutIds2.layoutLowerX;
    public static final int layoutLowerY = LayoutIds2.layoutLowerY;
    public static final int layoutLowerZ = LayoutIds2.layoutLowerZ;

    /**
     * Upper-case group, layoutA through layoutL, twelve fields. Every initializer reads only
     * LayoutIds2 and never another field of this class, so the order of these lines has no effect
     * on any value.
     */
    public static final int layoutA = LayoutIds2.layoutA;
    public static final int layoutB = LayoutIds2.layoutB;
    public static final int layoutC = LayoutIds2.layoutC;
    public static final int layoutD = LayoutIds2.layoutD;
    public static final int layoutE = LayoutIds2.layoutE;
    public static final int layoutF = LayoutIds2.layoutF;
    public static final int layoutG = LayoutIds2.layoutG;
    public static final int layoutH = LayoutIds2.layoutH;
    public static final int layoutI = LayoutIds2.layoutI;
    public static final int layoutJ = LayoutIds2.layoutJ;
    public static final int layoutK = LayoutIds2.layoutK;
    public static final int layoutL = LayoutIds2.layoutL;
}
