/*
 * Holds seven style identifiers, styleA to styleG, as mutable public static ints with consecutive
 * values 2131886083 through 2131886089.
 */
package app.ids;

public abstract class StyleIds {

    public static int styleA = 2131886083;

    public static int styleB = 2131886084;

    public static int styleC = 2131886085;

    public static int styleD = 2131886086;

    public static int styleE = 2131886087;

    public static int styleF = 2131886088;

    public static int styleG = 2131886089;
}
