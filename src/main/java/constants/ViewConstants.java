/*
 * Re-exports the int identifiers of ViewIds under identical names, in five groups of letters:
 * lower-case, upper-case, lower-case with a 0 suffix, upper-case with a 0 suffix, then lower-case
 * with a 1 suffix. Each field is read once from ViewIds when this class is initialized, so the
 * values stay fixed for the life of the loaded class. Nothing here computes, checks or stores
 * anything else, and the class has no methods, so no call order applies.
 */
package constants;

import app.ids.ViewIds;

// Aliases for the identifiers declared in ViewIds.
public abstract class ViewConstants {

    /**
     * viewLowerA through viewLowerZ, twenty-six fields copied one-to-one. A caller gets the same
     * int whether it names ViewConstants.viewLowerA or ViewIds.viewLowerA.
     */
    public static final int viewLowerA = ViewIds.viewLowerA;
    public static final int viewLowerB = ViewIds.viewLowerB;
    public static final int viewLowerC = ViewIds.viewLowerC;
    public static final int viewLowerD = ViewIds.viewLowerD;
    public static final int viewLowerE = ViewIds.viewLowerE;
    public static final int viewLowerF = ViewIds.viewLowerF;
    public static final int viewLowerG = ViewIds.viewLowerG;
    public static final int viewLowerH = ViewIds.viewLowerH;
    public static final int viewLowerI = ViewIds.viewLowerI;
    public static final int viewLowerJ = ViewIds.viewLowerJ;
    public static final int viewLowerK = ViewIds.viewLowerK;
    public static final int viewLowerL = ViewIds.viewLowerL;
    public static final int viewLowerM = ViewIds.viewLowerM;
    public static final int viewLowerN = ViewIds.viewLowerN;
    public static final int viewLowerO = ViewIds.viewLowerO;
    public static final int viewLowerP = ViewIds.viewLowerP;
    public static final int viewLowerQ = ViewIds.viewLowerQ;
    public static final int viewLowerR = ViewIds.viewLowerR;
    public static final int viewLowerS = ViewIds.viewLowerS;
    public static final int viewLowerT = ViewIds.viewLowerT;
    public static final int viewLowerU = ViewIds.viewLowerU;
    public static final int viewLowerV = ViewIds.viewLowerV;
    public static final int viewLowerW = ViewIds.viewLowerW;
    public static final int viewLowerX = ViewIds.viewLowerX;
    public static final int viewLowerY = ViewIds.viewLowerY;
    public static final int viewLowerZ = ViewIds.viewLowerZ;

    /**
     * viewA through viewZ, twenty-six fields. Any thread reading them sees the initialized values,
     * because Java completes class initialization before another thread may use the class.
     */
    public static final int viewA = ViewIds.viewA;
    public static final int viewB = ViewIds.viewB;
    public static final int viewC = ViewIds.viewC;
    public static final int viewD = ViewIds.viewD;
    public static final int viewE = ViewIds.viewE;
    public static final int viewF = ViewIds.viewF;
    public static final int viewG = ViewIds.viewG;
    public static final int viewH = ViewIds.viewH;
    public static final int viewI = ViewIds.viewI;
    public static final int viewJ = ViewIds.viewJ;
    public static final int viewK = ViewIds.viewK;
    public static final int viewL = ViewIds.viewL;
    public static final int viewM = ViewIds.viewM;
    public static final int viewN = ViewIds.viewN;
    public static final int viewO = ViewIds.viewO;
    public static final int viewP = ViewIds.viewP;
    public static final int viewQ = ViewIds.viewQ;
    public static final int viewR = ViewIds.viewR;
    public static final int viewS = ViewIds.viewS;
    public static final int viewT = ViewIds.viewT;
    public static final int viewU = ViewIds.viewU;
    public static final int viewV = ViewIds.viewV;
    public static final int viewW = ViewIds.viewW;
    public static final int viewX = ViewIds.viewX;
    public static final int viewY = ViewIds.viewY;
    public static final int viewZ = ViewIds.viewZ;

