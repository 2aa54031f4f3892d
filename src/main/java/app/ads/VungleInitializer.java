/*
 * init starts loading the shared provider with ad data built from a fixed name and a fixed type
 * string.
 */
package app.ads;

import com.dorvalia.one.ads.model.AdData;

/**
 * Holds the one Vungle provider, which serves both the interstitial and the video placement, and
 * starts it with the Vungle ids of the config (VirtualItemHolder).
 */
public final class VungleInitializer {
    static final VungleVideoProvider provider = new VungleVideoProvider();

    public static void init() {
        provider.load(new AdData("nvungle", "all"));
    }
}
