/*
 * Exposes 94 string int identifiers as public static fields that any code can read or reassign by
 * name. Most values form one gap-free run from stringLowerC at 2131952022 up to stringC0 at
 * 2131952100. That run goes in the order lowercase, uppercase, 0-suffixed lowercase, then
 * 0-suffixed uppercase. stringD0 through stringP0 resume higher at 2131952139, and stringLowerA
 * and stringLowerB sit well below the rest.
 */
package app.ids;

public abstract class StringIds2 {
    /**
     * In the uppercase run, stringA is 2131952046, one past stringLowerZ, and each following
     * letter adds one up to stringZ at 2131952071. The source interleaves the 0-suffixed fields,
     * which follow different numbering.
     */
    public static int stringA = 2131952046;

    /**
     * stringA0 to stringC0 take 2131952098 to 2131952100, directly after stringLowerZ0 at
     * 2131952097.
     */
    public static int stringA0 = 2131952098;

    public static int stringB = 2131952047;

    public static int stringB0 = 2131952099;

    public static int stringC = 2131952048;

    public static int stringC0 = 2131952100;

    public static int stringD = 2131952049;

    /**
     * The 0-suffixed uppercase numbering breaks here: stringD0 jumps to 2131952139, 39 above
     * stringC0, then rises by one per letter to stringP0 at 2131952151.
     */
    public static int stringD0 = 2131952139;

    public static int stringE = 2131952050;

    public static int stringE0 = 2131952140;

    public static int stringF = 2131952051;

    public static int stringF0 = 2131952141;

    public static int stringG = 2131952052;

    public static int stringG0 = 2131952142;

    public static int stringH = 2131952053;

    public static int stringH0 = 2131952143;

    public static int stringI = 2131952054;

    public static int stringI0 = 2131952144;

    public static int stringJ = 2131952055;

    public static int stringJ0 = 2131952145;

    public static int stringK = 2131952056;

    public static int stringK0 = 2131952146;

    public static int stringL = 2131952057;

    public static int stringL0 = 2131952147;

    public static int stringM = 2131952058;

    public static int stringM0 = 2131952148;

    public static int stringN = 2131952059;

    public static int stringN0 = 2131952149;

    public static int stringO = 2131952060;

    public static int stringO0 = 2131952150;

    public static int stringP = 2131952061;

    public static int stringP0 = 2131952151;

    public static int stringQ = 2131952062;

    /**
     * From stringQ to stringZ there is no 0-suffixed partner, so the uppercase 0-suffixed set ends
     * at stringP0.
     */
    public static int stringR = 2131952063;

    public static int stringS = 2131952064;

    public static int stringT = 2131952065;

    public static int stringU = 2131952066;

    public static int stringV = 2131952067;

    public static int stringW = 2131952068;

    public static int stringX = 2131952069;

    public static int stringY = 2131952070;

    public static int stringZ = 2131952071;

    /**
     * stringLowerA (2131951735) and stringLowerB (2131951751) lie far below the other entries and
     * are not adjacent to each other.
     */
    public static int stringLowerA = 2131951735;

    /**
     * Each 0-suffixed lowercase value is stringZ plus the letter's position: stringLowerA0 is
     * 2131952071 + 1 = 2131952072, and stringLowerZ0 reaches 2131952097.
     */
    public static int stringLowerA0 = 2131952072;

    public static int stringLowerB = 2131951751;

    public static int stringLowerB0 = 2131952073;

    /**
     * The contiguous lowercase run begins at stringLowerC, 2131952022. stringLowerZ lands at
     * 2131952045, so stringA follows at 2131952046.
     */
    public static int stringLowerC = 2131952022;

    public static int stringLowerC0 = 2131952074;

    public static int stringLowerD = 2131952023;

    public static int stringLowerD0 = 2131952075;

    public static int stringLowerE = 2131952024;

    public static int stringLowerE0 = 2131952076;

    public static int stringLowerF = 2131952025;

    public static int stringLowerF0 = 2131952077;

    public static int stringLowerG = 2131952026;

    public static int stringLowerG0 = 2131952078;

    public static int stringLowerH = 2131952027;

    public static int stringLowerH0 = 2131952079;

    public static int stringLowerI = 2131952028;

    public static int stringLowerI0 = 2131952080;

    public static int stringLowerJ = 2131952029;

    public static int stringLowerJ0 = 2131952081;

    public static int stringLowerK = 2131952030;

    public static int stringLowerK0 = 2131952082;

    public static int stringLowerL = 2131952031;

    public static int stringLowerL0 = 2131952083;

    public static int stringLowerM = 2131952032;

    public static int stringLowerM0 = 2131952084;

    public static int stringLowerN = 2131952033;

    public static int stringLowerN0 = 2131952085;

    public static int stringLowerO = 2131952034;

    public static int stringLowerO0 = 2131952086;

    public static int stringLowerP = 2131952035;

    public static int stringLowerP0 = 2131952087;

    public static int stringLowerQ = 2131952036;

    public static int stringLowerQ0 = 2131952088;

    public static int stringLowerR = 2131952037;

    public static int stringLowerR0 = 2131952089;

    public static int stringLowerS = 2131952038;

    public static int stringLowerS0 = 2131952090;

    public static int stringLowerT = 2131952039;

    public static int stringLowerT0 = 2131952091;

    public static int stringLowerU = 2131952040;

    public static int stringLowerU0 = 2131952092;

    public static int stringLowerV = 2131952041;

    public static int stringLowerV0 = 2131952093;

    public static int stringLowerW = 2131952042;

    public static int stringLowerW0 = 2131952094;

    public static int stringLowerX = 2131952043;

    public static int stringLowerX0 = 2131952095;

    public static int stringLowerY = 2131952044;

    public static int stringLowerY0 = 2131952096;

    public static int stringLowerZ = 2131952045;

    public static int stringLowerZ0 = 2131952097;
}