    /**
     * The 0 suffix restarts the letters: viewLowerA0 through viewLowerZ0, twenty-six fields, each
     * read from its ViewIds namesake.
     */
    public static final int viewLowerA0 = ViewIds.viewLowerA0;
    public static final int viewLowerB0 = ViewIds.viewLowerB0;
    public static final int viewLowerC0 = ViewIds.viewLowerC0;
    public static final int viewLowerD0 = ViewIds.viewLowerD0;
    public static final int viewLowerE0 = ViewIds.viewLowerE0;
    public static final int viewLowerF0 = ViewIds.viewLowerF0;
    public static final int viewLowerG0 = ViewIds.viewLowerG0;
    public static final int viewLowerH0 = ViewIds.viewLowerH0;
    public static final int viewLowerI0 = ViewIds.viewLowerI0;
    public static final int viewLowerJ0 = ViewIds.viewLowerJ0;
    public static final int viewLowerK0 = ViewIds.viewLowerK0;
    public static final int viewLowerL0 = ViewIds.viewLowerL0;
    public static final int viewLowerM0 = ViewIds.viewLowerM0;
    public static final int viewLowerN0 = ViewIds.viewLowerN0;
    public static final int viewLowerO0 = ViewIds.viewLowerO0;
    public static final int viewLowerP0 = ViewIds.viewLowerP0;
    public static final int viewLowerQ0 = ViewIds.viewLowerQ0;
    public static final int viewLowerR0 = ViewIds.viewLowerR0;
    public static final int viewLowerS0 = ViewIds.viewLowerS0;
    public static final int viewLowerT0 = ViewIds.viewLowerT0;
    public static final int viewLowerU0 = ViewIds.viewLowerU0;
    public static final int viewLowerV0 = ViewIds.viewLowerV0;
    public static final int viewLowerW0 = ViewIds.viewLowerW0;
    public static final int viewLowerX0 = ViewIds.viewLowerX0;
    public static final int viewLowerY0 = ViewIds.viewLowerY0;
    public static final int viewLowerZ0 = ViewIds.viewLowerZ0;

    /**
     * viewA0 through viewZ0, twenty-six fields. When the ViewIds sources are compile-time
     * constants, these aliases are too, so they can appear in switch case labels and their values
     * are copied into callers at compile time.
     */
    public static final int viewA0 = ViewIds.viewA0;
    public static final int viewB0 = ViewIds.viewB0;
    public static final int viewC0 = ViewIds.viewC0;
    public static final int viewD0 = ViewIds.viewD0;
    public static final int viewE0 = ViewIds.viewE0;
    public static final int viewF0 = ViewIds.viewF0;
    public static final int viewG0 = ViewIds.viewG0;
    public static final int viewH0 = ViewIds.viewH0;
    public static final int viewI0 = ViewIds.viewI0;
    public static final int viewJ0 = ViewIds.viewJ0;
    public static final int viewK0 = ViewIds.viewK0;
    public static final int viewL0 = ViewIds.viewL0;
    public static final int viewM0 = ViewIds.viewM0;
    public static final int viewN0 = ViewIds.viewN0;
    public static final int viewO0 = ViewIds.viewO0;
    public static final int viewP0 = ViewIds.viewP0;
    public static final int viewQ0 = ViewIds.viewQ0;
    public static final int viewR0 = ViewIds.viewR0;
    public static final int viewS0 = ViewIds.viewS0;
    public static final int viewT0 = ViewIds.viewT0;
    public static final int viewU0 = ViewIds.viewU0;
    public static final int viewV0 = ViewIds.viewV0;
    public static final int viewW0 = ViewIds.viewW0;
    public static final int viewX0 = ViewIds.viewX0;
    public static final int viewY0 = ViewIds.viewY0;
    public static final int viewZ0 = ViewIds.viewZ0;

    /**
     * Final group, viewLowerA1 through viewLowerG1, seven fields. Each depends only on ViewIds, so
     * adding or removing a line here leaves every other field unchanged.
     */
    public static final int viewLowerA1 = ViewIds.viewLowerA1;
    public static final int viewLowerB1 = ViewIds.viewLowerB1;
    public static final int viewLowerC1 = ViewIds.viewLowerC1;
    public static final int viewLowerD1 = ViewIds.viewLowerD1;
    public static final int viewLowerE1 = ViewIds.viewLowerE1;
    public static final int viewLowerF1 = ViewIds.viewLowerF1;
    public static final int viewLowerG1 = ViewIds.viewLowerG1;
}
