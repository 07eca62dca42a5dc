/*
 * Holds 111 view int identifiers as public static non-final fields that callers read, and could
 * reassign, by name. Within each name group the values strictly increase with the letter. The
 * groups occupy separate, non-overlapping ranges in this order: plain lowercase, plain uppercase,
 * lowercase with 0, uppercase with 0, lowercase with 1. All values are therefore distinct, but
 * unlike a single run, the step between neighbours within a group varies from one up to 78.
 */
package app.ids;

public abstract class ViewIds {

    /**
     * viewA at 2131361976 is five above viewLowerZ (2131361971), the top of the lowercase group.
     * The uppercase values then jump to viewB at 2131362004.
     */
    public static int viewA = 2131361976;

    /**
     * The uppercase 0-suffixed group starts at 2131362613, above the highest lowercase 0-suffixed
     * value, viewLowerZ0 at 2131362550.
     */
    public static int viewA0 = 2131362613;

    public static int viewB = 2131362004;

    public static int viewB0 = 2131362614;

    public static int viewC = 2131362005;

    public static int viewC0 = 2131362615;

    public static int viewD = 2131362015;

    public static int viewD0 = 2131362616;

    /**
     * viewE0 at 2131362666 is 50 above viewD0. viewA0 through viewD0 step by one, but from here
     * the 0-suffixed uppercase values spread out.
     */
    public static int viewE = 2131362057;

    public static int viewE0 = 2131362666;

    public static int viewF = 2131362071;

    public static int viewF0 = 2131362702;

    public static int viewG = 2131362105;

    public static int viewG0 = 2131362719;

    public static int viewH = 2131362107;

    public static int viewH0 = 2131362723;

    public static int viewI = 2131362162;

    public static int viewI0 = 2131362727;

    public static int viewJ = 2131362198;

    public static int viewJ0 = 2131362728;

    public static int viewK = 2131362199;

    public static int viewK0 = 2131362729;

    public static int viewL = 2131362200;

    public static int viewL0 = 2131362731;

    public static int viewM = 2131362204;

    public static int viewM0 = 2131362732;

    public static int viewN = 2131362205;

    public static int viewN0 = 2131362740;

    public static int viewO = 2131362227;

    public static int viewO0 = 2131362741;

    public static int viewP = 2131362232;

    public static int viewP0 = 2131362742;

    public static int viewQ = 2131362234;

    public static int viewQ0 = 2131362752;

    public static int viewR = 2131362236;

    public static int viewR0 = 2131362753;

    public static int viewS = 2131362237;

    public static int viewS0 = 2131362754;

    public static int viewT = 2131362238;

    public static int viewT0 = 2131362755;

    public static int viewU = 2131362239;

    public static int viewU0 = 2131362756;

    public static int viewV = 2131362240;

    public static int viewV0 = 2131362757;

    public static int viewW = 2131362263;

    public static int viewW0 = 2131362758;

    public static int viewX = 2131362264;

    public static int viewX0 = 2131362759;

    public static int viewY = 2131362265;

    public static int viewY0 = 2131362760;

    /**
     * viewZ, 2131362266, is exactly one below viewLowerA0, so the uppercase group and the
     * 0-suffixed lowercase group meet without a gap.
     */
    public static int viewZ = 2131362266;

    /**
     * viewZ0 at 2131362773 is the top of the uppercase 0-suffixed group, and viewLowerA1 starts 12
     * higher at 2131362785.
     */
    public static int viewZ0 = 2131362773;

    /**
     * The lowercase group spans 2131361870 (viewLowerA) to 2131361971 (viewLowerZ), the smallest
     * values in the class.
     */
    public static int viewLowerA = 2131361870;

    public static int viewLowerA0 = 2131362267;

    /**
     * Only the letters a to g have a 1-suffixed field. These run from 2131362785 to 2131362790,
     * then jump to 2131362800 for viewLowerG1.
     */
    public static int viewLowerA1 = 2131362785;

    public static int viewLowerB = 2131361904;

    /**
     * viewLowerB0 is 2131362269, two above viewLowerA0, since no field here uses 2131362268. The
     * lowercase 0-suffixed group then steps by one up to viewLowerI0 at 2131362276.
     */
    public static int viewLowerB0 = 2131362269;

    public static int viewLowerB1 = 2131362786;

    public static int viewLowerC = 2131361907;

    public static int viewLowerC0 = 2131362270;

    public static int viewLowerC1 = 2131362787;

    public static int viewLowerD = 2131361908;

    public static int viewLowerD0 = 2131362271;

    public static int viewLowerD1 = 2131362788;

    public static int viewLowerE = 2131361916;

    public static int viewLowerE0 = 2131362272;

    public static int viewLowerE1 = 2131362789;

    public static int viewLowerF = 2131361917;

    public static int viewLowerF0 = 2131362273;

    public static int viewLowerF1 = 2131362790;

    public static int viewLowerG = 2131361918;

    public static int viewLowerG0 = 2131362274;

    public static int viewLowerG1 = 2131362800;

    public static int viewLowerH = 2131361919;

    public static int viewLowerH0 = 2131362275;

    public static int viewLowerI = 2131361926;

    public static int viewLowerI0 = 2131362276;

    public static int viewLowerJ = 2131361927;

    /**
     * viewLowerJ0 jumps 78 above viewLowerI0 to 2131362354, the largest gap between neighbours in
     * any one group.
     */
    public static int viewLowerJ0 = 2131362354;

    public static int viewLowerK = 2131361930;

    public static int viewLowerK0 = 2131362423;

    public static int viewLowerL = 2131361931;

    public static int viewLowerL0 = 2131362424;

    public static int viewLowerM = 2131361932;

    public static int viewLowerM0 = 2131362425;

    public static int viewLowerN = 2131361933;

    public static int viewLowerN0 = 2131362426;

    public static int viewLowerO = 2131361942;

    public static int viewLowerO0 = 2131362443;

    public static int viewLowerP = 2131361943;

    public static int viewLowerP0 = 2131362484;

    public static int viewLowerQ = 2131361944;

    public static int viewLowerQ0 = 2131362485;

    public static int viewLowerR = 2131361945;

    public static int viewLowerR0 = 2131362486;

    public static int viewLowerS = 2131361946;

    public static int viewLowerS0 = 2131362487;

    public static int viewLowerT = 2131361947;

    public static int viewLowerT0 = 2131362490;

    public static int viewLowerU = 2131361948;

    public static int viewLowerU0 = 2131362491;

    public static int viewLowerV = 2131361950;

    public static int viewLowerV0 = 2131362492;

    public static int viewLowerW = 2131361953;

    public static int viewLowerW0 = 2131362512;

    public static int viewLowerX = 2131361963;

    public static int viewLowerX0 = 2131362517;

    public static int viewLowerY = 2131361970;

    public static int viewLowerY0 = 2131362543;

    public static int viewLowerZ = 2131361971;

    /**
     * The last field, viewLowerZ0 at 2131362550, tops the lowercase 0-suffixed group.
     */
    public static int viewLowerZ0 = 2131362550;
}
