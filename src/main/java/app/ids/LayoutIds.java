/*
 * Keeps a table of 199 public static int layout ids, reached by field name, with no methods and no
 * instances. 197 of them fill each integer from 0x7f0403d0 to 0x7f040494 once. That run follows
 * the order lowercase a to z, uppercase A to Z, then both alphabets again with suffixes 0, 1 and
 * 2, stopping after layoutO2. The other two, layoutP2 and layoutQ2, take 0x7f040610 and
 * 0x7f040611, so an id can be derived from its name by arithmetic only inside the run.
 */
package app.ids;

/**
 * Abstract with static members only. Its fields are plain static ints, set when the class is first
 * initialized and open to reassignment, so a copy a caller took earlier can differ from the field
 * later.
 */
public abstract class LayoutIds
{
    /**
     * Inside the run, id = 0x7f0403d0 + 52 × s + p, with p the letter's place (a–z 0–25, A–Z
     * 26–51) and s the suffix count (none 0, suffix 0 as 1, 1 as 2, 2 as 3). For layoutA, p = 26
     * gives 0x7f0403ea, and each suffix adds 0x34, giving 0x7f04041e, 0x7f040452 and 0x7f040486.
     */
    public static int layoutA = 0x7f0403ea;
    public static int layoutA0 = 0x7f04041e;
    public static int layoutA1 = 0x7f040452;
    public static int layoutA2 = 0x7f040486;
    public static int layoutB = 0x7f0403eb;
    public static int layoutB0 = 0x7f04041f;
    public static int layoutB1 = 0x7f040453;
    public static int layoutB2 = 0x7f040487;
    public static int layoutC = 0x7f0403ec;
    public static int layoutC0 = 0x7f040420;
    public static int layoutC1 = 0x7f040454;
    public static int layoutC2 = 0x7f040488;
    public static int layoutD = 0x7f0403ed;
    public static int layoutD0 = 0x7f040421;
    public static int layoutD1 = 0x7f040455;
    public static int layoutD2 = 0x7f040489;
    public static int layoutE = 0x7f0403ee;
    public static int layoutE0 = 0x7f040422;
    public static int layoutE1 = 0x7f040456;
    public static int layoutE2 = 0x7f04048a;
    public static int layoutF = 0x7f0403ef;
    public static int layoutF0 = 0x7f040423;
    public static int layoutF1 = 0x7f040457;
    public static int layoutF2 = 0x7f04048b;
    public static int layoutG = 0x7f0403f0;
    public static int layoutG0 = 0x7f040424;
    public static int layoutG1 = 0x7f040458;
    public static int layoutG2 = 0x7f04048c;
    public static int layoutH = 0x7f0403f1;
    public static int layoutH0 = 0x7f040425;
    public static int layoutH1 = 0x7f040459;
    public static int layoutH2 = 0x7f04048d;
    /**
     * layoutI is 8 above layoutA (0x7f0403f2 − 0x7f0403ea), matching I's distance from A, so
     * within one suffix run an entry's offset from the run's first value is its distance in the
     * alphabet.
     */
    public static int layoutI = 0x7f0403f2;
    public static int layoutI0 = 0x7f040426;
    public static int layoutI1 = 0x7f04045a;
    public static int layoutI2 = 0x7f04048e;
    public static int layoutJ = 0x7f0403f3;
    public static int layoutJ0 = 0x7f040427;
    public static int layoutJ1 = 0x7f04045b;
    public static int layoutJ2 = 0x7f04048f;
    public static int layoutK = 0x7f0403f4;
    public static int layoutK0 = 0x7f040428;
    public static int layoutK1 = 0x7f04045c;
    public static int layoutK2 = 0x7f040490;
    public static int layoutL = 0x7f0403f5;
    public static int layoutL0 = 0x7f040429;
    public static int layoutL1 = 0x7f04045d;
    public static int layoutL2 = 0x7f040491;
    public static int layoutM = 0x7f0403f6;
    public static int layoutM0 = 0x7f04042a;
    public static int layoutM1 = 0x7f04045e;
    public static int layoutM2 = 0x7f040492;
    public static int layoutN = 0x7f0403f7;
    public static int layoutN0 = 0x7f04042b;
    public static int layoutN1 = 0x7f04045f;
    public static int layoutN2 = 0x7f040493;
    public static int layoutO = 0x7f0403f8;
    public static int layoutO0 = 0x7f04042c;
    public static int layoutO1 = 0x7f040460;
    /**
     * layoutO2, at 0x7f040494, holds the top value of the contiguous run and is the last uppercase
     * suffix-2 entry whose id the formula gives.
     */
    public static int layoutO2 = 0x7f040494;
    public static int layoutP = 0x7f0403f9;
    public static int layoutP0 = 0x7f04042d;
    public static int layoutP1 = 0x7f040461;
    /**
     * layoutP2 and layoutQ2 sit at 0x7f040610 and 0x7f040611, 0x17c and 0x17d above layoutO2, so
     * stepping from one id to the next by adding 1 or 52 never reaches them.
     */
    public static int layoutP2 = 0x7f040610;
    public static int layoutQ = 0x7f0403fa;
    public static int layoutQ0 = 0x7f04042e;
    public static int layoutQ1 = 0x7f040462;
    public static int layoutQ2 = 0x7f040611;
    /**
     * From R to Z each letter has three fields, since the uppercase suffix-2 forms inside the run
     * end with O.
     */
    public static int layoutR = 0x7f0403fb;
    public static int layoutR0 = 0x7f04042f;
    public static int layoutR1 = 0x7f040463;
    public static int layoutS = 0x7f0403fc;
    public static int layoutS0 = 0x7f040430;
    public static int layoutS1 = 0x7f040464;
    public static int layoutT = 0x7f0403fd;
    public static int layoutT0 = 0x7f040431;
    public static int layoutT1 = 0x7f040465;
    public static int layoutU = 0x7f0403fe;
    public static int layoutU0 = 0x7f040432;
    public static int layoutU1 = 0x7f040466;
    /**
     * layoutV1 = 0x7f0403d0 + 52 × 2 + 47 = 0x7f040467, V being place 47 (26 + 21).
     */
    public static int layoutV = 0x7f0403ff;
    public static int layoutV0 = 0x7f040433;
    public static int layoutV1 = 0x7f040467;
    public static int layoutW = 0x7f040400;
    public static int layoutW0 = 0x7f040434;
    public static int layoutW1 = 0x7f040468;
    public static int layoutX = 0x7f040401;
    public static int layoutX0 = 0x7f040435;
    public static int layoutX1 = 0x7f040469;
    public static int layoutY = 0x7f040402;
    public static int layoutY0 = 0x7f040436;
    public static int layoutY1 = 0x7f04046a;
    /**
     * layoutZ1 (0x7f04046b) is one below layoutLowerA2 (0x7f04046c), where the uppercase suffix-1
     * run hands over to the lowercase suffix-2 run.
     */
    public static int layoutZ = 0x7f040403;
    public static int layoutZ0 = 0x7f040437;
    public static int layoutZ1 = 0x7f04046b;
    /**
     * The lowercase plain run starts the table at 0x7f0403d0 although it is listed after the
     * uppercase block; each lowercase letter has all four forms, 0x34 apart: 0x7f0403d0,
     * 0x7f040404, 0x7f040438, 0x7f04046c.
     */
    public static int layoutLowerA = 0x7f0403d0;
    public static int layoutLowerA0 = 0x7f040404;
    public static int layoutLowerA1 = 0x7f040438;
    public static int layoutLowerA2 = 0x7f04046c;
    public static int layoutLowerB = 0x7f0403d1;
    public static int layoutLowerB0 = 0x7f040405;
    public static int layoutLowerB1 = 0x7f040439;
    public static int layoutLowerB2 = 0x7f04046d;
    public static int layoutLowerC = 0x7f0403d2;
    public static int layoutLowerC0 = 0x7f040406;
    public static int layoutLowerC1 = 0x7f04043a;
    public static int layoutLowerC2 = 0x7f04046e;
    public static int layoutLowerD = 0x7f0403d3;
    public static int layoutLowerD0 = 0x7f040407;
    public static int layoutLowerD1 = 0x7f04043b;
    public static int layoutLowerD2 = 0x7f04046f;
    public static int layoutLowerE = 0x7f0403d4;
    public static int layoutLowerE0 = 0x7f040408;
    public static int layoutLowerE1 = 0x7f04043c;
    public static int layoutLowerE2 = 0x7f040470;
    public static int layoutLowerF = 0x7f0403d5;
    public static int layoutLowerF0 = 0x7f040409;
    public static int layoutLowerF1 = 0x7f04043d;
    public static int layoutLowerF2 = 0x7f040471;
    public static int layoutLowerG = 0x7f0403d6;
    public static int layoutLowerG0 = 0x7f04040a;
    public static int layoutLowerG1 = 0x7f04043e;
    public static int layoutLowerG2 = 0x7f040472;
    public static int layoutLowerH = 0x7f0403d7;
    public static int layoutLowerH0 = 0x7f04040b;
    public static int layoutLowerH1 = 0x7f04043f;
    public static int layoutLowerH2 = 0x7f040473;
    public static int layoutLowerI = 0x7f0403d8;
    public static int layoutLowerI0 = 0x7f04040c;
    public static int layoutLowerI1 = 0x7f040440;
    public static int layoutLowerI2 = 0x7f040474;
    public static int layoutLowerJ = 0x7f0403d9;
    public static int layoutLowerJ0 = 0x7f04040d;
    public static int layoutLowerJ1 = 0x7f040441;
    public static int layoutLowerJ2 = 0x7f040475;
    public static int layoutLowerK = 0x7f0403da;
    public static int layoutLowerK0 = 0x7f04040e;
    public static int layoutLowerK1 = 0x7f040442;
    public static int layoutLowerK2 = 0x7f040476;
    public static int layoutLowerL = 0x7f0403db;
    public static int layoutLowerL0 = 0x7f04040f;
    public static int layoutLowerL1 = 0x7f040443;
    public static int layoutLowerL2 = 0x7f040477;
    public static int layoutLowerM = 0x7f0403dc;
    public static int layoutLowerM0 = 0x7f040410;
    public static int layoutLowerM1 = 0x7f040444;
    public static int layoutLowerM2 = 0x7f040478;
    /**
     * layoutLowerN = 0x7f0403d0 + 13 = 0x7f0403dd, n being 13 letters after a, with s = 0.
     */
    public static int layoutLowerN = 0x7f0403dd;
    public static int layoutLowerN0 = 0x7f040411;
    public static int layoutLowerN1 = 0x7f040445;
    public static int layoutLowerN2 = 0x7f040479;
    public static int layoutLowerO = 0x7f0403de;
    public static int layoutLowerO0 = 0x7f040412;
    public static int layoutLowerO1 = 0x7f040446;
    public static int layoutLowerO2 = 0x7f04047a;
    public static int layoutLowerP = 0x7f0403df;
    public static int layoutLowerP0 = 0x7f040413;
    public static int layoutLowerP1 = 0x7f040447;
    public static int layoutLowerP2 = 0x7f04047b;
    public static int layoutLowerQ = 0x7f0403e0;
    public static int layoutLowerQ0 = 0x7f040414;
    public static int layoutLowerQ1 = 0x7f040448;
    public static int layoutLowerQ2 = 0x7f04047c;
    public static int layoutLowerR = 0x7f0403e1;
    public static int layoutLowerR0 = 0x7f040415;
    public static int layoutLowerR1 = 0x7f040449;
    public static int layoutLowerR2 = 0x7f04047d;
    public static int layoutLowerS = 0x7f0403e2;
    public static int layoutLowerS0 = 0x7f040416;
    public static int layoutLowerS1 = 0x7f04044a;
    public static int layoutLowerS2 = 0x7f04047e;
    public static int layoutLowerT = 0x7f0403e3;
    public static int layoutLowerT0 = 0x7f040417;
    public static int layoutLowerT1 = 0x7f04044b;
    public static int layoutLowerT2 = 0x7f04047f;
    public static int layoutLowerU = 0x7f0403e4;
    public static int layoutLowerU0 = 0x7f040418;
    public static int layoutLowerU1 = 0x7f04044c;
    public static int layoutLowerU2 = 0x7f040480;
    public static int layoutLowerV = 0x7f0403e5;
    public static int layoutLowerV0 = 0x7f040419;
    public static int layoutLowerV1 = 0x7f04044d;
    public static int layoutLowerV2 = 0x7f040481;
    public static int layoutLowerW = 0x7f0403e6;
    public static int layoutLowerW0 = 0x7f04041a;
    public static int layoutLowerW1 = 0x7f04044e;
    public static int layoutLowerW2 = 0x7f040482;
    public static int layoutLowerX = 0x7f0403e7;
    public static int layoutLowerX0 = 0x7f04041b;
    public static int layoutLowerX1 = 0x7f04044f;
    public static int layoutLowerX2 = 0x7f040483;
    public static int layoutLowerY = 0x7f0403e8;
    public static int layoutLowerY0 = 0x7f04041c;
    public static int layoutLowerY1 = 0x7f040450;
    public static int layoutLowerY2 = 0x7f040484;
    /**
     * layoutLowerZ (0x7f0403e9) sits one below layoutA, and layoutLowerZ2 (0x7f040485) one below
     * layoutA2, so each lowercase run flows straight into the uppercase run with the same suffix.
     */
    public static int layoutLowerZ = 0x7f0403e9;
    public static int layoutLowerZ0 = 0x7f04041d;
    public static int layoutLowerZ1 = 0x7f040451;
    public static int layoutLowerZ2 = 0x7f040485;
}
