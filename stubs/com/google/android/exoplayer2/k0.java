package com.google.android.exoplayer2;

/**
 * Stand-in for the class that holds Player.Listener's default methods, which no served ExoPlayer
 * jar has. Each method takes the listener and the callback's arguments and does nothing, as those
 * defaults do; DetailsActivity$3 calls them.
 */
public final class k0 {
    public static void a(Object... args) {}
    public static void b(Object... args) {}
    public static void c(Object... args) {}
    public static void d(Object... args) {}
    public static void e(Object... args) {}
    public static void f(Object... args) {}
    public static void g(Object... args) {}
    public static void h(Object... args) {}
    public static void i(Object... args) {}
    public static void j(Object... args) {}
    public static void k(Object... args) {}
    public static void l(Object... args) {}
    public static void m(Object... args) {}
    public static void n(Object... args) {}
    public static void o(Object... args) {}
    public static void p(Object... args) {}
    public static void q(Object... args) {}
    public static void r(Object... args) {}
    public static void s(Object... args) {}
    public static void t(Object... args) {}
    public static void u(Object... args) {}
    public static void w(Object... args) {}
    public static void x(Object... args) {}
    public static void y(Object... args) {}
    public static void z(Object... args) {}
    public static void A(Object... args) {}
    public static void B(Object... args) {}
    public static void C(Object... args) {}
    public static void D(Object... args) {}
    public static void E(Object... args) {}
    public static void F(Object... args) {}
    public static void G(Object... args) {}
    public static void H(Object... args) {}
    public static void I(Object... args) {}
    public static void J(Object... args) {}
    public static void K(Object... args) {}
}
