package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.dorvalia.one.R;
import com.dorvalia.one.adboost.AdActivity;
import com.dorvalia.one.adboost.SelfAgent;
import com.dorvalia.one.ads.model.AdBase;
import com.dorvalia.one.ads.model.AdData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The self ads of the network "fine_adboost", driven through its providers as the ad core does. */
@RunWith(RobolectricTestRunner.class)
public class SelfProvidersTest {
    private Application app;
    private final List<String> events = new ArrayList<String>();
    private final AdCallback recorder = new AdCallback() {
        @Override
        public void onAdLoadSucceeded(AdBase ad, AbstractVungleAd adapter) {
            events.add("loaded");
        }

        @Override
        public void onAdShow(AdBase ad) {
            events.add("show");
        }

        @Override
        public void onAdClicked(AdBase ad) {
            events.add("click");
        }

        @Override
        public void onAdClosed(AdBase ad) {
            events.add("close");
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SelfAgent.initData(app);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(View view) {
        return ((android.widget.TextView) view.findViewById(R.id.gameone_adTitle)).getText().toString();
    }

    @Test
    public void selfInterstitialReportsLoadShowClickAndClose() throws Exception {
        InterstitialAdProvider provider = InterstitialAdProvider.getInstance();
        // A new ad object, so its receiver listens on this test's application.
        provider.interstitialAd = null;
        provider.setListener(recorder);
        provider.load(new AdData("fine_adboost", "interstitial"));
        assertTrue(provider.isAdReady("home"));
        provider.showInterstitial("home");
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(20);
            idle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        Activity screen = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        idle();
        assertEquals("Candy Cannon", title(screen.getWindow().getDecorView()));
        screen.findViewById(R.id.gameone_adAction).performClick();
        screen.finish();
        idle();
        assertEquals("[loaded, loaded, show, click, close]", events.toString());
    }

    @Test
    public void selfBannerReportsLoadAndClickAndShowsTheBannerAd() {
        BannerAdProvider provider = BannerAdProvider.getInstance();
        provider.adLoading = false;
        provider.setListener(recorder);
        provider.load(new AdData("fine_adboost", "banner"));
        idle();
        assertTrue(provider.isReady());
        FrameLayout banner = (FrameLayout) provider.getView();
        assertEquals("Tower Stack", title(banner));
        banner.getChildAt(0).performClick();
        assertEquals("[loaded, click]", events.toString());
    }

    @Test
    public void selfNativeReportsLoadShowAndClickInItsContainer() {
        NativeAdProvider provider = NativeAdProvider.getInstance();
        provider.adLoading = false;
        provider.setListener(recorder);
        provider.load(new AdData("fine_adboost", "native"));
        idle();
        assertTrue(provider.isReady());
        FrameLayout container = new FrameLayout(app);
        provider.setContainer(container, 300, 250);
        provider.showAd("home");
        assertEquals("Jelly Jump", title(container));
        container.findViewById(R.id.gameone_adAction).performClick();
        assertEquals("[loaded, show, click]", events.toString());
        assertEquals(false, provider.isReady());
    }
}
