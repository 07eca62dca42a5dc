/*
 * Re-exports int constants of ConstantsBlockA under names in package alias.constants. Each field
 * takes exactly one ConstantsBlockA field as its initializer, with no arithmetic. From constant_a
 * to constant_Z1 every alias has the same name as the field it reads. From constant_a2 on, each
 * alias reads a source name further along the sequence, by an offset that grows from one to four.
 * The class has no methods and no mutable state, so no call order matters and the values are fixed
 * once the class is initialized.
 */
package alias.constants;

import app.constants.ConstantsBlockA;

/**
 * Declared abstract, so the class cannot be created with new. It can still be extended, and a
 * subclass sees every field here by its simple name. When the ConstantsBlockA fields read here are
 * compile-time constants, each field here is a constant variable too: javac copies its value into
 * every class that uses it, and it may label a switch case. A caller compiled against an old value
 * therefore keeps that value until it is rebuilt. Otherwise the values are read when this class is
 * initialized, which first initializes ConstantsBlockA.
 */
public abstract class PrimaryConstants {
    /**
     * Each field from here through constant_Z1 reads the ConstantsBlockA field with the same name.
     * For this range PrimaryConstants.constant_k and ConstantsBlockA.constant_k give the same
     * value, so a caller can move between the two classes without any value changing. Each field
     * is a primitive int, so it holds its own copy of the value it read and keeps no link to
     * ConstantsBlockA.
     */
    public static final int constant_a = ConstantsBlockA.constant_a;
    public static final int constant_b = ConstantsBlockA.constant_b;
    public static final int constant_c = ConstantsBlockA.constant_c;
    public static final int constant_d = ConstantsBlockA.constant_d;
    public static final int constant_e = ConstantsBlockA.constant_e;
    public static final int constant_f = ConstantsBlockA.constant_f;
    public static final int constant_g = ConstantsBlockA.constant_g;
    public static final int constant_h = ConstantsBlockA.constant_h;
    public static final int constant_i = ConstantsBlockA.constant_i;
    public static final int constant_j = ConstantsBlockA.constant_j;
    public static final int constant_k = ConstantsBlockA.constant_k;
    public static final int constant_l = ConstantsBlockA.constant_l;
    public static final int constant_m = ConstantsBlockA.constant_m;
    public static final int constant_n = ConstantsBlockA.constant_n;
    public static final int constant_o = ConstantsBlockA.constant_o;
    public static final int constant_p = ConstantsBlockA.constant_p;
    public static final int constant_q = ConstantsBlockA.constant_q;
    public static final int constant_r = ConstantsBlockA.constant_r;
    public static final int constant_s = ConstantsBlockA.constant_s;
    public static final int constant_t = ConstantsBlockA.constant_t;
    public static final int constant_u = ConstantsBlockA.constant_u;
    public static final int constant_v = ConstantsBlockA.constant_v;
    public static final int constant_w = ConstantsBlockA.constant_w;
    public static final int constant_x = ConstantsBlockA.constant_x;
    public static final int constant_y = ConstantsBlockA.constant_y;
    public static final int constant_z = ConstantsBlockA.constant_z;

