/*
 * Builds one static scope, once at class load, from w_2.d() combined with o_2.a.e.
 */
package app.session;

import rl.f0_2;
import rl.o1;
import rl.w_2;

import wl.o_2;

public abstract class AppScopes {
	public static final wl.d_2 scope;

	static {
		o1 job = w_2.d();
		yl.e_2 dispatcher = f0_2.a;
		scope = w_2.b(android.support.v4.media.session.f_2.N(job, o_2.a.e));
	}
}
