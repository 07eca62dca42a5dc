/*
 * Holds six mutable static int ids whose values run consecutively from 0x7f01002d to 0x7f010032.
 */
package app.ids;

public abstract class AttrIds
{
    public static int attrA = 0x7f01002d;
    public static int attrB = 0x7f01002e;
    public static int attrC = 0x7f01002f;
    public static int attrD = 0x7f010030;
    public static int attrE = 0x7f010031;
    public static int attrF = 0x7f010032;
}