    /**
     * Java names are case-sensitive, so constant_A through constant_Z are fields separate from
     * constant_a through constant_z. They take their values from the uppercase ConstantsBlockA
     * fields, not the lowercase ones.
     */
    public static final int constant_A = ConstantsBlockA.constant_A;
    public static final int constant_B = ConstantsBlockA.constant_B;
    public static final int constant_C = ConstantsBlockA.constant_C;
    public static final int constant_D = ConstantsBlockA.constant_D;
    public static final int constant_E = ConstantsBlockA.constant_E;
    public static final int constant_F = ConstantsBlockA.constant_F;
    public static final int constant_G = ConstantsBlockA.constant_G;
    public static final int constant_H = ConstantsBlockA.constant_H;
    public static final int constant_I = ConstantsBlockA.constant_I;
    public static final int constant_J = ConstantsBlockA.constant_J;
    public static final int constant_K = ConstantsBlockA.constant_K;
    public static final int constant_L = ConstantsBlockA.constant_L;
    public static final int constant_M = ConstantsBlockA.constant_M;
    public static final int constant_N = ConstantsBlockA.constant_N;
    public static final int constant_O = ConstantsBlockA.constant_O;
    public static final int constant_P = ConstantsBlockA.constant_P;
    public static final int constant_Q = ConstantsBlockA.constant_Q;
    public static final int constant_R = ConstantsBlockA.constant_R;
    public static final int constant_S = ConstantsBlockA.constant_S;
    public static final int constant_T = ConstantsBlockA.constant_T;
    public static final int constant_U = ConstantsBlockA.constant_U;
    public static final int constant_V = ConstantsBlockA.constant_V;
    public static final int constant_W = ConstantsBlockA.constant_W;
    public static final int constant_X = ConstantsBlockA.constant_X;
    public static final int constant_Y = ConstantsBlockA.constant_Y;
    public static final int constant_Z = ConstantsBlockA.constant_Z;
    /**
     * Names with a digit suffix follow the same order as the unsuffixed ones, a to z and then A to
     * Z. The blank lines in this list do not mark where one suffix group ends and another begins;
     * they have no effect on any value.
     */
    public static final int constant_a0 = ConstantsBlockA.constant_a0;
    public static final int constant_b0 = ConstantsBlockA.constant_b0;
    public static final int constant_c0 = ConstantsBlockA.constant_c0;
    public static final int constant_d0 = ConstantsBlockA.constant_d0;
    public static final int constant_e0 = ConstantsBlockA.constant_e0;
    public static final int constant_f0 = ConstantsBlockA.constant_f0;
    public static final int constant_g0 = ConstantsBlockA.constant_g0;
    public static final int constant_h0 = ConstantsBlockA.constant_h0;
    public static final int constant_i0 = ConstantsBlockA.constant_i0;
    public static final int constant_j0 = ConstantsBlockA.constant_j0;
    public static final int constant_k0 = ConstantsBlockA.constant_k0;
    public static final int constant_l0 = ConstantsBlockA.constant_l0;
    public static final int constant_m0 = ConstantsBlockA.constant_m0;
    public static final int constant_n0 = ConstantsBlockA.constant_n0;
    public static final int constant_o0 = ConstantsBlockA.constant_o0;
    public static final int constant_p0 = ConstantsBlockA.constant_p0;
    public static final int constant_q0 = ConstantsBlockA.constant_q0;
    public static final int constant_r0 = ConstantsBlockA.constant_r0;
    public static final int constant_s0 = ConstantsBlockA.constant_s0;
    public static final int constant_t0 = ConstantsBlockA.constant_t0;
    public static final int constant_u0 = ConstantsBlockA.constant_u0;
    public static final int constant_v0 = ConstantsBlockA.constant_v0;
    public static final int constant_w0 = ConstantsBlockA.constant_w0;
    public static final int constant_x0 = ConstantsBlockA.constant_x0;
    public static final int constant_y0 = ConstantsBlockA.constant_y0;
    public static final int constant_z0 = ConstantsBlockA.constant_z0;

