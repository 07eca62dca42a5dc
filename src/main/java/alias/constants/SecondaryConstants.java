/*
 * Gives names in package alias.constants to int constants of ConstantsBlockB. Each field is
 * initialized from the ConstantsBlockB field of the same name, with no arithmetic and no renaming.
 * The class has no methods and no mutable state, and its only dependency is ConstantsBlockB. It
 * reads those values while it is initialized, or javac inlines them when they are compile-time
 * constants.
 */
package alias.constants;

import app.constants.ConstantsBlockB;

/**
 * Abstract, so it cannot be created with new, but it can be extended, which lets a subclass refer
 * to these fields by simple name. Field names such as constant_a also appear in PrimaryConstants
 * and TertiaryConstants, which read other source classes, so the same name can hold a different
 * value in each. A class that static-imports two of these classes on demand gets an ambiguity
 * error at each shared name it uses.
 */
public abstract class SecondaryConstants {
    /**
     * Every field from here to constant_f1 reads the same-named ConstantsBlockB field, so
     * SecondaryConstants.constant_k and ConstantsBlockB.constant_k hold equal values. This differs
     * from PrimaryConstants, where names from constant_a2 on read a shifted source.
     */
    public static final int constant_a = ConstantsBlockB.constant_a;
    public static final int constant_b = ConstantsBlockB.constant_b;
    public static final int constant_c = ConstantsBlockB.constant_c;
    public static final int constant_d = ConstantsBlockB.constant_d;
    public static final int constant_e = ConstantsBlockB.constant_e;
    public static final int constant_f = ConstantsBlockB.constant_f;
    public static final int constant_g = ConstantsBlockB.constant_g;
    public static final int constant_h = ConstantsBlockB.constant_h;
    public static final int constant_i = ConstantsBlockB.constant_i;
    public static final int constant_j = ConstantsBlockB.constant_j;
    public static final int constant_k = ConstantsBlockB.constant_k;
    public static final int constant_l = ConstantsBlockB.constant_l;
    public static final int constant_m = ConstantsBlockB.constant_m;
    public static final int constant_n = ConstantsBlockB.constant_n;
    public static final int constant_o = ConstantsBlockB.constant_o;
    public static final int constant_p = ConstantsBlockB.constant_p;
    public static final int constant_q = ConstantsBlockB.constant_q;
    public static final int constant_r = ConstantsBlockB.constant_r;
    public static final int constant_s = ConstantsBlockB.constant_s;
    public static final int constant_t = ConstantsBlockB.constant_t;
    public static final int constant_u = ConstantsBlockB.constant_u;
    public static final int constant_v = ConstantsBlockB.constant_v;
    public static final int constant_w = ConstantsBlockB.constant_w;
    public static final int constant_x = ConstantsBlockB.constant_x;
    public static final int constant_y = ConstantsBlockB.constant_y;
    public static final int constant_z = ConstantsBlockB.constant_z;
    /**
     * ConstantsBlockB is in package app.constants, and this class neither shares that package nor
     * extends it. Each field read here must therefore be public, with a type that converts to int
     * by widening or unboxing, or the line fails to compile.
     */
    public static final int constant_A = ConstantsBlockB.constant_A;
    public static final int constant_B = ConstantsBlockB.constant_B;
    public static final int constant_C = ConstantsBlockB.constant_C;
    public static final int constant_D = ConstantsBlockB.constant_D;
    public static final int constant_E = ConstantsBlockB.constant_E;
    public static final int constant_F = ConstantsBlockB.constant_F;
    public static final int constant_G = ConstantsBlockB.constant_G;
    public static final int constant_H = ConstantsBlockB.constant_H;
    public static final int constant_I = ConstantsBlockB.constant_I;
    public static final int constant_J = ConstantsBlockB.constant_J;
    public static final int constant_K = ConstantsBlockB.constant_K;
    public static final int constant_L = ConstantsBlockB.constant_L;
    public static final int constant_M = ConstantsBlockB.constant_M;
    public static final int constant_N = ConstantsBlockB.constant_N;
    public static final int constant_O = ConstantsBlockB.constant_O;
    public static final int constant_P = ConstantsBlockB.constant_P;
    public static final int constant_Q = ConstantsBlockB.constant_Q;
    public static final int constant_R = ConstantsBlockB.constant_R;
    public static final int constant_S = ConstantsBlockB.constant_S;
    public static final int constant_T = ConstantsBlockB.constant_T;
    public static final int constant_U = ConstantsBlockB.constant_U;
    public static final int constant_V = ConstantsBlockB.constant_V;
    public static final int constant_W = ConstantsBlockB.constant_W;
    public static final int constant_X = ConstantsBlockB.constant_X;
    public static final int constant_Y = ConstantsBlockB.constant_Y;
    public static final int constant_Z = ConstantsBlockB.constant_Z;

