/*
 * Only passes the AppLovin video to InterstitialVideoPlaybackListener and keeps its handling.
 */
package app.ads;

class VideoPlaybackListener extends InterstitialVideoPlaybackListener {
    VideoPlaybackListener(AppLovinVideo owner) {
        super(owner);
    }
}
