// Stand-in for the Mobvista SDK's mediated adapter load listener com.mobvista.msdk.reward.a.c.
package com.mobvista.msdk.reward.a;

/**
 * Load result of a mediated reward video adapter.
 */
public interface c {
    /** Loaded. */
    void a();

    /** Failed to load. */
    void b();
}