    /**
     * ConstantsBlockA is in package app.constants, and this class neither shares that package nor
     * extends it. Every field read here must therefore be public there, with a type that converts
     * to int by widening or unboxing (int, short, char, byte or Integer), or the line fails to
     * compile.
     */
    public static final int constant_A0 = ConstantsBlockA.constant_A0;
    public static final int constant_B0 = ConstantsBlockA.constant_B0;
    public static final int constant_C0 = ConstantsBlockA.constant_C0;
    public static final int constant_D0 = ConstantsBlockA.constant_D0;
    public static final int constant_E0 = ConstantsBlockA.constant_E0;
    public static final int constant_F0 = ConstantsBlockA.constant_F0;
    public static final int constant_G0 = ConstantsBlockA.constant_G0;
    public static final int constant_H0 = ConstantsBlockA.constant_H0;
    public static final int constant_I0 = ConstantsBlockA.constant_I0;
    public static final int constant_J0 = ConstantsBlockA.constant_J0;
    public static final int constant_K0 = ConstantsBlockA.constant_K0;
    public static final int constant_L0 = ConstantsBlockA.constant_L0;
    public static final int constant_M0 = ConstantsBlockA.constant_M0;
    public static final int constant_N0 = ConstantsBlockA.constant_N0;
    public static final int constant_O0 = ConstantsBlockA.constant_O0;
    public static final int constant_P0 = ConstantsBlockA.constant_P0;
    public static final int constant_Q0 = ConstantsBlockA.constant_Q0;
    public static final int constant_R0 = ConstantsBlockA.constant_R0;
    public static final int constant_S0 = ConstantsBlockA.constant_S0;
    public static final int constant_T0 = ConstantsBlockA.constant_T0;
    public static final int constant_U0 = ConstantsBlockA.constant_U0;
    public static final int constant_V0 = ConstantsBlockA.constant_V0;
    public static final int constant_W0 = ConstantsBlockA.constant_W0;
    public static final int constant_X0 = ConstantsBlockA.constant_X0;
    public static final int constant_Y0 = ConstantsBlockA.constant_Y0;
    public static final int constant_Z0 = ConstantsBlockA.constant_Z0;
    /**
     * Initialization runs these initializers from top to bottom, but each one reads only
     * ConstantsBlockA and never a field of this class. Reordering lines therefore changes no value
     * and cannot cause an illegal forward reference.
     */
    public static final int constant_a1 = ConstantsBlockA.constant_a1;
    public static final int constant_b1 = ConstantsBlockA.constant_b1;
    public static final int constant_c1 = ConstantsBlockA.constant_c1;
    public static final int constant_d1 = ConstantsBlockA.constant_d1;
    public static final int constant_e1 = ConstantsBlockA.constant_e1;
    public static final int constant_f1 = ConstantsBlockA.constant_f1;
    public static final int constant_g1 = ConstantsBlockA.constant_g1;
    public static final int constant_h1 = ConstantsBlockA.constant_h1;
    public static final int constant_i1 = ConstantsBlockA.constant_i1;
    public static final int constant_j1 = ConstantsBlockA.constant_j1;
    public static final int constant_k1 = ConstantsBlockA.constant_k1;
    public static final int constant_l1 = ConstantsBlockA.constant_l1;
    public static final int constant_m1 = ConstantsBlockA.constant_m1;
    public static final int constant_n1 = ConstantsBlockA.constant_n1;
    public static final int constant_o1 = ConstantsBlockA.constant_o1;
    public static final int constant_p1 = ConstantsBlockA.constant_p1;
    public static final int constant_q1 = ConstantsBlockA.constant_q1;
    public static final int constant_r1 = ConstantsBlockA.constant_r1;
    public static final int constant_s1 = ConstantsBlockA.constant_s1;
    public static final int constant_t1 = ConstantsBlockA.constant_t1;
    public static final int constant_u1 = ConstantsBlockA.constant_u1;
    public static final int constant_v1 = ConstantsBlockA.constant_v1;
    public static final int constant_w1 = ConstantsBlockA.constant_w1;
    public static final int constant_x1 = ConstantsBlockA.constant_x1;
    public static final int constant_y1 = ConstantsBlockA.constant_y1;
    public static final int constant_z1 = ConstantsBlockA.constant_z1;

