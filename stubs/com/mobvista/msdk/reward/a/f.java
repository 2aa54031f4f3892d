// Stand-in for the Mobvista SDK's mediated adapter show listener com.mobvista.msdk.reward.a.f.
package com.mobvista.msdk.reward.a;

/**
 * Show events of a mediated reward video adapter.
 */
public interface f {
    /** Shown. */
    void a();

    /** Closed; fullyWatched tells whether the video was watched to the end. */
    void a(boolean fullyWatched, String message);

    /** Clicked, with the adapter's placement. */
    void b(String placement);
}
