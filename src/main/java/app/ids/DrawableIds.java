/*
 * Maps 78 letter-named drawable fields to int identifiers that callers read through the class
 * name. The values form three gap-free runs that step by one. Lowercase names come first, then
 * uppercase names, then 0-suffixed lowercase names, so together they cover 2131231090 through
 * 2131231167. Every field is public, static and non-final. Any code can reassign one and all later
 * readers see the change, and none of them is a compile-time constant, so none can be used as a
 * switch case label.
 */
package app.ids;

/**
 * Abstract with no instance members, so nothing depends on an object of this type and fields are
 * reached as DrawableIds followed by the field name.
 */
public abstract class DrawableIds {

    /**
     * The uppercase run starts at 2131231116, one past drawableLowerZ, and rises by one per letter
     * to drawableZ at 2131231141.
     */
    public static int drawableA = 2131231116;

    public static int drawableB = 2131231117;

    public static int drawableC = 2131231118;

    public static int drawableD = 2131231119;

    public static int drawableE = 2131231120;

    public static int drawableF = 2131231121;

    public static int drawableG = 2131231122;

    public static int drawableH = 2131231123;

    public static int drawableI = 2131231124;

    public static int drawableJ = 2131231125;

    public static int drawableK = 2131231126;

    public static int drawableL = 2131231127;

    public static int drawableM = 2131231128;

    public static int drawableN = 2131231129;

    public static int drawableO = 2131231130;

    public static int drawableP = 2131231131;

    public static int drawableQ = 2131231132;

    public static int drawableR = 2131231133;

    public static int drawableS = 2131231134;

    public static int drawableT = 2131231135;

    public static int drawableU = 2131231136;

    public static int drawableV = 2131231137;

    public static int drawableW = 2131231138;

    public static int drawableX = 2131231139;

    public static int drawableY = 2131231140;

    public static int drawableZ = 2131231141;

    /**
     * Lowercase entries alternate in source with their 0-suffixed pairs but belong to a separate
     * run: drawableLowerA through drawableLowerZ take 2131231090 to 2131231115.
     */
    public static int drawableLowerA = 2131231090;

    /**
     * Each 0-suffixed value is its plain lowercase partner plus 52, for example 2131231090 + 52 =
     * 2131231142, which is one past drawableZ.
     */
    public static int drawableLowerA0 = 2131231142;

    public static int drawableLowerB = 2131231091;

    public static int drawableLowerB0 = 2131231143;

    public static int drawableLowerC = 2131231092;

    public static int drawableLowerC0 = 2131231144;

    public static int drawableLowerD = 2131231093;

    public static int drawableLowerD0 = 2131231145;

    public static int drawableLowerE = 2131231094;

    public static int drawableLowerE0 = 2131231146;

    public static int drawableLowerF = 2131231095;

    public static int drawableLowerF0 = 2131231147;

    public static int drawableLowerG = 2131231096;

    public static int drawableLowerG0 = 2131231148;

    public static int drawableLowerH = 2131231097;

    public static int drawableLowerH0 = 2131231149;

    public static int drawableLowerI = 2131231098;

    public static int drawableLowerI0 = 2131231150;

    public static int drawableLowerJ = 2131231099;

    public static int drawableLowerJ0 = 2131231151;

    public static int drawableLowerK = 2131231100;

    public static int drawableLowerK0 = 2131231152;

    public static int drawableLowerL = 2131231101;

    public static int drawableLowerL0 = 2131231153;

    public static int drawableLowerM = 2131231102;

    public static int drawableLowerM0 = 2131231154;

    public static int drawableLowerN = 2131231103;

    public static int drawableLowerN0 = 2131231155;

    public static int drawableLowerO = 2131231104;

    public static int drawableLowerO0 = 2131231156;

    public static int drawableLowerP = 2131231105;

    public static int drawableLowerP0 = 2131231157;

    public static int drawableLowerQ = 2131231106;

    public static int drawableLowerQ0 = 2131231158;

    public static int drawableLowerR = 2131231107;

    public static int drawableLowerR0 = 2131231159;

    public static int drawableLowerS = 2131231108;

    public static int drawableLowerS0 = 2131231160;

    public static int drawableLowerT = 2131231109;

    public static int drawableLowerT0 = 2131231161;

    public static int drawableLowerU = 2131231110;

    public static int drawableLowerU0 = 2131231162;

    public static int drawableLowerV = 2131231111;

    public static int drawableLowerV0 = 2131231163;

    public static int drawableLowerW = 2131231112;

    public static int drawableLowerW0 = 2131231164;

    public static int drawableLowerX = 2131231113;

    public static int drawableLowerX0 = 2131231165;

    public static int drawableLowerY = 2131231114;

    public static int drawableLowerY0 = 2131231166;

    /**
     * The last plain lowercase value, 2131231115, sits directly below drawableA, so the lowercase
     * and uppercase runs meet without a gap.
     */
    public static int drawableLowerZ = 2131231115;

    /**
     * This is the highest value in the class and closes the 2131231142 to 2131231167 run of
     * 0-suffixed names.
     */
    public static int drawableLowerZ0 = 2131231167;
}
