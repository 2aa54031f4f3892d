package app.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvalia.one.AdListener;
import com.dorvalia.one.ads.model.AdBase;
import com.dorvalia.one.ads.model.AdData;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Starts the ads as the game does (AdsAgent with the shipped ad_config.json) and keeps in the
 * config only the networks under test, so the managers pick them. The game listener's events of
 * those networks are recorded as "name type event".
 */
abstract class NetworkAdsTestBase {

    Activity activity;
    final List<String> events = new ArrayList<>();

    void start(String... networks) {
        final List<String> names = Arrays.asList(networks);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsAgent.setListener(new AdListener() {
            @Override
            public void onAdLoadSucceeded(AdBase ad) {
                add(ad, "loaded");
            }

            @Override
            public void onAdError(AdBase ad, String msg, Exception e) {
                add(ad, "error");
            }

            @Override
            public void onAdShow(AdBase ad) {
                add(ad, "show");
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

            private void add(AdBase ad, String event) {
                if (names.contains(ad.name)) {
                    events.add(ad.name + " " + ad.type + " " + event);
                }
            }
        });
        ActivityHolder.register(activity, null);
        AdsAgent.init(RuntimeEnvironment.getApplication());
        for (List<AdData> list : AdConfigHolder.getInstance().ads.values()) {
            for (Iterator<AdData> it = list.iterator(); it.hasNext(); ) {
                if (!names.contains(it.next().name)) {
                    it.remove();
                }
            }
        }
        AdsAgent.onCreate(activity);
        AdsAgent.onResume(activity);
        idle();
    }

    @After
    public void stop() {
        AdsAgent.hideAllBanners(activity);
        AdsAgent.hideNative(activity);
        AdsAgent.onPause(activity);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root whose text is the given one, or null. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
