/*
 * Checks that a "tapjoy" rewarded video shown through SDKAgent rewards before it closes and is
 * loaded again afterwards.
 */
package app.ads;

import com.dorvalia.one.SDKAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tapjoy's rewarded video (connect, then the placement) through SDKAgent, as the game calls it. */
@RunWith(RobolectricTestRunner.class)
public class TapjoyTest extends GameTestBase {

    public TapjoyTest() {
        super("tapjoy");
    }

    @Test
    public void videoRewardsThenReloads() {
        only("tapjoy");
        watchVideo("Tapjoy video video", false, "[video show gift, video rewarded, video closed, video loaded]");
    }
}
