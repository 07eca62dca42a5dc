/*
 * Gives each int id from StringIds a second public home under the identical name. Every field here
 * is initialized by reading the StringIds field it names, so the class holds 313 values and no
 * other state, methods or checks. Whether callers see a value copied into them at compile time or
 * one read when this class initializes depends on whether the matching StringIds field is a
 * constant variable, which only StringIds decides. The fields follow one fixed naming order,
 * grouped by suffix, so a missing or doubled name stands out when the file is edited.
 */
package app.constants;

import app.ids.StringIds;

/**
 * Re-exports the ids declared in {@link StringIds}.
 */
public abstract class ConstantsBlockA {
    /**
     * If StringIds.stringLowerA is a constant variable (static final with a constant initializer),
     * this field is one too, and the compiler writes its number straight into every class that
     * reads it. After a value changes in StringIds, classes that read ConstantsBlockA must then be
     * recompiled as well, or they keep the old number. If the source is not a constant variable,
     * the value is read once, when ConstantsBlockA is initialized on the first access to any of
     * its fields.
     */
    public static final int stringLowerA = StringIds.stringLowerA;
    public static final int stringLowerB = StringIds.stringLowerB;
    public static final int stringLowerC = StringIds.stringLowerC;
    public static final int stringLowerD = StringIds.stringLowerD;
    public static final int stringLowerE = StringIds.stringLowerE;
    public static final int stringLowerF = StringIds.stringLowerF;
    public static final int stringLowerG = StringIds.stringLowerG;
    public static final int stringLowerH = StringIds.stringLowerH;
    public static final int stringLowerI = StringIds.stringLowerI;
    public static final int stringLowerJ = StringIds.stringLowerJ;
    public static final int stringLowerK = StringIds.stringLowerK;
    public static final int stringLowerL = StringIds.stringLowerL;
    public static final int stringLowerM = StringIds.stringLowerM;
    public static final int stringLowerN = StringIds.stringLowerN;
    public static final int stringLowerO = StringIds.stringLowerO;
    public static final int stringLowerP = StringIds.stringLowerP;
    public static final int stringLowerQ = StringIds.stringLowerQ;
    public static final int stringLowerR = StringIds.stringLowerR;
    public static final int stringLowerS = StringIds.stringLowerS;
    public static final int stringLowerT = StringIds.stringLowerT;
    public static final int stringLowerU = StringIds.stringLowerU;
    public static final int stringLowerV = StringIds.stringLowerV;
    public static final int stringLowerW = StringIds.stringLowerW;
    public static final int stringLowerX = StringIds.stringLowerX;
    public static final int stringLowerY = StringIds.stringLowerY;
    public static final int stringLowerZ = StringIds.stringLowerZ;
    /**
     * The 26 stringLower names for A to Z come first and the 26 string names for A to Z follow.
     * The same 52-name cycle then repeats with the suffixes 0 to 4, so a name fixes its position.
     * For example, stringC2 is in the suffix-2 cycle, after its 26 stringLower…2 names, as the
     * third entry.
     */
    public static final int stringA = StringIds.stringA;
    public static final int stringB = StringIds.stringB;
    public static final int stringC = StringIds.stringC;
    public static final int stringD = StringIds.stringD;
    public static final int stringE = StringIds.stringE;
    public static final int stringF = StringIds.stringF;
    public static final int stringG = StringIds.stringG;
    public static final int stringH = StringIds.stringH;
    public static final int stringI = StringIds.stringI;
    public static final int stringJ = StringIds.stringJ;
    public static final int stringK = StringIds.stringK;
    public static final int stringL = StringIds.stringL;
    public static final int stringM = StringIds.stringM;
    public static final int stringN = StringIds.stringN;
    public static final int stringO = StringIds.stringO;
    public static final int stringP = StringIds.stringP;
    public static final int stringQ = StringIds.stringQ;
    public static final int stringR = StringIds.stringR;
    public static final int stringS = StringIds.stringS;
    public static final int stringT = StringIds.stringT;
    public static final int stringU = StringIds.stringU;
    public static final int stringV = StringIds.stringV;
    public static final int stringW = StringIds.stringW;
    public static final int stringX = StringIds.stringX;
    public static final int stringY = StringIds.stringY;
    public static final int stringZ = StringIds.stringZ;
    /**
     * Each initializer names its StringIds field directly, so removing or renaming that field in
     * StringIds breaks compilation here instead of leaving an old value behind. A new id added to
     * StringIds does not appear in this class until a matching declaration is written.
     */
    public static final int stringLowerA0 = StringIds.stringLowerA0;
    public static final int stringLowerB0 = StringIds.stringLowerB0;
    public static final int stringLowerC0 = StringIds.stringLowerC0;
    public static final int stringLowerD0 = StringIds.stringLowerD0;
    public static final int stringLowerE0 = StringIds.stringLowerE0;
    public static final int stringLowerF0 = StringIds.stringLowerF0;
    public static final int stringLowerG0 = StringIds.stringLowerG0;
    public static final int stringLowerH0 = StringIds.stringLowerH0;
    public static final int stringLowerI0 = StringIds.stringLowerI0;
    public static final int stringLowerJ0 = StringIds.stringLowerJ0;
    public static final int stringLowerK0 = StringIds.stringLowerK0;
    public static final int stringLowerL0 = StringIds.stringLowerL0;
    public static final int stringLowerM0 = StringIds.stringLowerM0;
    public static final int stringLowerN0 = StringIds.stringLowerN0;
    public static final int stringLowerO0 = StringIds.stringLowerO0;
    public static final int stringLowerP0 = StringIds.stringLowerP0;
    public static final int stringLowerQ0 = StringIds.stringLowerQ0;
    public static final int stringLowerR0 = StringIds.stringLowerR0;
    public static final int stringLowerS0 = StringIds.stringLowerS0;
    public static final int stringLowerT0 = StringIds.stringLowerT0;
    public static final int stringLowerU0 = StringIds.stringLowerU0;
    public static final int stringLowerV0 = StringIds.stringLowerV0;
    public static final int stringLowerW0 = StringIds.stringLowerW0;
    public static final int stringLowerX0 = StringIds.stringLowerX0;
    public static final int stringLowerY0 = StringIds.stringLowerY0;
    public static final int stringLowerZ0 = StringIds.stringLowerZ0;
    /**
     * Every name here equals its source name in StringIds. A file that imports both StringIds.*
     * and ConstantsBlockA.* with on-demand static imports therefore gets an ambiguity error as
     * soon as it uses a simple name such as stringA0. Qualifying the reference, or statically
     * importing only one of the two classes, avoids the error.
     */
    public static final int stringA0 = StringIds.stringA0;
    public static final int stringB0 = StringIds.stringB0;
    public static final int stringC0 = StringIds.stringC0;
    public static final int stringD0 = StringIds.stringD0;
    public static final int stringE0 = StringIds.stringE0;
    public static final int stringF0 = StringIds.stringF0;
    public static final int stringG0 = StringIds.stringG0;
    public static final int stringH0 = StringIds.stringH0;
    public static final int stringI0 = StringIds.stringI0;
    public static final int stringJ0 = StringIds.stringJ0;
    public static final int stringK0 = StringIds.stringK0;
    public static final int stringL0 = StringIds.stringL0;
    public static final int stringM0 = StringIds.stringM0;
    public static final int stringN0 = StringIds.stringN0;
    public static final int stringO0 = StringIds.stringO0;
    public static final int stringP0 = StringIds.stringP0;
    public static final int stringQ0 = StringIds.stringQ0;
    public static final int stringR0 = StringIds.stringR0;
    public static final int stringS0 = StringIds.stringS0;
    public static final int stringT0 = StringIds.stringT0;
    public static final int stringU0 = StringIds.stringU0;
    public static final int stringV0 = StringIds.stringV0;
    public static final int stringW0 = StringIds.stringW0;
    public static final int stringX0 = StringIds.stringX0;
    public static final int stringY0 = StringIds.stringY0;
    public static final int stringZ0 = StringIds.stringZ0;
    /**
     * ConstantsBlockA is abstract and declares no constructor, so new ConstantsBlockA() does not
     * compile. A subclass can still extend it and then use all these names unqualified, because
     * static fields are inherited.
     */
    public static final int stringLowerA1 = StringIds.stringLowerA1;
    public static final int stringLowerB1 = StringIds.stringLowerB1;
    public static final int stringLowerC1 = StringIds.stringLowerC1;
    public static final int stringLowerD1 = StringIds.stringLowerD1;
    public static final int stringLowerE1 = StringIds.stringLowerE1;
    public static final int stringLowerF1 = StringIds.stringLowerF1;
    public static final int stringLowerG1 = StringIds.stringLowerG1;
    public static final int stringLowerH1 = StringIds.stringLowerH1;
    public static final int stringLowerI1 = StringIds.stringLowerI1;
    public static final int stringLowerJ1 = StringIds.stringLowerJ1;
    public static final int stringLowerK1 = StringIds.stringLowerK1;
    public static final int stringLowerL1 = StringIds.stringLowerL1;
    public static final int stringLowerM1 = StringIds.stringLowerM1;
    public static final int stringLowerN1 = StringIds.stringLowerN1;
    public static final int stringLowerO1 = StringIds.stringLowerO1;
    public static final int stringLowerP1 = StringIds.stringLowerP1;
    public static final int stringLowerQ1 = StringIds.stringLowerQ1;
    public static final int stringLowerR1 = StringIds.stringLowerR1;
    public static final int stringLowerS1 = StringIds.stringLowerS1;
    public static final int stringLowerT1 = StringIds.stringLowerT1;
    public static final int stringLowerU1 = StringIds.stringLowerU1;
    public static final int stringLowerV1 = StringIds.stringLowerV1;
    public static final int stringLowerW1 = StringIds.stringLowerW1;
    public static final int stringLowerX1 = StringIds.stringLowerX1;
    public static final int stringLowerY1 = StringIds.stringLowerY1;
    public static final int stringLowerZ1 = StringIds.stringLowerZ1;
    /**
     * No name here begins with color or drawable, so none of these fields clashes with a field of
     * ConstantsBlockB or ConstantsBlockC. All three classes can be statically imported on demand
     * into one file without ambiguity.
     */
    public static final int stringA1 = StringIds.stringA1;
    public static final int stringB1 = StringIds.stringB1;
    public static final int stringC1 = StringIds.stringC1;
    public static final int stringD1 = StringIds.stringD1;
    public static final int stringE1 = StringIds.stringE1;
    public static final int stringF1 = StringIds.stringF1;
    public static final int stringG1 = StringIds.stringG1;
    public static final int stringH1 = StringIds.stringH1;
    public static final int stringI1 = StringIds.stringI1;
    public static final int stringJ1 = StringIds.stringJ1;
    public static final int stringK1 = StringIds.stringK1;
    public static final int stringL1 = StringIds.stringL1;
    public static final int stringM1 = StringIds.stringM1;
    public static final int stringN1 = StringIds.stringN1;
    public static final int stringO1 = StringIds.stringO1;
    public static final int stringP1 = StringIds.stringP1;
    public static final int stringQ1 = StringIds.stringQ1;
    public static final int stringR1 = StringIds.stringR1;
    public static final int stringS1 = StringIds.stringS1;
    public static final int stringT1 = StringIds.stringT1;
    public static final int stringU1 = StringIds.stringU1;
    public static final int stringV1 = StringIds.stringV1;
    public static final int stringW1 = StringIds.stringW1;
    public static final int stringX1 = StringIds.stringX1;
    public static final int stringY1 = StringIds.stringY1;
    public static final int stringZ1 = StringIds.stringZ1;
    /**
     * No initializer reads another field of this class, only StringIds, so the textual order of
     * these declarations does not affect any value. Lines could be reordered without changing a
     * result, but keeping the suffix cycles in order is what lets the name pattern be checked by
     * eye.
     */
    public static final int stringLowerA2 = StringIds.stringLowerA2;
    public static final int stringLowerB2 = StringIds.stringLowerB2;
    public static final int stringLowerC2 = StringIds.stringLowerC2;
    public static final int stringLowerD2 = StringIds.stringLowerD2;
    public static final int stringLowerE2 = StringIds.stringLowerE2;
    public static final int stringLowerF2 = StringIds.stringLowerF2;
    public static final int stringLowerG2 = StringIds.stringLowerG2;
    public static final int stringLowerH2 = StringIds.stringLowerH2;
    public static final int stringLowerI2 = StringIds.stringLowerI2;
    public static final int stringLowerJ2 = StringIds.stringLowerJ2;
    public static final int stringLowerK2 = StringIds.stringLowerK2;
    public static final int stringLowerL2 = StringIds.stringLowerL2;
    public static final int stringLowerM2 = StringIds.stringLowerM2;
    public static final int stringLowerN2 = StringIds.stringLowerN2;
    public static final int stringLowerO2 = StringIds.stringLowerO2;
    public static final int stringLowerP2 = StringIds.stringLowerP2;
    public static final int stringLowerQ2 = StringIds.stringLowerQ2;
    public static final int stringLowerR2 = StringIds.stringLowerR2;
    public static final int stringLowerS2 = StringIds.stringLowerS2;
    public static final int stringLowerT2 = StringIds.stringLowerT2;
    public static final int stringLowerU2 = StringIds.stringLowerU2;
    public static final int stringLowerV2 = StringIds.stringLowerV2;
    public static final int stringLowerW2 = StringIds.stringLowerW2;
    public static final int stringLowerX2 = StringIds.stringLowerX2;
    public static final int stringLowerY2 = StringIds.stringLowerY2;
    public static final int stringLowerZ2 = StringIds.stringLowerZ2;
    /**
     * Nothing here checks that the values differ from one another or fall in any range. Whatever
     * StringIds supplies, including zero, negative numbers or repeated values, passes through
     * unchanged.
     */
    public static final int stringA2 = StringIds.stringA2;
    public static final int stringB2 = StringIds.stringB2;
    public static final int stringC2 = StringIds.stringC2;
    public static final int stringD2 = StringIds.stringD2;
    public static final int stringE2 = StringIds.stringE2;
    public static final int stringF2 = StringIds.stringF2;
    public static final int stringG2 = StringIds.stringG2;
    public static final int stringH2 = StringIds.stringH2;
    public static final int stringI2 = StringIds.stringI2;
    public static final int stringJ2 = StringIds.stringJ2;
    public static final int stringK2 = StringIds.stringK2;
    public static final int stringL2 = StringIds.stringL2;
    public static final int stringM2 = StringIds.stringM2;
    public static final int stringN2 = StringIds.stringN2;
    public static final int stringO2 = StringIds.stringO2;
    public static final int stringP2 = StringIds.stringP2;
    public static final int stringQ2 = StringIds.stringQ2;
    public static final int stringR2 = StringIds.stringR2;
    public static final int stringS2 = StringIds.stringS2;
    public static final int stringT2 = StringIds.stringT2;
    public static final int stringU2 = StringIds.stringU2;
    public static final int stringV2 = StringIds.stringV2;
    public static final int stringW2 = StringIds.stringW2;
    public static final int stringX2 = StringIds.stringX2;
    public static final int stringY2 = StringIds.stringY2;
    public static final int stringZ2 = StringIds.stringZ2;
    /**
     * When the source fields are not constant variables, the first read of any field here runs the
     * static initializer of ConstantsBlockA, which in turn initializes StringIds. If StringIds
     * throws during its initialization, that first read fails with ExceptionInInitializerError,
     * and later attempts to use ConstantsBlockA fail with NoClassDefFoundError.
     */
    public static final int stringLowerA3 = StringIds.stringLowerA3;
    public static final int stringLowerB3 = StringIds.stringLowerB3;
    public static final int stringLowerC3 = StringIds.stringLowerC3;
    public static final int stringLowerD3 = StringIds.stringLowerD3;
    public static final int stringLowerE3 = StringIds.stringLowerE3;
    public static final int stringLowerF3 = StringIds.stringLowerF3;
    public static final int stringLowerG3 = StringIds.stringLowerG3;
    public static final int stringLowerH3 = StringIds.stringLowerH3;
    public static final int stringLowerI3 = StringIds.stringLowerI3;
    public static final int stringLowerJ3 = StringIds.stringLowerJ3;
    public static final int stringLowerK3 = StringIds.stringLowerK3;
    public static final int stringLowerL3 = StringIds.stringLowerL3;
    public static final int stringLowerM3 = StringIds.stringLowerM3;
    public static final int stringLowerN3 = StringIds.stringLowerN3;
    public static final int stringLowerO3 = StringIds.stringLowerO3;
    public static final int stringLowerP3 = StringIds.stringLowerP3;
    public static final int stringLowerQ3 = StringIds.stringLowerQ3;
    public static final int stringLowerR3 = StringIds.stringLowerR3;
    public static final int stringLowerS3 = StringIds.stringLowerS3;
    public static final int stringLowerT3 = StringIds.stringLowerT3;
    public static final int stringLowerU3 = StringIds.stringLowerU3;
    public static final int stringLowerV3 = StringIds.stringLowerV3;
    public static final int stringLowerW3 = StringIds.stringLowerW3;
    public static final int stringLowerX3 = StringIds.stringLowerX3;
    public static final int stringLowerY3 = StringIds.stringLowerY3;
    public static final int stringLowerZ3 = StringIds.stringLowerZ3;
    /**
     * Each suffix cycle holds exactly 52 fields, so counting from the first field, stringA3 is
     * number 4 × 52 + 27 = 235. The four full cycles before it give 4 × 52, and it sits 27th in
     * its own cycle, after the 26 stringLower…3 names.
     */
    public static final int stringA3 = StringIds.stringA3;
    public static final int stringB3 = StringIds.stringB3;
    public static final int stringC3 = StringIds.stringC3;
    public static final int stringD3 = StringIds.stringD3;
    public static final int stringE3 = StringIds.stringE3;
    public static final int stringF3 = StringIds.stringF3;
    public static final int stringG3 = StringIds.stringG3;
    public static final int stringH3 = StringIds.stringH3;
    public static final int stringI3 = StringIds.stringI3;
    public static final int stringJ3 = StringIds.stringJ3;
    public static final int stringK3 = StringIds.stringK3;
    public static final int stringL3 = StringIds.stringL3;
    public static final int stringM3 = StringIds.stringM3;
    public static final int stringN3 = StringIds.stringN3;
    public static final int stringO3 = StringIds.stringO3;
    public static final int stringP3 = StringIds.stringP3;
    public static final int stringQ3 = StringIds.stringQ3;
    public static final int stringR3 = StringIds.stringR3;
    public static final int stringS3 = StringIds.stringS3;
    public static final int stringT3 = StringIds.stringT3;
    public static final int stringU3 = StringIds.stringU3;
    public static final int stringV3 = StringIds.stringV3;
    public static final int stringW3 = StringIds.stringW3;
    public static final int stringX3 = StringIds.stringX3;
    public static final int stringY3 = StringIds.stringY3;
    public static final int stringZ3 = StringIds.stringZ3;
    /**
     * This starts the suffix-4 cycle, the last cycle here that contains all 52 names.
     */
    public static final int stringLowerA4 = StringIds.stringLowerA4;
    public static final int stringLowerB4 = StringIds.stringLowerB4;
    public static final int stringLowerC4 = StringIds.stringLowerC4;
    public static final int stringLowerD4 = StringIds.stringLowerD4;
    public static final int stringLowerE4 = StringIds.stringLowerE4;
    public static final int stringLowerF4 = StringIds.stringLowerF4;
    public static final int stringLowerG4 = StringIds.stringLowerG4;
    public static final int stringLowerH4 = StringIds.stringLowerH4;
    public static final int stringLowerI4 = StringIds.stringLowerI4;
    public static final int stringLowerJ4 = StringIds.stringLowerJ4;
    public static final int stringLowerK4 = StringIds.stringLowerK4;
    public static final int stringLowerL4 = StringIds.stringLowerL4;
    public static final int stringLowerM4 = StringIds.stringLowerM4;
    public static final int stringLowerN4 = StringIds.stringLowerN4;
    public static final int stringLowerO4 = StringIds.stringLowerO4;
    public static final int stringLowerP4 = StringIds.stringLowerP4;
    public static final int stringLowerQ4 = StringIds.stringLowerQ4;
    public static final int stringLowerR4 = StringIds.stringLowerR4;
    public static final int stringLowerS4 = StringIds.stringLowerS4;
    public static final int stringLowerT4 = StringIds.stringLowerT4;
    public static final int stringLowerU4 = StringIds.stringLowerU4;
    public static final int stringLowerV4 = StringIds.stringLowerV4;
    public static final int stringLowerW4 = StringIds.stringLowerW4;
    public static final int stringLowerX4 = StringIds.stringLowerX4;
    public static final int stringLowerY4 = StringIds.stringLowerY4;
    public static final int stringLowerZ4 = StringIds.stringLowerZ4;
    /**
     * If the source fields are constant variables, these fields may be used as case labels in a
     * switch. Two of them that hold the same number then cannot both appear in one switch, because
     * the compiler rejects duplicate case labels.
     */
    public static final int stringA4 = StringIds.stringA4;
    public static final int stringB4 = StringIds.stringB4;
    public static final int stringC4 = StringIds.stringC4;
    public static final int stringD4 = StringIds.stringD4;
    public static final int stringE4 = StringIds.stringE4;
    public static final int stringF4 = StringIds.stringF4;
    public static final int stringG4 = StringIds.stringG4;
    public static final int stringH4 = StringIds.stringH4;
    public static final int stringI4 = StringIds.stringI4;
    public static final int stringJ4 = StringIds.stringJ4;
    public static final int stringK4 = StringIds.stringK4;
    public static final int stringL4 = StringIds.stringL4;
    public static final int stringM4 = StringIds.stringM4;
    public static final int stringN4 = StringIds.stringN4;
    public static final int stringO4 = StringIds.stringO4;
    public static final int stringP4 = StringIds.stringP4;
    public static final int stringQ4 = StringIds.stringQ4;
    public static final int stringR4 = StringIds.stringR4;
    public static final int stringS4 = StringIds.stringS4;
    public static final int stringT4 = StringIds.stringT4;
    public static final int stringU4 = StringIds.stringU4;
    public static final int stringV4 = StringIds.stringV4;
    public static final int stringW4 = StringIds.stringW4;
    public static final int stringX4 = StringIds.stringX4;
    public static final int stringY4 = StringIds.stringY4;
    public static final int stringZ4 = StringIds.stringZ4;
    /**
     * This is the only field past the suffix-4 cycle, which brings the class to 6 × 52 + 1 = 313
     * fields.
     */
    public static final int stringLowerA5 = StringIds.stringLowerA5;
}
