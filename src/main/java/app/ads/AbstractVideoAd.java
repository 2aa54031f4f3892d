package app.ads;

/**
 * A rewarded-video adapter: shown with show(page), it reports onAdShow, onRewarded and onAdClosed.
 */
public abstract class AbstractVideoAd extends AbstractVungleAd {
}
