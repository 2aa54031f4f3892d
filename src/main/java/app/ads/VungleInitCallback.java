/*
 * Receives the Vungle init result for VungleVideoProvider; either way it clears loading so load is
 * accepted again. Failure drops vunglePub and its listeners so the next initVungle creates it
 * anew. Success starts a load and only then sets initialized.
 */
package app.ads;

import com.vungle.publisher.VungleInitListener;

class VungleInitCallback implements VungleInitListener {
    final VungleVideoProvider owner;

    VungleInitCallback(VungleVideoProvider provider) {
        owner = provider;
    }

    @Override
    public void onFailure(Throwable e) {
        AdLog.log("nvungle", "all", owner.adData.page, "init failed");
        owner.loading = false;
        if (owner.vunglePub != null) {
            owner.vunglePub.clearEventListeners();
            owner.vunglePub = null;
        }
    }

    @Override
    public void onSuccess() {
        owner.loading = false;
        owner.loadAd();
        owner.initialized = true;
        AdLog.log("nvungle", "all", owner.adData.page, "init success");
    }
}