    /**
     * For counting the offsets below, number the names within one suffix group from a=0 to z=25
     * and A=26 to Z=51, so constant_Z1 is index 51 of suffix group 1. Up to this group's end the
     * alias index equals the source index, an offset of zero.
     */
    public static final int constant_A1 = ConstantsBlockA.constant_A1;
    public static final int constant_B1 = ConstantsBlockA.constant_B1;
    public static final int constant_C1 = ConstantsBlockA.constant_C1;
    public static final int constant_D1 = ConstantsBlockA.constant_D1;
    public static final int constant_E1 = ConstantsBlockA.constant_E1;
    public static final int constant_F1 = ConstantsBlockA.constant_F1;
    public static final int constant_G1 = ConstantsBlockA.constant_G1;
    public static final int constant_H1 = ConstantsBlockA.constant_H1;
    public static final int constant_I1 = ConstantsBlockA.constant_I1;
    public static final int constant_J1 = ConstantsBlockA.constant_J1;
    public static final int constant_K1 = ConstantsBlockA.constant_K1;
    public static final int constant_L1 = ConstantsBlockA.constant_L1;
    public static final int constant_M1 = ConstantsBlockA.constant_M1;
    public static final int constant_N1 = ConstantsBlockA.constant_N1;
    public static final int constant_O1 = ConstantsBlockA.constant_O1;
    public static final int constant_P1 = ConstantsBlockA.constant_P1;
    public static final int constant_Q1 = ConstantsBlockA.constant_Q1;
    public static final int constant_R1 = ConstantsBlockA.constant_R1;
    public static final int constant_S1 = ConstantsBlockA.constant_S1;
    public static final int constant_T1 = ConstantsBlockA.constant_T1;
    public static final int constant_U1 = ConstantsBlockA.constant_U1;
    public static final int constant_V1 = ConstantsBlockA.constant_V1;
    public static final int constant_W1 = ConstantsBlockA.constant_W1;
    public static final int constant_X1 = ConstantsBlockA.constant_X1;
    public static final int constant_Y1 = ConstantsBlockA.constant_Y1;
    public static final int constant_Z1 = ConstantsBlockA.constant_Z1;

