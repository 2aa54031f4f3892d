package app.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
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

    /** One touch event at the view's centre, sent from its window's root as a finger's. */
    static boolean touch(View view, int action) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        return view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
    }

    /** A tap on the view: DOWN then UP at its centre, then the posted work (the click) runs. */
    static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN);
        touch(view, MotionEvent.ACTION_UP);
        idle();
    }

    /** Taps the view and checks its press feedback: the dimmed view at 0.3 while pressed, then 1. */
    static void tapShowingThePress(View view, View dimmed) {
        touch(view, MotionEvent.ACTION_DOWN);
        org.junit.Assert.assertEquals(0.3f, dimmed.getAlpha(), 0f);
        touch(view, MotionEvent.ACTION_UP);
        idle();
        org.junit.Assert.assertEquals(1f, dimmed.getAlpha(), 0f);
    }

    /** The full-screen ad on screen: checks its text, taps it and closes it. */
    static void watchAd(String text) {
        android.app.Dialog ad = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        TextView view = ad.findViewById(android.R.id.text1);
        org.junit.Assert.assertEquals(text, view.getText().toString());
        view.performClick();
        ad.dismiss();
        idle();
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
