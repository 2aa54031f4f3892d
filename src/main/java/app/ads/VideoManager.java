/*
 * On each call, finds the first video adapter from AdLifecycleManager that AdSwitchFilter allows
 * for the page and that has a video ready. isReady and show each repeat the search, so the chosen
 * network can differ between the two calls.
 */
package app.ads;

/**
 * Plays the rewarded video of the first network (in config order) that has one ready and is
 * allowed on the page.
 */
public class VideoManager {

    private static VideoManager instance = new VideoManager();

    public static VideoManager getInstance() {
        return instance;
    }

    private AbstractVungleAd ready(String page) {
        for (AbstractVungleAd ad : AdLifecycleManager.adapters("video")) {
            // The filter is checked first, so a blocked network is never asked whether it's ready.
            if (!AdSwitchFilter.isFiltered("video", page, ad.getName()) && ad.isAdReady("video")) {
                return ad;
            }
        }
        return null;
    }

    public boolean isReady(String page) {
        return ready(page) != null;
    }

    public void show(String page) {
        AbstractVungleAd ad = ready(page);
        if (ad != null) {
            ad.playAd("video", page);
        }
    }
}
