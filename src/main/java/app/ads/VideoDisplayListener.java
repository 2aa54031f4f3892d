/*
 * Only passes the AppLovin video to InterstitialDisplayListener and keeps its handling.
 */
package app.ads;

class VideoDisplayListener extends InterstitialDisplayListener {
    VideoDisplayListener(AppLovinVideo owner) {
        super(owner);
    }
}
