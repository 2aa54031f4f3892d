package app.ads;

import com.dorvalia.one.SDKAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Vungle's interstitial and video placements, one provider, through SDKAgent, as the game calls it. */
@RunWith(RobolectricTestRunner.class)
public class VungleTest extends GameTestBase {

    public VungleTest() {
        super("nvungle");
    }

    @Test
    public void interstitialAndVideoShowFromTheirPlacementsThenReload() {
        only("nvungle");
        watchInterstitial("Vungle ad INTERSTITIAL-0000001");

        events.clear();
        watchVideo("Vungle ad REWARDED-rv-0000001", false,
                "[video show gift, video rewarded, video closed, video loaded]");
    }
}
