/*
 * Re-exports the fields of StyleableIds from the ids package under identical names. Most are int
 * values, while styleableV0, styleableLowerB1 and styleableLowerT2 are int arrays. Every field is
 * set once, at class initialization, by reading the same-named StyleableIds field. For the array
 * fields only the reference is copied, so both names point to one array object. Because of that,
 * an element written through either name is seen through both, and final stops only the
 * reassignment of the reference, not changes to its elements.
 */
package constants;

import ids.StyleableIds;

// Aliases for the identifiers declared in StyleableIds, named after their targets.
public abstract class StyleableConstants {

    /**
     * styleableV0 is an alias of the int array, not a copy: this field and
     * StyleableIds.styleableV0 are the same object. An array field is never a compile-time
     * constant, so callers read it from this class at run time, and that read triggers
     * initialization of this class.
     */
    public static final int[] styleableV0 = StyleableIds.styleableV0;
    /**
     * styleableW0 through styleableZ0 close the 0-suffixed run. As plain ints they hold copied
     * values, not shared references.
     */
    public static final int styleableW0 = StyleableIds.styleableW0;
    public static final int styleableX0 = StyleableIds.styleableX0;
    public static final int styleableY0 = StyleableIds.styleableY0;
    public static final int styleableZ0 = StyleableIds.styleableZ0;

    /**
     * The lower-case 1 group starts here and mixes types, since the next field is an array. Each
     * field's declared type must match its StyleableIds source, or the assignment will not
     * compile.
     */
    public static final int styleableLowerA1 = StyleableIds.styleableLowerA1;
    /**
     * Second array alias. It shares its object with StyleableIds.styleableLowerB1, so code that
     * sorts or fills it through this name changes it for every holder of that reference.
     */
    public static final int[] styleableLowerB1 = StyleableIds.styleableLowerB1;
    public static final int styleableLowerC1 = StyleableIds.styleableLowerC1;
    public static final int styleableLowerD1 = StyleableIds.styleableLowerD1;
    public static final int styleableLowerE1 = StyleableIds.styleableLowerE1;
    public static final int styleableLowerF1 = StyleableIds.styleableLowerF1;
    public static final int styleableLowerG1 = StyleableIds.styleableLowerG1;

    /**
     * Blank lines split the series into runs, here styleableLowerH1 through styleableLowerP1. The
     * split is layout only and changes neither any value nor the order of initialization.
     */
    public static final int styleableLowerH1 = StyleableIds.styleableLowerH1;
    public static final int styleableLowerI1 = StyleableIds.styleableLowerI1;
    public static final int styleableLowerJ1 = StyleableIds.styleableLowerJ1;
    public static final int styleableLowerK1 = StyleableIds.styleableLowerK1;
    public static final int styleableLowerL1 = StyleableIds.styleableLowerL1;
    public static final int styleableLowerM1 = StyleableIds.styleableLowerM1;
    public static final int styleableLowerN1 = StyleableIds.styleableLowerN1;
    public static final int styleableLowerO1 = StyleableIds.styleableLowerO1;
    public static final int styleableLowerP1 = StyleableIds.styleableLowerP1;

    public static final int styleableLowerQ1 = StyleableIds.styleableLowerQ1;
    public static final int styleableLowerR1 = StyleableIds.styleableLowerR1;
    public static final int styleableLowerS1 = StyleableIds.styleableLowerS1;
    public static final int styleableLowerT1 = StyleableIds.styleableLowerT1;
    public static final int styleableLowerU1 = StyleableIds.styleableLowerU1;
    public static final int styleableLowerV1 = StyleableIds.styleableLowerV1;
    public static final int styleableLowerW1 = StyleableIds.styleableLowerW1;
    public static final int styleableLowerX1 = StyleableIds.styleableLowerX1;
    public static final int styleableLowerY1 = StyleableIds.styleableLowerY1;
    public static final int styleableLowerZ1 = StyleableIds.styleableLowerZ1;

