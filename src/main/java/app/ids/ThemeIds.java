/*
 * Holds 73 theme int identifiers as public static non-final fields read by name. Taken together,
 * the values cover 2132018359 through 2132018431 with no gaps or repeats. The name order does not
 * fully match the numeric order, though: themeLowerW sits between themeB and themeC, and themeI0
 * comes after themeJ0 and themeK0. Code that assumes a fixed offset between letter names cannot
 * rely on it across those points.
 */
package app.ids;

public abstract class ThemeIds {

    /**
     * themeA and themeB take 2132018384 and 2132018385, directly after themeLowerZ at 2132018383.
     */
    public static int themeA = 2132018384;

    /**
     * The 0-suffixed values start at 2132018411, one past themeZ, and rise by one per letter
     * through themeH0 at 2132018418.
     */
    public static int themeA0 = 2132018411;

    public static int themeB = 2132018385;

    public static int themeB0 = 2132018412;

    /**
     * The uppercase numbering skips 2132018386 here, which belongs to themeLowerW. From themeC
     * onward each letter adds one, ending at themeZ = 2132018410.
     */
    public static int themeC = 2132018387;

    public static int themeC0 = 2132018413;

    public static int themeD = 2132018388;

    public static int themeD0 = 2132018414;

    public static int themeE = 2132018389;

    public static int themeE0 = 2132018415;

    public static int themeF = 2132018390;

    public static int themeF0 = 2132018416;

    public static int themeG = 2132018391;

    public static int themeG0 = 2132018417;

    public static int themeH = 2132018392;

    public static int themeH0 = 2132018418;

    public static int themeI = 2132018393;

    /**
     * themeI0 is 2132018421, above themeJ0 (2132018419) and themeK0 (2132018420), so the
     * 0-suffixed numbers are out of letter order for I, J and K.
     */
    public static int themeI0 = 2132018421;

    public static int themeJ = 2132018394;

    public static int themeJ0 = 2132018419;

    public static int themeK = 2132018395;

    public static int themeK0 = 2132018420;

    public static int themeL = 2132018396;

    /**
     * From themeL0 at 2132018422 the letter order resumes, reaching themeU0 at 2132018431. themeV
     * through themeZ have no 0-suffixed partner.
     */
    public static int themeL0 = 2132018422;

    public static int themeM = 2132018397;

    public static int themeM0 = 2132018423;

    public static int themeN = 2132018398;

    public static int themeN0 = 2132018424;

    public static int themeO = 2132018399;

    public static int themeO0 = 2132018425;

    public static int themeP = 2132018400;

    public static int themeP0 = 2132018426;

    public static int themeQ = 2132018401;

    public static int themeQ0 = 2132018427;

    public static int themeR = 2132018402;

    public static int themeR0 = 2132018428;

    public static int themeS = 2132018403;

    public static int themeS0 = 2132018429;

    public static int themeT = 2132018404;

    public static int themeT0 = 2132018430;

    public static int themeU = 2132018405;

    public static int themeU0 = 2132018431;

    public static int themeV = 2132018406;

    public static int themeW = 2132018407;

    public static int themeX = 2132018408;

    public static int themeY = 2132018409;

    public static int themeZ = 2132018410;

    /**
     * The lowercase run starts at 2132018359 and climbs by one through themeLowerV at 2132018380.
     */
    public static int themeLowerA = 2132018359;

    public static int themeLowerB = 2132018360;

    public static int themeLowerC = 2132018361;

    public static int themeLowerD = 2132018362;

    public static int themeLowerE = 2132018363;

    public static int themeLowerF = 2132018364;

    public static int themeLowerG = 2132018365;

    public static int themeLowerH = 2132018366;

    public static int themeLowerI = 2132018367;

    public static int themeLowerJ = 2132018368;

    public static int themeLowerK = 2132018369;

    public static int themeLowerL = 2132018370;

    public static int themeLowerM = 2132018371;

    public static int themeLowerN = 2132018372;

    public static int themeLowerO = 2132018373;

    public static int themeLowerP = 2132018374;

    public static int themeLowerQ = 2132018375;

    public static int themeLowerR = 2132018376;

    public static int themeLowerS = 2132018377;

    public static int themeLowerT = 2132018378;

    public static int themeLowerU = 2132018379;

    public static int themeLowerV = 2132018380;

    /**
     * themeLowerW breaks the lowercase run, because 2132018386 lies among the uppercase values.
     * themeLowerX to themeLowerZ continue the run at 2132018381 to 2132018383.
     */
    public static int themeLowerW = 2132018386;

    public static int themeLowerX = 2132018381;

    public static int themeLowerY = 2132018382;

    public static int themeLowerZ = 2132018383;
}
