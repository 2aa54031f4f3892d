/*
 * Only passes the AppLovin video to InterstitialClickListener and keeps its handling.
 */
package app.ads;

class VideoClickListener extends InterstitialClickListener {
    VideoClickListener(AppLovinVideo owner) {
        super(owner);
    }
}
