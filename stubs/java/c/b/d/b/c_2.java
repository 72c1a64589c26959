// Stand-in written for this project for the AnyThink/TopOn ad SDK (not served; kept under the obfuscated
// names the project calls): there is no ad network here, so no ad is ever ready and every load fails
// through the listener.
package c.b.d.b;

import c.b.c.b.l;

/** Listener of a rewarded-video ad. */
public interface c_2 {
    /** Loaded. */
    void i();

    /** Load failed. */
    void a(l error);

    /** Play started. */
    void g(c.b.c.b.a_2 info);

    /** Play ended. */
    void b(c.b.c.b.a_2 info);

    /** Play failed. */
    void h(l error, c.b.c.b.a_2 info);

    /** Closed. */
    void d(c.b.c.b.a_2 info);

    /** Clicked. */
    void f(c.b.c.b.a_2 info);

    /** Reward earned. */
    void e(c.b.c.b.a_2 info);
}
