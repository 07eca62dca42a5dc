/*
 * Re-exports the seven int identifiers styleA through styleG of StyleIds under the same names,
 * each read once when this class is initialized.
 */
package constants;

import app.ids.StyleIds;

// Aliases for the identifiers declared in StyleIds.
public abstract class StyleConstants {

    public static final int styleA = StyleIds.styleA;
    public static final int styleB = StyleIds.styleB;
    public static final int styleC = StyleIds.styleC;
    public static final int styleD = StyleIds.styleD;
    public static final int styleE = StyleIds.styleE;
    public static final int styleF = StyleIds.styleF;
    public static final int styleG = StyleIds.styleG;
}
