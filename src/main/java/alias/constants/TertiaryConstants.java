/*
 * Gives names in package alias.constants to int constants of ConstantsBlockC, one field per source
 * field, each with the same name. There are 53 fields in all: constant_a through constant_Z, then
 * constant_a0. There are no methods and no mutable state. Values are fixed when the class is
 * initialized, or copied into callers by javac when the source fields are compile-time constants.
 */
package alias.constants;

import app.constants.ConstantsBlockC;

/**
 * Abstract, so it cannot be instantiated, though a subclass inherits the fields. Its field names
 * repeat those in PrimaryConstants and SecondaryConstants, but here they read ConstantsBlockC, so
 * the same name can give a different value in each class.
 */
public abstract class TertiaryConstants {
    /**
     * Each initializer reads a public static field of ConstantsBlockC with the same name. That
     * field's type must convert to int by widening or unboxing, or the line fails to compile.
     */
    public static final int constant_a = ConstantsBlockC.constant_a;
    public static final int constant_b = ConstantsBlockC.constant_b;
    public static final int constant_c = ConstantsBlockC.constant_c;
    public static final int constant_d = ConstantsBlockC.constant_d;
    public static final int constant_e = ConstantsBlockC.constant_e;
    public static final int constant_f = ConstantsBlockC.constant_f;
    public static final int constant_g = ConstantsBlockC.constant_g;
    public static final int constant_h = ConstantsBlockC.constant_h;
    public static final int constant_i = ConstantsBlockC.constant_i;
    public static final int constant_j = ConstantsBlockC.constant_j;
    public static final int constant_k = ConstantsBlockC.constant_k;
    public static final int constant_l = ConstantsBlockC.constant_l;
    public static final int constant_m = ConstantsBlockC.constant_m;
    public static final int constant_n = ConstantsBlockC.constant_n;
    public static final int constant_o = ConstantsBlockC.constant_o;
    public static final int constant_p = ConstantsBlockC.constant_p;
    public static final int constant_q = ConstantsBlockC.constant_q;
    public static final int constant_r = ConstantsBlockC.constant_r;
    public static final int constant_s = ConstantsBlockC.constant_s;
    public static final int constant_t = ConstantsBlockC.constant_t;
    public static final int constant_u = ConstantsBlockC.constant_u;
    public static final int constant_v = ConstantsBlockC.constant_v;
    public static final int constant_w = ConstantsBlockC.constant_w;
    public static final int constant_x = ConstantsBlockC.constant_x;
    public static final int constant_y = ConstantsBlockC.constant_y;
    public static final int constant_z = ConstantsBlockC.constant_z;
    /**
     * The uppercase half follows the lowercase half in the same order as the source, so the first
     * 52 fields cover a to z and then A to Z, all without a suffix.
     */
    public static final int constant_A = ConstantsBlockC.constant_A;
    public static final int constant_B = ConstantsBlockC.constant_B;
    public static final int constant_C = ConstantsBlockC.constant_C;
    public static final int constant_D = ConstantsBlockC.constant_D;
    public static final int constant_E = ConstantsBlockC.constant_E;
    public static final int constant_F = ConstantsBlockC.constant_F;
    public static final int constant_G = ConstantsBlockC.constant_G;
    public static final int constant_H = ConstantsBlockC.constant_H;
    public static final int constant_I = ConstantsBlockC.constant_I;
    public static final int constant_J = ConstantsBlockC.constant_J;
    public static final int constant_K = ConstantsBlockC.constant_K;
    public static final int constant_L = ConstantsBlockC.constant_L;
    public static final int constant_M = ConstantsBlockC.constant_M;
    public static final int constant_N = ConstantsBlockC.constant_N;
    public static final int constant_O = ConstantsBlockC.constant_O;
    public static final int constant_P = ConstantsBlockC.constant_P;
    public static final int constant_Q = ConstantsBlockC.constant_Q;
    public static final int constant_R = ConstantsBlockC.constant_R;
    public static final int constant_S = ConstantsBlockC.constant_S;
    public static final int constant_T = ConstantsBlockC.constant_T;
    public static final int constant_U = ConstantsBlockC.constant_U;
    public static final int constant_V = ConstantsBlockC.constant_V;
    public static final int constant_W = ConstantsBlockC.constant_W;
    public static final int constant_X = ConstantsBlockC.constant_X;
    public static final int constant_Y = ConstantsBlockC.constant_Y;
    public static final int constant_Z = ConstantsBlockC.constant_Z;

    /**
     * constant_a0 is the only field here with a digit suffix, and it ends the list. No other
     * suffix-0 name is aliased in this class.
     */
    public static final int constant_a0 = ConstantsBlockC.constant_a0;
}
