/*
 * Relays AdMob callbacks for one native holder's AdView to the adapter's listener and sets that
 * holder's loaded and loading flags, so readiness is tracked per holder.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;

class AdMobNativeListener extends AdListener {

    final AdMobNativeAdapter.NativeHolder holder;

    AdMobNativeListener(AdMobNativeAdapter.NativeHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        holder.loaded = false;
        holder.loading = false;
        holder.adapter.listener.onAdError(holder.adData,String
                .valueOf(errorCode), null);
        // After reporting the error code, it asks the adapter to reload.
        holder.adapter.reload();
    }

    @Override
    public void onAdLeftApplication() {
        // Leaving the app is what counts as a click here; onAdOpened reports nothing.
        holder.adapter.listener.onAdClicked(holder.adData);
    }

    @Override
    public void onAdLoaded() {

        holder.loaded = true;
        holder.loading = false;

        holder.adapter.listener.onAdLoadSucceeded(holder.adData, AdMobNativeAdapter
                .getInstance());
    }

    @Override
    public void onAdOpened() {

    }
}
