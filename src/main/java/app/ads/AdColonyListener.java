package app.ads;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;

/**
 * Forwards AdColony interstitial and reward callbacks for one holder to the adapter's listener and
 * keeps the loading and loaded flags in step.
 */
class AdColonyListener extends AdColonyInterstitialListener implements AdColonyRewardListener {

    final AdColonyAdapter.InterstitialHolder holder;

    AdColonyListener(AdColonyAdapter.InterstitialHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClicked(AdColonyInterstitial ad) {
        holder.adapter.listener.onAdClicked(holder.adData);
    }


    @Override
    public void onClosed(AdColonyInterstitial ad) {
        // The reward comes separately, through onReward. Clearing loaded makes isReady false until
        // the next fill.
        holder.loaded = false;
        holder.adapter.listener.onAdClosed(holder.adData);
    }

    @Override
    public void onReward(AdColonyReward reward) {
        // Only a video watched to its end is a success; a skipped one earns no reward.
        if (reward.success()) {
            holder.adapter.listener.onRewarded(holder.adData);
        }
    }

    @Override
    public void onOpened(AdColonyInterstitial ad) {
        holder.adapter.listener.onAdShow(holder.adData);
    }


    @Override
    public void onRequestFilled(AdColonyInterstitial ad) {
        holder.loading = false;
        holder.loaded = true;
        holder.interstitial = ad;
        holder.adapter.listener.onAdLoadSucceeded(holder.adData, AdColonyAdapter
                .getInstance());

    }

    @Override
    public void onRequestNotFilled(AdColonyZone zone) {
        // Clearing loading first lets the reload below send a new request.
        holder.loading = false;
        holder.loaded = false;

        holder.adapter.listener.onAdNoFound(holder.adData);

        holder.adapter.reload();
    }
}