    /**
     * Upper-case 1 group, styleableA1 through styleableZ1, spread over three runs: twenty-six int
     * fields, each read one-to-one from StyleableIds.
     */
    public static final int styleableA1 = StyleableIds.styleableA1;
    public static final int styleableB1 = StyleableIds.styleableB1;
    public static final int styleableC1 = StyleableIds.styleableC1;
    public static final int styleableD1 = StyleableIds.styleableD1;
    public static final int styleableE1 = StyleableIds.styleableE1;
    public static final int styleableF1 = StyleableIds.styleableF1;
    public static final int styleableG1 = StyleableIds.styleableG1;
    public static final int styleableH1 = StyleableIds.styleableH1;
    public static final int styleableI1 = StyleableIds.styleableI1;
    public static final int styleableJ1 = StyleableIds.styleableJ1;

    public static final int styleableK1 = StyleableIds.styleableK1;
    public static final int styleableL1 = StyleableIds.styleableL1;
    public static final int styleableM1 = StyleableIds.styleableM1;
    public static final int styleableN1 = StyleableIds.styleableN1;
    public static final int styleableO1 = StyleableIds.styleableO1;
    public static final int styleableP1 = StyleableIds.styleableP1;
    public static final int styleableQ1 = StyleableIds.styleableQ1;
    public static final int styleableR1 = StyleableIds.styleableR1;
    public static final int styleableS1 = StyleableIds.styleableS1;
    public static final int styleableT1 = StyleableIds.styleableT1;

    public static final int styleableU1 = StyleableIds.styleableU1;
    public static final int styleableV1 = StyleableIds.styleableV1;
    public static final int styleableW1 = StyleableIds.styleableW1;
    public static final int styleableX1 = StyleableIds.styleableX1;
    public static final int styleableY1 = StyleableIds.styleableY1;
    public static final int styleableZ1 = StyleableIds.styleableZ1;

    /**
     * Lower-case 2 group, from styleableLowerA2 onward, following the same same-name pattern.
     */
    public static final int styleableLowerA2 = StyleableIds.styleableLowerA2;
    public static final int styleableLowerB2 = StyleableIds.styleableLowerB2;
    public static final int styleableLowerC2 = StyleableIds.styleableLowerC2;
    public static final int styleableLowerD2 = StyleableIds.styleableLowerD2;
    public static final int styleableLowerE2 = StyleableIds.styleableLowerE2;
    public static final int styleableLowerF2 = StyleableIds.styleableLowerF2;
    public static final int styleableLowerG2 = StyleableIds.styleableLowerG2;
    public static final int styleableLowerH2 = StyleableIds.styleableLowerH2;
    public static final int styleableLowerI2 = StyleableIds.styleableLowerI2;
    public static final int styleableLowerJ2 = StyleableIds.styleableLowerJ2;

    public static final int styleableLowerK2 = StyleableIds.styleableLowerK2;
    public static final int styleableLowerL2 = StyleableIds.styleableLowerL2;
    public static final int styleableLowerM2 = StyleableIds.styleableLowerM2;
    public static final int styleableLowerN2 = StyleableIds.styleableLowerN2;
    public static final int styleableLowerO2 = StyleableIds.styleableLowerO2;
    public static final int styleableLowerP2 = StyleableIds.styleableLowerP2;
    public static final int styleableLowerQ2 = StyleableIds.styleableLowerQ2;
    public static final int styleableLowerR2 = StyleableIds.styleableLowerR2;
    public static final int styleableLowerS2 = StyleableIds.styleableLowerS2;
    /**
     * Third array alias, with the same shared-reference rule as styleableV0: element changes made
     * through either name are visible through both.
     */
    public static final int[] styleableLowerT2 = StyleableIds.styleableLowerT2;

    /**
     * styleableLowerV2 is declared before styleableLowerU2. Neither initializer reads a field of
     * this class, so this order has no effect on either value.
     */
    public static final int styleableLowerV2 = StyleableIds.styleableLowerV2;
    public static final int styleableLowerU2 = StyleableIds.styleableLowerU2;

    /**
     * Last two aliases, styleableLowerW2 and styleableLowerX2, copied by value like the other int
     * fields.
     */
    public static final int styleableLowerW2 = StyleableIds.styleableLowerW2;
    public static final int styleableLowerX2 = StyleableIds.styleableLowerX2;
}
