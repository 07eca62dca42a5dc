/*
 * Keeps a table of 313 public static int string ids, read by field name, with no methods and no
 * instances. The values fill each integer from 0x7f060313 to 0x7f06044b exactly once. They are
 * given out in name order: lowercase a to z, uppercase A to Z, then the same 52 names with
 * suffixes 0 to 4, and last stringLowerA5 alone. Fields are grouped by letter, so consecutive
 * lines are 52 apart in value, not 1.
 */
package app.ids;

/**
 * Abstract with static fields only, so it acts purely as a holder of names. Because the fields are
 * not final they are not constant expressions, which keeps them out of switch case labels and
 * annotation values. A write to any of them changes what every later reader gets.
 */
public abstract class StringIds
{
    /**
     * Each id is 0x7f060313 + 52 × s + p, with p the letter's place (a–z 0–25, A–Z 26–51) and s
     * the suffix count (none 0, digit d as d + 1). For stringA, p = 26 and s = 0 give 0x7f06032d;
     * stringA4 has s = 5, which adds 260 and gives 0x7f060431.
     */
    public static int stringA = 0x7f06032d;
    public static int stringA0 = 0x7f060361;
    public static int stringA1 = 0x7f060395;
    public static int stringA2 = 0x7f0603c9;
    public static int stringA3 = 0x7f0603fd;
    public static int stringA4 = 0x7f060431;
    public static int stringB = 0x7f06032e;
    public static int stringB0 = 0x7f060362;
    public static int stringB1 = 0x7f060396;
    public static int stringB2 = 0x7f0603ca;
    public static int stringB3 = 0x7f0603fe;
    public static int stringB4 = 0x7f060432;
    public static int stringC = 0x7f06032f;
    public static int stringC0 = 0x7f060363;
    public static int stringC1 = 0x7f060397;
    public static int stringC2 = 0x7f0603cb;
    public static int stringC3 = 0x7f0603ff;
    public static int stringC4 = 0x7f060433;
    public static int stringD = 0x7f060330;
    public static int stringD0 = 0x7f060364;
    public static int stringD1 = 0x7f060398;
    public static int stringD2 = 0x7f0603cc;
    public static int stringD3 = 0x7f060400;
    public static int stringD4 = 0x7f060434;
    public static int stringE = 0x7f060331;
    public static int stringE0 = 0x7f060365;
    public static int stringE1 = 0x7f060399;
    public static int stringE2 = 0x7f0603cd;
    public static int stringE3 = 0x7f060401;
    public static int stringE4 = 0x7f060435;
    public static int stringF = 0x7f060332;
    public static int stringF0 = 0x7f060366;
    public static int stringF1 = 0x7f06039a;
    public static int stringF2 = 0x7f0603ce;
    public static int stringF3 = 0x7f060402;
    public static int stringF4 = 0x7f060436;
    /**
     * Within one suffix, uppercase ids rise by 1 per letter (stringF 0x7f060332, stringG
     * 0x7f060333, stringH 0x7f060334), so the gap between two letters' ids in one run equals their
     * distance in the alphabet.
     */
    public static int stringG = 0x7f060333;
    public static int stringG0 = 0x7f060367;
    public static int stringG1 = 0x7f06039b;
    public static int stringG2 = 0x7f0603cf;
    public static int stringG3 = 0x7f060403;
    public static int stringG4 = 0x7f060437;
    public static int stringH = 0x7f060334;
    public static int stringH0 = 0x7f060368;
    public static int stringH1 = 0x7f06039c;
    public static int stringH2 = 0x7f0603d0;
    public static int stringH3 = 0x7f060404;
    public static int stringH4 = 0x7f060438;
    public static int stringI = 0x7f060335;
    public static int stringI0 = 0x7f060369;
    public static int stringI1 = 0x7f06039d;
    public static int stringI2 = 0x7f0603d1;
    public static int stringI3 = 0x7f060405;
    public static int stringI4 = 0x7f060439;
    public static int stringJ = 0x7f060336;
    public static int stringJ0 = 0x7f06036a;
    public static int stringJ1 = 0x7f06039e;
    public static int stringJ2 = 0x7f0603d2;
    public static int stringJ3 = 0x7f060406;
    public static int stringJ4 = 0x7f06043a;
    public static int stringK = 0x7f060337;
    public static int stringK0 = 0x7f06036b;
    public static int stringK1 = 0x7f06039f;
    public static int stringK2 = 0x7f0603d3;
    public static int stringK3 = 0x7f060407;
    public static int stringK4 = 0x7f06043b;
    public static int stringL = 0x7f060338;
    public static int stringL0 = 0x7f06036c;
    public static int stringL1 = 0x7f0603a0;
    public static int stringL2 = 0x7f0603d4;
    public static int stringL3 = 0x7f060408;
    public static int stringL4 = 0x7f06043c;
    public static int stringM = 0x7f060339;
    public static int stringM0 = 0x7f06036d;
    public static int stringM1 = 0x7f0603a1;
    /**
     * stringM3: M is place 38 and suffix 3 gives s = 4, so 0x7f060313 + 208 + 38 = 0x7f060409.
     */
    public static int stringM2 = 0x7f0603d5;
    public static int stringM3 = 0x7f060409;
    public static int stringM4 = 0x7f06043d;
    public static int stringN = 0x7f06033a;
    public static int stringN0 = 0x7f06036e;
    public static int stringN1 = 0x7f0603a2;
    public static int stringN2 = 0x7f0603d6;
    public static int stringN3 = 0x7f06040a;
    public static int stringN4 = 0x7f06043e;
    public static int stringO = 0x7f06033b;
    public static int stringO0 = 0x7f06036f;
    public static int stringO1 = 0x7f0603a3;
    public static int stringO2 = 0x7f0603d7;
    public static int stringO3 = 0x7f06040b;
    public static int stringO4 = 0x7f06043f;
    /**
     * stringP0 − stringP = 52 (0x7f060370 − 0x7f06033c), the same step as between any two adjacent
     * suffixes of one name, so two ids of the same name differ by 52 times their suffix distance.
     */
    public static int stringP = 0x7f06033c;
    public static int stringP0 = 0x7f060370;
    public static int stringP1 = 0x7f0603a4;
    public static int stringP2 = 0x7f0603d8;
    public static int stringP3 = 0x7f06040c;
    public static int stringP4 = 0x7f060440;
    public static int stringQ = 0x7f06033d;
    public static int stringQ0 = 0x7f060371;
    public static int stringQ1 = 0x7f0603a5;
    public static int stringQ2 = 0x7f0603d9;
    public static int stringQ3 = 0x7f06040d;
    public static int stringQ4 = 0x7f060441;
    public static int stringR = 0x7f06033e;
    public static int stringR0 = 0x7f060372;
    public static int stringR1 = 0x7f0603a6;
    public static int stringR2 = 0x7f0603da;
    public static int stringR3 = 0x7f06040e;
    public static int stringR4 = 0x7f060442;
    public static int stringS = 0x7f06033f;
    public static int stringS0 = 0x7f060373;
    public static int stringS1 = 0x7f0603a7;
    public static int stringS2 = 0x7f0603db;
    public static int stringS3 = 0x7f06040f;
    public static int stringS4 = 0x7f060443;
    public static int stringT = 0x7f060340;
    public static int stringT0 = 0x7f060374;
    public static int stringT1 = 0x7f0603a8;
    /**
     * stringT2 = 0x7f060313 + 52 × 3 + 45 = 0x7f0603dc, T being place 45 (26 + 19).
     */
    public static int stringT2 = 0x7f0603dc;
    public static int stringT3 = 0x7f060410;
    public static int stringT4 = 0x7f060444;
    public static int stringU = 0x7f060341;
    public static int stringU0 = 0x7f060375;
    public static int stringU1 = 0x7f0603a9;
    public static int stringU2 = 0x7f0603dd;
    public static int stringU3 = 0x7f060411;
    public static int stringU4 = 0x7f060445;
    public static int stringV = 0x7f060342;
    public static int stringV0 = 0x7f060376;
    public static int stringV1 = 0x7f0603aa;
    public static int stringV2 = 0x7f0603de;
    public static int stringV3 = 0x7f060412;
    public static int stringV4 = 0x7f060446;
    public static int stringW = 0x7f060343;
    public static int stringW0 = 0x7f060377;
    public static int stringW1 = 0x7f0603ab;
    public static int stringW2 = 0x7f0603df;
    public static int stringW3 = 0x7f060413;
    public static int stringW4 = 0x7f060447;
    public static int stringX = 0x7f060344;
    public static int stringX0 = 0x7f060378;
    public static int stringX1 = 0x7f0603ac;
    public static int stringX2 = 0x7f0603e0;
    public static int stringX3 = 0x7f060414;
    public static int stringX4 = 0x7f060448;
    public static int stringY = 0x7f060345;
    public static int stringY0 = 0x7f060379;
    public static int stringY1 = 0x7f0603ad;
    public static int stringY2 = 0x7f0603e1;
    public static int stringY3 = 0x7f060415;
    public static int stringY4 = 0x7f060449;
    /**
     * stringZ (0x7f060346) is the last plain uppercase id; the next value, 0x7f060347, is
     * stringLowerA0, which opens the suffix-0 runs.
     */
    public static int stringZ = 0x7f060346;
    public static int stringZ0 = 0x7f06037a;
    public static int stringZ1 = 0x7f0603ae;
    public static int stringZ2 = 0x7f0603e2;
    public static int stringZ3 = 0x7f060416;
    /**
     * stringZ4 (0x7f06044a) ends the uppercase suffix-4 run and sits one below stringLowerA5.
     */
    public static int stringZ4 = 0x7f06044a;
    /**
     * stringLowerA holds the lowest value, 0x7f060313, although it is listed after the uppercase
     * block; a is the only letter with seven forms, a suffix-5 entry included. No two fields share
     * a value, so any id in the range maps back to exactly one field.
     */
    public static int stringLowerA = 0x7f060313;
    public static int stringLowerA0 = 0x7f060347;
    public static int stringLowerA1 = 0x7f06037b;
    public static int stringLowerA2 = 0x7f0603af;
    public static int stringLowerA3 = 0x7f0603e3;
    public static int stringLowerA4 = 0x7f060417;
    /**
     * stringLowerA5 = 0x7f060313 + 52 × 6 = 0x7f06044b, the highest id here; no other letter
     * reaches suffix 5.
     */
    public static int stringLowerA5 = 0x7f06044b;
    /**
     * From b on, each lowercase letter has six forms spaced 0x34 apart, for b: 0x7f060314,
     * 0x7f060348, 0x7f06037c, 0x7f0603b0, 0x7f0603e4, 0x7f060418.
     */
    public static int stringLowerB = 0x7f060314;
    public static int stringLowerB0 = 0x7f060348;
    public static int stringLowerB1 = 0x7f06037c;
    public static int stringLowerB2 = 0x7f0603b0;
    public static int stringLowerB3 = 0x7f0603e4;
    public static int stringLowerB4 = 0x7f060418;
    public static int stringLowerC = 0x7f060315;
    public static int stringLowerC0 = 0x7f060349;
    public static int stringLowerC1 = 0x7f06037d;
    public static int stringLowerC2 = 0x7f0603b1;
    public static int stringLowerC3 = 0x7f0603e5;
    public static int stringLowerC4 = 0x7f060419;
    public static int stringLowerD = 0x7f060316;
    public static int stringLowerD0 = 0x7f06034a;
    public static int stringLowerD1 = 0x7f06037e;
    public static int stringLowerD2 = 0x7f0603b2;
    public static int stringLowerD3 = 0x7f0603e6;
    public static int stringLowerD4 = 0x7f06041a;
    public static int stringLowerE = 0x7f060317;
    public static int stringLowerE0 = 0x7f06034b;
    public static int stringLowerE1 = 0x7f06037f;
    public static int stringLowerE2 = 0x7f0603b3;
    public static int stringLowerE3 = 0x7f0603e7;
    public static int stringLowerE4 = 0x7f06041b;
    public static int stringLowerF = 0x7f060318;
    public static int stringLowerF0 = 0x7f06034c;
    public static int stringLowerF1 = 0x7f060380;
    public static int stringLowerF2 = 0x7f0603b4;
    public static int stringLowerF3 = 0x7f0603e8;
    public static int stringLowerF4 = 0x7f06041c;
    public static int stringLowerG = 0x7f060319;
    public static int stringLowerG0 = 0x7f06034d;
    public static int stringLowerG1 = 0x7f060381;
    public static int stringLowerG2 = 0x7f0603b5;
    public static int stringLowerG3 = 0x7f0603e9;
    public static int stringLowerG4 = 0x7f06041d;
    public static int stringLowerH = 0x7f06031a;
    public static int stringLowerH0 = 0x7f06034e;
    public static int stringLowerH1 = 0x7f060382;
    public static int stringLowerH2 = 0x7f0603b6;
    public static int stringLowerH3 = 0x7f0603ea;
    /**
     * Reading an id back: 0x7f06041e − 0x7f060313 = 267 = 52 × 5 + 7, so s = 5 (suffix 4) and p =
     * 7 (h), which names stringLowerH4.
     */
    public static int stringLowerH4 = 0x7f06041e;
    public static int stringLowerI = 0x7f06031b;
    public static int stringLowerI0 = 0x7f06034f;
    public static int stringLowerI1 = 0x7f060383;
    public static int stringLowerI2 = 0x7f0603b7;
    public static int stringLowerI3 = 0x7f0603eb;
    public static int stringLowerI4 = 0x7f06041f;
    public static int stringLowerJ = 0x7f06031c;
    public static int stringLowerJ0 = 0x7f060350;
    public static int stringLowerJ1 = 0x7f060384;
    public static int stringLowerJ2 = 0x7f0603b8;
    public static int stringLowerJ3 = 0x7f0603ec;
    public static int stringLowerJ4 = 0x7f060420;
    public static int stringLowerK = 0x7f06031d;
    public static int stringLowerK0 = 0x7f060351;
    public static int stringLowerK1 = 0x7f060385;
    public static int stringLowerK2 = 0x7f0603b9;
    public static int stringLowerK3 = 0x7f0603ed;
    public static int stringLowerK4 = 0x7f060421;
    public static int stringLowerL = 0x7f06031e;
    public static int stringLowerL0 = 0x7f060352;
    public static int stringLowerL1 = 0x7f060386;
    public static int stringLowerL2 = 0x7f0603ba;
    public static int stringLowerL3 = 0x7f0603ee;
    public static int stringLowerL4 = 0x7f060422;
    /**
     * stringLowerM3 = 0x7f060313 + 52 × 4 + 12 = 0x7f0603ef, m being 12 letters after a.
     */
    public static int stringLowerM = 0x7f06031f;
    public static int stringLowerM0 = 0x7f060353;
    public static int stringLowerM1 = 0x7f060387;
    public static int stringLowerM2 = 0x7f0603bb;
    public static int stringLowerM3 = 0x7f0603ef;
    public static int stringLowerM4 = 0x7f060423;
    public static int stringLowerN = 0x7f060320;
    public static int stringLowerN0 = 0x7f060354;
    public static int stringLowerN1 = 0x7f060388;
    public static int stringLowerN2 = 0x7f0603bc;
    public static int stringLowerN3 = 0x7f0603f0;
    public static int stringLowerN4 = 0x7f060424;
    public static int stringLowerO = 0x7f060321;
    public static int stringLowerO0 = 0x7f060355;
    public static int stringLowerO1 = 0x7f060389;
    public static int stringLowerO2 = 0x7f0603bd;
    public static int stringLowerO3 = 0x7f0603f1;
    public static int stringLowerO4 = 0x7f060425;
    public static int stringLowerP = 0x7f060322;
    public static int stringLowerP0 = 0x7f060356;
    public static int stringLowerP1 = 0x7f06038a;
    public static int stringLowerP2 = 0x7f0603be;
    public static int stringLowerP3 = 0x7f0603f2;
    public static int stringLowerP4 = 0x7f060426;
    public static int stringLowerQ = 0x7f060323;
    public static int stringLowerQ0 = 0x7f060357;
    public static int stringLowerQ1 = 0x7f06038b;
    public static int stringLowerQ2 = 0x7f0603bf;
    public static int stringLowerQ3 = 0x7f0603f3;
    public static int stringLowerQ4 = 0x7f060427;
    public static int stringLowerR = 0x7f060324;
    public static int stringLowerR0 = 0x7f060358;
    public static int stringLowerR1 = 0x7f06038c;
    public static int stringLowerR2 = 0x7f0603c0;
    public static int stringLowerR3 = 0x7f0603f4;
    public static int stringLowerR4 = 0x7f060428;
    public static int stringLowerS = 0x7f060325;
    public static int stringLowerS0 = 0x7f060359;
    /**
     * stringLowerS1 = 0x7f060313 + 52 × 2 + 18 = 0x7f06038d.
     */
    public static int stringLowerS1 = 0x7f06038d;
    public static int stringLowerS2 = 0x7f0603c1;
    public static int stringLowerS3 = 0x7f0603f5;
    public static int stringLowerS4 = 0x7f060429;
    public static int stringLowerT = 0x7f060326;
    public static int stringLowerT0 = 0x7f06035a;
    public static int stringLowerT1 = 0x7f06038e;
    public static int stringLowerT2 = 0x7f0603c2;
    public static int stringLowerT3 = 0x7f0603f6;
    public static int stringLowerT4 = 0x7f06042a;
    public static int stringLowerU = 0x7f060327;
    public static int stringLowerU0 = 0x7f06035b;
    public static int stringLowerU1 = 0x7f06038f;
    public static int stringLowerU2 = 0x7f0603c3;
    public static int stringLowerU3 = 0x7f0603f7;
    public static int stringLowerU4 = 0x7f06042b;
    public static int stringLowerV = 0x7f060328;
    public static int stringLowerV0 = 0x7f06035c;
    public static int stringLowerV1 = 0x7f060390;
    public static int stringLowerV2 = 0x7f0603c4;
    public static int stringLowerV3 = 0x7f0603f8;
    public static int stringLowerV4 = 0x7f06042c;
    public static int stringLowerW = 0x7f060329;
    public static int stringLowerW0 = 0x7f06035d;
    public static int stringLowerW1 = 0x7f060391;
    public static int stringLowerW2 = 0x7f0603c5;
    public static int stringLowerW3 = 0x7f0603f9;
    public static int stringLowerW4 = 0x7f06042d;
    public static int stringLowerX = 0x7f06032a;
    public static int stringLowerX0 = 0x7f06035e;
    public static int stringLowerX1 = 0x7f060392;
    public static int stringLowerX2 = 0x7f0603c6;
    public static int stringLowerX3 = 0x7f0603fa;
    public static int stringLowerX4 = 0x7f06042e;
    public static int stringLowerY = 0x7f06032b;
    public static int stringLowerY0 = 0x7f06035f;
    public static int stringLowerY1 = 0x7f060393;
    public static int stringLowerY2 = 0x7f0603c7;
    public static int stringLowerY3 = 0x7f0603fb;
    public static int stringLowerY4 = 0x7f06042f;
    /**
     * stringLowerZ through stringLowerZ4 each sit one below the uppercase A id with the same
     * suffix (for example stringLowerZ 0x7f06032c and stringA 0x7f06032d), which joins each
     * lowercase run to the uppercase run after it.
     */
    public static int stringLowerZ = 0x7f06032c;
    public static int stringLowerZ0 = 0x7f060360;
    public static int stringLowerZ1 = 0x7f060394;
    public static int stringLowerZ2 = 0x7f0603c8;
    public static int stringLowerZ3 = 0x7f0603fc;
    /**
     * stringLowerZ4 (0x7f060430) is one below stringA4 (0x7f060431); the lowercase entry with the
     * highest value is stringLowerA5, not this one.
     */
    public static int stringLowerZ4 = 0x7f060430;
}