    /**
     * Suffix-0 names follow the same order, a to z and then A to Z. Ordering only helps reading:
     * every initializer reads ConstantsBlockB and none reads a field of this class, so moving a
     * line changes no value.
     */
    public static final int constant_a0 = ConstantsBlockB.constant_a0;
    public static final int constant_b0 = ConstantsBlockB.constant_b0;
    public static final int constant_c0 = ConstantsBlockB.constant_c0;
    public static final int constant_d0 = ConstantsBlockB.constant_d0;
    public static final int constant_e0 = ConstantsBlockB.constant_e0;
    public static final int constant_f0 = ConstantsBlockB.constant_f0;
    public static final int constant_g0 = ConstantsBlockB.constant_g0;
    public static final int constant_h0 = ConstantsBlockB.constant_h0;
    public static final int constant_i0 = ConstantsBlockB.constant_i0;
    public static final int constant_j0 = ConstantsBlockB.constant_j0;
    public static final int constant_k0 = ConstantsBlockB.constant_k0;
    public static final int constant_l0 = ConstantsBlockB.constant_l0;
    public static final int constant_m0 = ConstantsBlockB.constant_m0;
    public static final int constant_n0 = ConstantsBlockB.constant_n0;
    public static final int constant_o0 = ConstantsBlockB.constant_o0;
    public static final int constant_p0 = ConstantsBlockB.constant_p0;
    public static final int constant_q0 = ConstantsBlockB.constant_q0;
    public static final int constant_r0 = ConstantsBlockB.constant_r0;
    public static final int constant_s0 = ConstantsBlockB.constant_s0;
    public static final int constant_t0 = ConstantsBlockB.constant_t0;
    public static final int constant_u0 = ConstantsBlockB.constant_u0;
    public static final int constant_v0 = ConstantsBlockB.constant_v0;
    public static final int constant_w0 = ConstantsBlockB.constant_w0;
    public static final int constant_x0 = ConstantsBlockB.constant_x0;
    public static final int constant_y0 = ConstantsBlockB.constant_y0;
    public static final int constant_z0 = ConstantsBlockB.constant_z0;

    /**
     * If these ConstantsBlockB values are compile-time constants, each class using these aliases
     * keeps its own copy after compiling. A change in ConstantsBlockB then reaches such a class
     * only when that class is rebuilt.
     */
    public static final int constant_A0 = ConstantsBlockB.constant_A0;
    public static final int constant_B0 = ConstantsBlockB.constant_B0;
    public static final int constant_C0 = ConstantsBlockB.constant_C0;
    public static final int constant_D0 = ConstantsBlockB.constant_D0;
    public static final int constant_E0 = ConstantsBlockB.constant_E0;
    public static final int constant_F0 = ConstantsBlockB.constant_F0;
    public static final int constant_G0 = ConstantsBlockB.constant_G0;
    public static final int constant_H0 = ConstantsBlockB.constant_H0;
    public static final int constant_I0 = ConstantsBlockB.constant_I0;
    public static final int constant_J0 = ConstantsBlockB.constant_J0;
    public static final int constant_K0 = ConstantsBlockB.constant_K0;
    public static final int constant_L0 = ConstantsBlockB.constant_L0;
    public static final int constant_M0 = ConstantsBlockB.constant_M0;
    public static final int constant_N0 = ConstantsBlockB.constant_N0;
    public static final int constant_O0 = ConstantsBlockB.constant_O0;
    public static final int constant_P0 = ConstantsBlockB.constant_P0;
    public static final int constant_Q0 = ConstantsBlockB.constant_Q0;
    public static final int constant_R0 = ConstantsBlockB.constant_R0;
    public static final int constant_S0 = ConstantsBlockB.constant_S0;
    public static final int constant_T0 = ConstantsBlockB.constant_T0;
    public static final int constant_U0 = ConstantsBlockB.constant_U0;
    public static final int constant_V0 = ConstantsBlockB.constant_V0;
    public static final int constant_W0 = ConstantsBlockB.constant_W0;
    public static final int constant_X0 = ConstantsBlockB.constant_X0;
    public static final int constant_Y0 = ConstantsBlockB.constant_Y0;
    public static final int constant_Z0 = ConstantsBlockB.constant_Z0;

    /**
     * The suffix-1 group stops after six names, constant_a1 through constant_f1. That gives
     * SecondaryConstants 110 fields in all: 52 unsuffixed, 52 with suffix 0 and these six.
     */
    public static final int constant_a1 = ConstantsBlockB.constant_a1;
    public static final int constant_b1 = ConstantsBlockB.constant_b1;
    public static final int constant_c1 = ConstantsBlockB.constant_c1;
    public static final int constant_d1 = ConstantsBlockB.constant_d1;
    public static final int constant_e1 = ConstantsBlockB.constant_e1;
    /**
     * constant_f1 is the last alias here. A further name such as constant_g1 needs its own line,
     * naming an existing public ConstantsBlockB field.
     */
    public static final int constant_f1 = ConstantsBlockB.constant_f1;
}
