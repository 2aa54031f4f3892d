/*
 * ready walks AdLifecycleManager's interstitial adapters once per call, skips the filtered ones,
 * and returns the highest bidder or else the first ready adapter. isReady and show each call it
 * separately, so the two calls can choose different adapters if state changes in between. A call
 * can also start bid ad loads as a side effect.
 */
package app.ads;

/**
 * Shows the interstitial of the first network (in config order) that has one ready and is allowed
 * on the page. A bidding network that bids more than nothing goes first.
 */
public class InterstitialManager2 {

    private static InterstitialManager2 instance = new InterstitialManager2();

    /** An interstitial is on screen. */
    public static boolean showing;
    public static long lastShowTime;

    public static InterstitialManager2 getInstance() {
        return instance;
    }

    private static boolean isReady(AbstractVungleAd ad, String page) {
        // Bidding interstitials are asked per page; the others are asked only by ad type.
        if (ad instanceof AbstractInterstitialAd) {
            return ((AbstractInterstitialAd) ad).isReady(page);
        }
        return ad.isAdReady("interstitial");
    }

    private AbstractVungleAd ready(String page) {
        AbstractVungleAd first = null;
        AbstractVungleAd best = null;
        // Starting at 0 means only a strictly positive price can make an adapter the best.
        float bestPrice = 0f;
        for (AbstractVungleAd ad : AdLifecycleManager.adapters("interstitial")) {
            if (AdSwitchFilter.isFiltered("interstitial", page, ad.getName())) {
                continue;
            }
            if (!isReady(ad, page)) {
                // A bidding network that won a bid loads the ad of that bid, once.
                if (ad instanceof AbstractInterstitialAd && ((AbstractInterstitialAd) ad).getPrice() > 0 && !ad.loading) {
                    ((AbstractInterstitialAd) ad).loadBidAd();
                }
                // An adapter that is not ready never counts, whether or not a bid load was just
                // started.
                continue;
            }
            if (first == null) {
                first = ad;
            }
            // Adapters without a price can only win as the first ready one.
            Float price = ad instanceof AbstractInterstitialAd ? ((AbstractInterstitialAd) ad).getPrice() : null;
            // The strict comparison keeps the earlier of equal prices; with prices 0.5, 0.8, 0.8
            // the second adapter wins.
            if (price != null && price > bestPrice) {
                best = ad;
                bestPrice = price;
            }
        }
        // For example, ready adapter X with no price followed by Y at 1.2 gives Y; with no
        // positive price, X is returned.
        return best != null ? best : first;
    }

    public boolean isReady(String page) {
        // Asking can itself start bid ad loads, because ready does.
        return ready(page) != null;
    }

    /** showType tells whether the game shows it before or after its own screen; it is logged. */
    public void show(String page, int showType) {
        AbstractVungleAd ad = ready(page);
        if (ad == null) {
            // With no ready adapter, nothing is shown or logged.
            return;
        }
        AdLog.log(ad.getName(), "interstitial", page, "show, type " + showType);
        ad.playAd("interstitial", page);
    }

    public void showWithOptions(boolean isGap, int startPos, String page, int showType) {
        // Delegates to show with the page and the show type.
        show(page, showType);
    }

    /** After a close no interstitial dialog is on screen any more. */
    public void onInterstitialClosed() {
        AdLifecycleManager.activeAd = null;
    }
}
