/*
 * Keeps a table of 127 public static int color ids that callers read by field name, with no
 * methods and no instances. The values cover each integer from 0x7f070330 to 0x7f0703ae exactly
 * once. They are handed out in name order: lowercase a to z, then uppercase A to Z, then both
 * alphabets again with suffix 0, then lowercase with suffix 1 up to w. Lines are grouped by
 * letter, so neighbouring lines are not neighbouring values.
 */
package app.ids;

/**
 * Abstract and holding only static members, so callers write ColorIds.colorA and the compiler
 * rejects new ColorIds(). No field is final, so none is a compile-time constant: none can serve as
 * a switch case label, each is read when used rather than copied into callers, and an assignment
 * to one is seen by every later reader.
 */
public abstract class ColorIds
{
    /**
     * Each id equals 0x7f070330 + 52 × s + p, where p is the letter's place (a–z 0–25, A–Z 26–51)
     * and s is 0 with no suffix, 1 for suffix 0 and 2 for suffix 1. For colorA, p = 26 and s = 0
     * give 0x7f07034a, and colorA0 adds 52 to reach 0x7f07037e.
     */
    public static int colorA = 0x7f07034a;
    public static int colorA0 = 0x7f07037e;
    public static int colorB = 0x7f07034b;
    public static int colorB0 = 0x7f07037f;
    public static int colorC = 0x7f07034c;
    public static int colorC0 = 0x7f070380;
    public static int colorD = 0x7f07034d;
    public static int colorD0 = 0x7f070381;
    public static int colorE = 0x7f07034e;
    public static int colorE0 = 0x7f070382;
    public static int colorF = 0x7f07034f;
    public static int colorF0 = 0x7f070383;
    public static int colorG = 0x7f070350;
    public static int colorG0 = 0x7f070384;
    public static int colorH = 0x7f070351;
    public static int colorH0 = 0x7f070385;
    public static int colorI = 0x7f070352;
    public static int colorI0 = 0x7f070386;
    public static int colorJ = 0x7f070353;
    public static int colorJ0 = 0x7f070387;
    public static int colorK = 0x7f070354;
    public static int colorK0 = 0x7f070388;
    public static int colorL = 0x7f070355;
    public static int colorL0 = 0x7f070389;
    public static int colorM = 0x7f070356;
    public static int colorM0 = 0x7f07038a;
    public static int colorN = 0x7f070357;
    public static int colorN0 = 0x7f07038b;
    public static int colorO = 0x7f070358;
    public static int colorO0 = 0x7f07038c;
    public static int colorP = 0x7f070359;
    public static int colorP0 = 0x7f07038d;
    public static int colorQ = 0x7f07035a;
    public static int colorQ0 = 0x7f07038e;
    public static int colorR = 0x7f07035b;
    public static int colorR0 = 0x7f07038f;
    public static int colorS = 0x7f07035c;
    public static int colorS0 = 0x7f070390;
    public static int colorT = 0x7f07035d;
    public static int colorT0 = 0x7f070391;
    public static int colorU = 0x7f07035e;
    public static int colorU0 = 0x7f070392;
    public static int colorV = 0x7f07035f;
    public static int colorV0 = 0x7f070393;
    public static int colorW = 0x7f070360;
    public static int colorW0 = 0x7f070394;
    public static int colorX = 0x7f070361;
    public static int colorX0 = 0x7f070395;
    public static int colorY = 0x7f070362;
    public static int colorY0 = 0x7f070396;
    /**
     * colorZ (0x7f070363) and colorZ0 (0x7f070397) each end an uppercase run; the value right
     * after colorZ0, 0x7f070398, belongs to colorLowerA1.
     */
    public static int colorZ = 0x7f070363;
    public static int colorZ0 = 0x7f070397;
    /**
     * colorLowerA holds the lowest value in the class even though the lowercase block is listed
     * after the uppercase one; its three forms step by 52: 0x7f070330, 0x7f070364, 0x7f070398.
     */
    public static int colorLowerA = 0x7f070330;
    public static int colorLowerA0 = 0x7f070364;
    public static int colorLowerA1 = 0x7f070398;
    public static int colorLowerB = 0x7f070331;
    public static int colorLowerB0 = 0x7f070365;
    public static int colorLowerB1 = 0x7f070399;
    public static int colorLowerC = 0x7f070332;
    public static int colorLowerC0 = 0x7f070366;
    public static int colorLowerC1 = 0x7f07039a;
    public static int colorLowerD = 0x7f070333;
    public static int colorLowerD0 = 0x7f070367;
    public static int colorLowerD1 = 0x7f07039b;
    public static int colorLowerE = 0x7f070334;
    public static int colorLowerE0 = 0x7f070368;
    public static int colorLowerE1 = 0x7f07039c;
    public static int colorLowerF = 0x7f070335;
    public static int colorLowerF0 = 0x7f070369;
    public static int colorLowerF1 = 0x7f07039d;
    public static int colorLowerG = 0x7f070336;
    public static int colorLowerG0 = 0x7f07036a;
    public static int colorLowerG1 = 0x7f07039e;
    public static int colorLowerH = 0x7f070337;
    public static int colorLowerH0 = 0x7f07036b;
    public static int colorLowerH1 = 0x7f07039f;
    public static int colorLowerI = 0x7f070338;
    public static int colorLowerI0 = 0x7f07036c;
    public static int colorLowerI1 = 0x7f0703a0;
    public static int colorLowerJ = 0x7f070339;
    public static int colorLowerJ0 = 0x7f07036d;
    public static int colorLowerJ1 = 0x7f0703a1;
    public static int colorLowerK = 0x7f07033a;
    public static int colorLowerK0 = 0x7f07036e;
    public static int colorLowerK1 = 0x7f0703a2;
    public static int colorLowerL = 0x7f07033b;
    public static int colorLowerL0 = 0x7f07036f;
    public static int colorLowerL1 = 0x7f0703a3;
    public static int colorLowerM = 0x7f07033c;
    public static int colorLowerM0 = 0x7f070370;
    public static int colorLowerM1 = 0x7f0703a4;
    public static int colorLowerN = 0x7f07033d;
    public static int colorLowerN0 = 0x7f070371;
    public static int colorLowerN1 = 0x7f0703a5;
    public static int colorLowerO = 0x7f07033e;
    public static int colorLowerO0 = 0x7f070372;
    public static int colorLowerO1 = 0x7f0703a6;
    public static int colorLowerP = 0x7f07033f;
    public static int colorLowerP0 = 0x7f070373;
    public static int colorLowerP1 = 0x7f0703a7;
    public static int colorLowerQ = 0x7f070340;
    public static int colorLowerQ0 = 0x7f070374;
    public static int colorLowerQ1 = 0x7f0703a8;
    public static int colorLowerR = 0x7f070341;
    public static int colorLowerR0 = 0x7f070375;
    public static int colorLowerR1 = 0x7f0703a9;
    public static int colorLowerS = 0x7f070342;
    public static int colorLowerS0 = 0x7f070376;
    public static int colorLowerS1 = 0x7f0703aa;
    public static int colorLowerT = 0x7f070343;
    public static int colorLowerT0 = 0x7f070377;
    public static int colorLowerT1 = 0x7f0703ab;
    public static int colorLowerU = 0x7f070344;
    public static int colorLowerU0 = 0x7f070378;
    public static int colorLowerU1 = 0x7f0703ac;
    public static int colorLowerV = 0x7f070345;
    public static int colorLowerV0 = 0x7f070379;
    public static int colorLowerV1 = 0x7f0703ad;
    public static int colorLowerW = 0x7f070346;
    public static int colorLowerW0 = 0x7f07037a;
    public static int colorLowerW1 = 0x7f0703ae;
    /**
     * The suffix-1 run stops at colorLowerW1 (0x7f0703ae), the highest value here, so x, y and z
     * have only their plain and 0 forms.
     */
    public static int colorLowerX = 0x7f070347;
    public static int colorLowerX0 = 0x7f07037b;
    public static int colorLowerY = 0x7f070348;
    public static int colorLowerY0 = 0x7f07037c;
    /**
     * colorLowerZ (0x7f070349) is one below colorA, which is where the lowercase and uppercase
     * plain runs meet without a gap.
     */
    public static int colorLowerZ = 0x7f070349;
    public static int colorLowerZ0 = 0x7f07037d;
}
