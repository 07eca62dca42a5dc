/*
 * Re-exports the int identifiers of ThemeIds under identical names, in three groups: themeLowerA
 * to themeLowerZ, themeA to themeZ, then themeLowerA0 to themeLowerU0. Each field is assigned
 * once, at class initialization, from the same-named ThemeIds field, and initializing this class
 * first initializes ThemeIds if needed. The class has no methods. Being abstract, it cannot be
 * instantiated directly, and all of its members are static.
 */
package constants;

import app.ids.ThemeIds;

// Aliases for the identifiers declared in ThemeIds.
public abstract class ThemeConstants {

    /**
     * Lower-case group of twenty-six fields. Each holds exactly the value of its ThemeIds
     * namesake, so code may use either name in its place and get the same int.
     */
    public static final int themeLowerA = ThemeIds.themeLowerA;
    public static final int themeLowerB = ThemeIds.themeLowerB;
    public static final int themeLowerC = ThemeIds.themeLowerC;
    public static final int themeLowerD = ThemeIds.themeLowerD;
    public static final int themeLowerE = ThemeIds.themeLowerE;
    public static final int themeLowerF = ThemeIds.themeLowerF;
    public static final int themeLowerG = ThemeIds.themeLowerG;
    public static final int themeLowerH = ThemeIds.themeLowerH;
    public static final int themeLowerI = ThemeIds.themeLowerI;
    public static final int themeLowerJ = ThemeIds.themeLowerJ;
    public static final int themeLowerK = ThemeIds.themeLowerK;
    public static final int themeLowerL = ThemeIds.themeLowerL;
    public static final int themeLowerM = ThemeIds.themeLowerM;
    public static final int themeLowerN = ThemeIds.themeLowerN;
    public static final int themeLowerO = ThemeIds.themeLowerO;
    public static final int themeLowerP = ThemeIds.themeLowerP;
    public static final int themeLowerQ = ThemeIds.themeLowerQ;
    public static final int themeLowerR = ThemeIds.themeLowerR;
    public static final int themeLowerS = ThemeIds.themeLowerS;
    public static final int themeLowerT = ThemeIds.themeLowerT;
    public static final int themeLowerU = ThemeIds.themeLowerU;
    public static final int themeLowerV = ThemeIds.themeLowerV;
    public static final int themeLowerW = ThemeIds.themeLowerW;
    public static final int themeLowerX = ThemeIds.themeLowerX;
    public static final int themeLowerY = ThemeIds.themeLowerY;
    public static final int themeLowerZ = ThemeIds.themeLowerZ;

    /**
     * Upper-case group, themeA through themeZ, twenty-six more direct reads. No initializer here
     * reads another field of this class, so no field can be observed by another before it is set.
     */
    public static final int themeA = ThemeIds.themeA;
    public static final int themeB = ThemeIds.themeB;
    public static final int themeC = ThemeIds.themeC;
    public static final int themeD = ThemeIds.themeD;
    public static final int themeE = ThemeIds.themeE;
    public static final int themeF = ThemeIds.themeF;
    public static final int themeG = ThemeIds.themeG;
    public static final int themeH = ThemeIds.themeH;
    public static final int themeI = ThemeIds.themeI;
    public static final int themeJ = ThemeIds.themeJ;
    public static final int themeK = ThemeIds.themeK;
    public static final int themeL = ThemeIds.themeL;
    public static final int themeM = ThemeIds.themeM;
    public static final int themeN = ThemeIds.themeN;
    public static final int themeO = ThemeIds.themeO;
    public static final int themeP = ThemeIds.themeP;
    public static final int themeQ = ThemeIds.themeQ;
    public static final int themeR = ThemeIds.themeR;
    public static final int themeS = ThemeIds.themeS;
    public static final int themeT = ThemeIds.themeT;
    public static final int themeU = ThemeIds.themeU;
    public static final int themeV = ThemeIds.themeV;
    public static final int themeW = ThemeIds.themeW;
    public static final int themeX = ThemeIds.themeX;
    public static final int themeY = ThemeIds.themeY;
    public static final int themeZ = ThemeIds.themeZ;

    /**
     * 0-suffixed lower-case group, themeLowerA0 through themeLowerU0, twenty-one fields. If the
     * ThemeIds fields are compile-time constants, callers get inlined copies of these values and
     * must be recompiled to see a changed source.
     */
    public static final int themeLowerA0 = ThemeIds.themeLowerA0;
    public static final int themeLowerB0 = ThemeIds.themeLowerB0;
    public static final int themeLowerC0 = ThemeIds.themeLowerC0;
    public static final int themeLowerD0 = ThemeIds.themeLowerD0;
    public static final int themeLowerE0 = ThemeIds.themeLowerE0;
    public static final int themeLowerF0 = ThemeIds.themeLowerF0;
    public static final int themeLowerG0 = ThemeIds.themeLowerG0;
    public static final int themeLowerH0 = ThemeIds.themeLowerH0;
    public static final int themeLowerI0 = ThemeIds.themeLowerI0;
    public static final int themeLowerJ0 = ThemeIds.themeLowerJ0;
    public static final int themeLowerK0 = ThemeIds.themeLowerK0;
    public static final int themeLowerL0 = ThemeIds.themeLowerL0;
    public static final int themeLowerM0 = ThemeIds.themeLowerM0;
    public static final int themeLowerN0 = ThemeIds.themeLowerN0;
    public static final int themeLowerO0 = ThemeIds.themeLowerO0;
    public static final int themeLowerP0 = ThemeIds.themeLowerP0;
    public static final int themeLowerQ0 = ThemeIds.themeLowerQ0;
    public static final int themeLowerR0 = ThemeIds.themeLowerR0;
    public static final int themeLowerS0 = ThemeIds.themeLowerS0;
    public static final int themeLowerT0 = ThemeIds.themeLowerT0;
    public static final int themeLowerU0 = ThemeIds.themeLowerU0;
}
