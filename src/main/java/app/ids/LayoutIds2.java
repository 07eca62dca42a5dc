/*
 * Holds 38 layout int identifiers as public static non-final fields read by name. Apart from
 * layoutLowerA, the values run without gaps from layoutLowerB at 2131558588 through layoutLowerZ,
 * then continue with layoutA to layoutL, ending at 2131558624.
 */
package app.ids;

public abstract class LayoutIds2 {

    /**
     * The uppercase run continues straight on from layoutLowerZ at 2131558612. So layoutA is
     * 2131558613, and layoutL, the twelfth letter, is 2131558624.
     */
    public static int layoutA = 2131558613;

    public static int layoutB = 2131558614;

    public static int layoutC = 2131558615;

    public static int layoutD = 2131558616;

    public static int layoutE = 2131558617;

    public static int layoutF = 2131558618;

    public static int layoutG = 2131558619;

    public static int layoutH = 2131558620;

    public static int layoutI = 2131558621;

    public static int layoutJ = 2131558622;

    public static int layoutK = 2131558623;

    public static int layoutL = 2131558624;

    /**
     * This value stands apart from every other value here: 2131558441 is 147 below layoutLowerB.
     */
    public static int layoutLowerA = 2131558441;

    /**
     * The gap-free lowercase run begins here and adds one per letter, so layoutLowerZ, 24 letters
     * later, is 2131558588 + 24 = 2131558612.
     */
    public static int layoutLowerB = 2131558588;

    public static int layoutLowerC = 2131558589;

    public static int layoutLowerD = 2131558590;

    public static int layoutLowerE = 2131558591;

    public static int layoutLowerF = 2131558592;

    public static int layoutLowerG = 2131558593;

    public static int layoutLowerH = 2131558594;

    public static int layoutLowerI = 2131558595;

    public static int layoutLowerJ = 2131558596;

    public static int layoutLowerK = 2131558597;

    public static int layoutLowerL = 2131558598;

    public static int layoutLowerM = 2131558599;

    public static int layoutLowerN = 2131558600;

    public static int layoutLowerO = 2131558601;

    public static int layoutLowerP = 2131558602;

    public static int layoutLowerQ = 2131558603;

    public static int layoutLowerR = 2131558604;

    public static int layoutLowerS = 2131558605;

    public static int layoutLowerT = 2131558606;

    public static int layoutLowerU = 2131558607;

    public static int layoutLowerV = 2131558608;

    public static int layoutLowerW = 2131558609;

    public static int layoutLowerX = 2131558610;

    public static int layoutLowerY = 2131558611;

    public static int layoutLowerZ = 2131558612;
}
