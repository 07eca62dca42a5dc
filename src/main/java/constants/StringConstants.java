/*
 * Re-exports the int identifiers of StringIds2 under identical names, in four groups: lower-case
 * letters, upper-case letters, then the same two patterns with a 0 suffix. Each static final field
 * takes its value from the same-named StringIds2 field when this class is initialized, and that in
 * turn initializes StringIds2 first if it has not been already. There is nothing to call and no
 * mutable state, so every read returns the value fixed at initialization.
 */
package constants;

import app.ids.StringIds2;

// Aliases for the identifiers declared in StringIds2, named after their targets.
public abstract class StringConstants {

    /**
     * First group, stringLowerC through stringLowerZ, twenty-four fields. Each is a straight copy,
     * so a caller using stringLowerC gets exactly the int held by StringIds2.stringLowerC, and
     * either name can be used in its place.
     */
    public static final int stringLowerC = StringIds2.stringLowerC;
    public static final int stringLowerD = StringIds2.stringLowerD;
    public static final int stringLowerE = StringIds2.stringLowerE;
    public static final int stringLowerF = StringIds2.stringLowerF;
    public static final int stringLowerG = StringIds2.stringLowerG;
    public static final int stringLowerH = StringIds2.stringLowerH;
    public static final int stringLowerI = StringIds2.stringLowerI;
    public static final int stringLowerJ = StringIds2.stringLowerJ;
    public static final int stringLowerK = StringIds2.stringLowerK;
    public static final int stringLowerL = StringIds2.stringLowerL;
    public static final int stringLowerM = StringIds2.stringLowerM;
    public static final int stringLowerN = StringIds2.stringLowerN;
    public static final int stringLowerO = StringIds2.stringLowerO;
    public static final int stringLowerP = StringIds2.stringLowerP;
    public static final int stringLowerQ = StringIds2.stringLowerQ;
    public static final int stringLowerR = StringIds2.stringLowerR;
    public static final int stringLowerS = StringIds2.stringLowerS;
    public static final int stringLowerT = StringIds2.stringLowerT;
    public static final int stringLowerU = StringIds2.stringLowerU;
    public static final int stringLowerV = StringIds2.stringLowerV;
    public static final int stringLowerW = StringIds2.stringLowerW;
    public static final int stringLowerX = StringIds2.stringLowerX;
    public static final int stringLowerY = StringIds2.stringLowerY;
    public static final int stringLowerZ = StringIds2.stringLowerZ;

    /**
     * Upper-case group, stringA through stringZ, twenty-six fields with the same one-to-one
     * copying. No field here depends on another field of this class, so reordering these lines
     * would change no value.
     */
    public static final int stringA = StringIds2.stringA;
    public static final int stringB = StringIds2.stringB;
    public static final int stringC = StringIds2.stringC;
    public static final int stringD = StringIds2.stringD;
    public static final int stringE = StringIds2.stringE;
    public static final int stringF = StringIds2.stringF;
    public static final int stringG = StringIds2.stringG;
    public static final int stringH = StringIds2.stringH;
    public static final int stringI = StringIds2.stringI;
    public static final int stringJ = StringIds2.stringJ;
    public static final int stringK = StringIds2.stringK;
    public static final int stringL = StringIds2.stringL;
    public static final int stringM = StringIds2.stringM;
    public static final int stringN = StringIds2.stringN;
    public static final int stringO = StringIds2.stringO;
    public static final int stringP = StringIds2.stringP;
    public static final int stringQ = StringIds2.stringQ;
    public static final int stringR = StringIds2.stringR;
    public static final int stringS = StringIds2.stringS;
    public static final int stringT = StringIds2.stringT;
    public static final int stringU = StringIds2.stringU;
    public static final int stringV = StringIds2.stringV;
    public static final int stringW = StringIds2.stringW;
    public static final int stringX = StringIds2.stringX;
    public static final int stringY = StringIds2.stringY;
    public static final int stringZ = StringIds2.stringZ;

    /**
     * The 0 suffix carries the naming past Z: stringLowerA0 through stringLowerZ0 repeat the
     * lower-case pattern, twenty-six fields, each read from its StringIds2 namesake.
     */
    public static final int stringLowerA0 = StringIds2.stringLowerA0;
    public static final int stringLowerB0 = StringIds2.stringLowerB0;
    public static final int stringLowerC0 = StringIds2.stringLowerC0;
    public static final int stringLowerD0 = StringIds2.stringLowerD0;
    public static final int stringLowerE0 = StringIds2.stringLowerE0;
    public static final int stringLowerF0 = StringIds2.stringLowerF0;
    public static final int stringLowerG0 = StringIds2.stringLowerG0;
    public static final int stringLowerH0 = StringIds2.stringLowerH0;
    public static final int stringLowerI0 = StringIds2.stringLowerI0;
    public static final int stringLowerJ0 = StringIds2.stringLowerJ0;
    public static final int stringLowerK0 = StringIds2.stringLowerK0;
    public static final int stringLowerL0 = StringIds2.stringLowerL0;
    public static final int stringLowerM0 = StringIds2.stringLowerM0;
    public static final int stringLowerN0 = StringIds2.stringLowerN0;
    public static final int stringLowerO0 = StringIds2.stringLowerO0;
    public static final int stringLowerP0 = StringIds2.stringLowerP0;
    public static final int stringLowerQ0 = StringIds2.stringLowerQ0;
    public static final int stringLowerR0 = StringIds2.stringLowerR0;
    public static final int stringLowerS0 = StringIds2.stringLowerS0;
    public static final int stringLowerT0 = StringIds2.stringLowerT0;
    public static final int stringLowerU0 = StringIds2.stringLowerU0;
    public static final int stringLowerV0 = StringIds2.stringLowerV0;
    public static final int stringLowerW0 = StringIds2.stringLowerW0;
    public static final int stringLowerX0 = StringIds2.stringLowerX0;
    public static final int stringLowerY0 = StringIds2.stringLowerY0;
    public static final int stringLowerZ0 = StringIds2.stringLowerZ0;

    /**
     * Last group, stringA0 through stringC0, three fields. When the StringIds2 sources are
     * compile-time constants, these are constant expressions too and can serve as switch case
     * labels, but their values are then compiled into callers, so a changed source is seen only
     * after recompiling those callers.
     */
    public static final int stringA0 = StringIds2.stringA0;
    public static final int stringB0 = StringIds2.stringB0;
    public static final int stringC0 = StringIds2.stringC0;
}
