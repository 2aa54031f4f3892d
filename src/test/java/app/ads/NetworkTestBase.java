package app.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.dorvalia.one.AdListener;
import com.dorvalia.one.SDKAgent;
import com.dorvalia.one.ads.model.AdBase;
import com.dorvalia.one.ads.model.AdData;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the ad layer as the game does (AdsAgent with the shipped ad_config.json) and records the
 * game listener's events of one network as "type event[ page]".
 */
abstract class NetworkTestBase {

    Activity activity;
    final List<String> events = new ArrayList<>();
    private final List<String> names;

    /** The network's name in the config, then any other name its events carry. */
    NetworkTestBase(String... names) {
        this.names = java.util.Arrays.asList(names);
    }

    @Before
    public void startAds() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SDKAgent.setAdListener(new AdListener() {
            @Override
            public void onAdLoadSucceeded(AdBase ad) {
                add(ad, "loaded");
            }

            @Override
            public void onAdShow(AdBase ad) {
                add(ad, "show " + ((AdData) ad).page);
            }

            @Override
            public void onAdClicked(AdBase ad) {
                add(ad, "clicked");
            }

            @Override
            public void onAdClosed(AdBase ad) {
                add(ad, "closed");
            }

            @Override
            public void onRewarded(AdBase ad) {
                add(ad, "rewarded");
            }

            @Override
            public void onAdError(AdBase ad, String message, Exception e) {
                add(ad, "error");
            }
        });
        ActivityHolder.register(activity, null);
        AdsAgent.init(RuntimeEnvironment.getApplication());
        AdsAgent.onCreate(activity);
        AdsAgent.onResume(activity);
        idle();
    }

    @After
    public void stopAds() {
        AdsAgent.hideAllBanners(activity);
        AdsAgent.hideNative(activity);
        AdsAgent.onPause(activity);
        idle();
    }

    private void add(AdBase ad, String event) {
        if (names.contains(ad.name)) {
            events.add(ad.type + " " + event);
        }
    }

    /** Leaves only this network's ads in the config, so the managers pick them. */
    void onlyThisNetwork() {
        for (List<AdData> ads : AdConfigHolder.getInstance().ads.values()) {
            ads.removeIf(ad -> !names.get(0).equals(ad.name));
        }
        events.clear();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The full-screen ad on screen: checks its text, taps it if asked, and closes it. */
    static void watchAd(String text, boolean click) {
        Dialog ad = ShadowDialog.getLatestDialog();
        TextView view = ad.findViewById(android.R.id.text1);
        org.junit.Assert.assertEquals(text, view.getText().toString());
        if (click) {
            view.performClick();
        }
        ad.dismiss();
        idle();
    }
}
