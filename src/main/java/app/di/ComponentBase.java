package app.di;

import app.library.s_2;
import app.library.w_2;

import preview2.t_2;

/**
 * Marker base combining many injector interfaces; declares no members of its own.
 */
public abstract class ComponentBase implements qd.b_2, rd.b_2, sd.d_2, td.c_2, ud.f_2, vd.c_2, wd.c_2, xd.a_2,
        yd.k_2, zd.c_2, ae.j_2, s_2, w_2, be.d_2, be.h_2, ce.b_2, de.e_2, ee.d_2, fe.f_2, ge.d_2, he.g_2, t_2,
        ie.f_2, ie.p_2, je.b_2, ke.k_2, se.a_2.b_2, ve.a_2 {
}