    /**
     * The matching stops here: constant_a2 (index 0) reads ConstantsBlockA.constant_b2 (index 1),
     * an offset of one. PrimaryConstants.constant_a2 and ConstantsBlockA.constant_a2 are therefore
     * different fields, and their values need not be equal. For every name from this line on, code
     * that swaps one class for the other by name, including through a static import, picks up a
     * different source field.
     */
    public static final int constant_a2 = ConstantsBlockA.constant_b2;
    /**
     * The offset grows to two at constant_b2, which reads constant_d2 (index 1 to 3). It stays two
     * through constant_m2, which reads constant_o2 (index 12 to 14).
     */
    public static final int constant_b2 = ConstantsBlockA.constant_d2;
    public static final int constant_c2 = ConstantsBlockA.constant_e2;
    public static final int constant_d2 = ConstantsBlockA.constant_f2;
    public static final int constant_e2 = ConstantsBlockA.constant_g2;
    public static final int constant_f2 = ConstantsBlockA.constant_h2;
    public static final int constant_g2 = ConstantsBlockA.constant_i2;
    public static final int constant_h2 = ConstantsBlockA.constant_j2;
    public static final int constant_i2 = ConstantsBlockA.constant_k2;
    public static final int constant_j2 = ConstantsBlockA.constant_l2;
    public static final int constant_k2 = ConstantsBlockA.constant_m2;
    public static final int constant_l2 = ConstantsBlockA.constant_n2;
    public static final int constant_m2 = ConstantsBlockA.constant_o2;
    /**
     * constant_n2 reads constant_q2, index 13 to 16. This offset of three applies to this one
     * field only.
     */
    public static final int constant_n2 = ConstantsBlockA.constant_q2;
    /**
     * From constant_o2 (index 14), which reads constant_s2 (index 18), the offset is four. It
     * stays four for every remaining field down to the end of the class.
     */
    public static final int constant_o2 = ConstantsBlockA.constant_s2;
    public static final int constant_p2 = ConstantsBlockA.constant_t2;
    public static final int constant_q2 = ConstantsBlockA.constant_u2;
    public static final int constant_r2 = ConstantsBlockA.constant_v2;
    public static final int constant_s2 = ConstantsBlockA.constant_w2;
    public static final int constant_t2 = ConstantsBlockA.constant_x2;
    public static final int constant_u2 = ConstantsBlockA.constant_y2;
    public static final int constant_v2 = ConstantsBlockA.constant_z2;
    /**
     * With an offset of four, a lowercase alias can read an uppercase source. constant_w2 is index
     * 22 and reads constant_A2 at index 26, and this continues until constant_V2 reads
     * constant_Z2.
     */
    public static final int constant_w2 = ConstantsBlockA.constant_A2;
    public static final int constant_x2 = ConstantsBlockA.constant_B2;
    public static final int constant_y2 = ConstantsBlockA.constant_C2;
    public static final int constant_z2 = ConstantsBlockA.constant_D2;
    public static final int constant_A2 = ConstantsBlockA.constant_E2;
    public static final int constant_B2 = ConstantsBlockA.constant_F2;
    public static final int constant_C2 = ConstantsBlockA.constant_G2;
    public static final int constant_D2 = ConstantsBlockA.constant_H2;
    public static final int constant_E2 = ConstantsBlockA.constant_I2;
    public static final int constant_F2 = ConstantsBlockA.constant_J2;
    public static final int constant_G2 = ConstantsBlockA.constant_K2;
    public static final int constant_H2 = ConstantsBlockA.constant_L2;
    public static final int constant_I2 = ConstantsBlockA.constant_M2;
    public static final int constant_J2 = ConstantsBlockA.constant_N2;
    public static final int constant_K2 = ConstantsBlockA.constant_O2;
    public static final int constant_L2 = ConstantsBlockA.constant_P2;
    public static final int constant_M2 = ConstantsBlockA.constant_Q2;
    public static final int constant_N2 = ConstantsBlockA.constant_R2;
    public static final int constant_O2 = ConstantsBlockA.constant_S2;
    public static final int constant_P2 = ConstantsBlockA.constant_T2;
    public static final int constant_Q2 = ConstantsBlockA.constant_U2;
    public static final int constant_R2 = ConstantsBlockA.constant_V2;
    public static final int constant_S2 = ConstantsBlockA.constant_W2;
    public static final int constant_T2 = ConstantsBlockA.constant_X2;
    public static final int constant_U2 = ConstantsBlockA.constant_Y2;
    public static final int constant_V2 = ConstantsBlockA.constant_Z2;

    /**
     * The offset also carries across suffix groups. Counting on past index 51 so that constant_a3
     * is 52, constant_W2 (48) reads constant_a3 (52). From here to constant_Z2, which reads
     * constant_d3, each alias name has suffix 2 while its source has suffix 3.
     */
    public static final int constant_W2 = ConstantsBlockA.constant_a3;
    public static final int constant_X2 = ConstantsBlockA.constant_b3;
    public static final int constant_Y2 = ConstantsBlockA.constant_c3;
    public static final int constant_Z2 = ConstantsBlockA.constant_d3;
    /**
     * From constant_a3 on, alias and source share suffix 3 again, and constant_a3 reads
     * constant_e3, four names along.
     */
    public static final int constant_a3 = ConstantsBlockA.constant_e3;
    public static final int constant_b3 = ConstantsBlockA.constant_f3;
    public static final int constant_c3 = ConstantsBlockA.constant_g3;
    public static final int constant_d3 = ConstantsBlockA.constant_h3;
    public static final int constant_e3 = ConstantsBlockA.constant_i3;
    public static final int constant_f3 = ConstantsBlockA.constant_j3;
    public static final int constant_g3 = ConstantsBlockA.constant_k3;
    public static final int constant_h3 = ConstantsBlockA.constant_l3;
    public static final int constant_i3 = ConstantsBlockA.constant_m3;
    public static final int constant_j3 = ConstantsBlockA.constant_n3;
    public static final int constant_k3 = ConstantsBlockA.constant_o3;
    public static final int constant_l3 = ConstantsBlockA.constant_p3;
    public static final int constant_m3 = ConstantsBlockA.constant_q3;
    public static final int constant_n3 = ConstantsBlockA.constant_r3;
    public static final int constant_o3 = ConstantsBlockA.constant_s3;
    public static final int constant_p3 = ConstantsBlockA.constant_t3;
    public static final int constant_q3 = ConstantsBlockA.constant_u3;
    public static final int constant_r3 = ConstantsBlockA.constant_v3;
    public static final int constant_s3 = ConstantsBlockA.constant_w3;
    public static final int constant_t3 = ConstantsBlockA.constant_x3;
    public static final int constant_u3 = ConstantsBlockA.constant_y3;
    public static final int constant_v3 = ConstantsBlockA.constant_z3;
    public static final int constant_w3 = ConstantsBlockA.constant_A3;
    public static final int constant_x3 = ConstantsBlockA.constant_B3;
    public static final int constant_y3 = ConstantsBlockA.constant_C3;
    public static final int constant_z3 = ConstantsBlockA.constant_D3;
    public static final int constant_A3 = ConstantsBlockA.constant_E3;
    public static final int constant_B3 = ConstantsBlockA.constant_F3;
    public static final int constant_C3 = ConstantsBlockA.constant_G3;
    public static final int constant_D3 = ConstantsBlockA.constant_H3;
    public static final int constant_E3 = ConstantsBlockA.constant_I3;
    public static final int constant_F3 = ConstantsBlockA.constant_J3;
    public static final int constant_G3 = ConstantsBlockA.constant_K3;
    public static final int constant_H3 = ConstantsBlockA.constant_L3;
    public static final int constant_I3 = ConstantsBlockA.constant_M3;
    public static final int constant_J3 = ConstantsBlockA.constant_N3;
    public static final int constant_K3 = ConstantsBlockA.constant_O3;
    public static final int constant_L3 = ConstantsBlockA.constant_P3;
    public static final int constant_M3 = ConstantsBlockA.constant_Q3;
    public static final int constant_N3 = ConstantsBlockA.constant_R3;
    public static final int constant_O3 = ConstantsBlockA.constant_S3;
    public static final int constant_P3 = ConstantsBlockA.constant_T3;
    public static final int constant_Q3 = ConstantsBlockA.constant_U3;
    public static final int constant_R3 = ConstantsBlockA.constant_V3;
    public static final int constant_S3 = ConstantsBlockA.constant_W3;
    public static final int constant_T3 = ConstantsBlockA.constant_X3;
    public static final int constant_U3 = ConstantsBlockA.constant_Y3;
    public static final int constant_V3 = ConstantsBlockA.constant_Z3;
    /**
     * The same carry happens one group later: constant_W3 reads constant_a4, through constant_Z3
     * reading constant_d4.
     */
    public static final int constant_W3 = ConstantsBlockA.constant_a4;
    public static final int constant_X3 = ConstantsBlockA.constant_b4;
    public static final int constant_Y3 = ConstantsBlockA.constant_c4;
    public static final int constant_Z3 = ConstantsBlockA.constant_d4;
    /**
     * Alias and source both have suffix 4 from here, starting with constant_a4 reading
     * constant_e4.
     */
    public static final int constant_a4 = ConstantsBlockA.constant_e4;
    public static final int constant_b4 = ConstantsBlockA.constant_f4;
    public static final int constant_c4 = ConstantsBlockA.constant_g4;
    public static final int constant_d4 = ConstantsBlockA.constant_h4;
    /**
     * The last alias is constant_e4, and it reads constant_i4. Nothing in the class derives the
     * offset; each initializer names its source directly, so any line added after this one must
     * name its own source explicitly.
     */
    public static final int constant_e4 = ConstantsBlockA.constant_i4;
}
