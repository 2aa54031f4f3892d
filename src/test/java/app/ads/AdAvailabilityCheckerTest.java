package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorvalia.one.adboost.SelfAgent;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdAvailabilityCheckerTest {

    @Test
    public void adsAreFoundByTypeAndPageAndAPagelessAdServesEveryPage() {
        SelfAgent.initData(RuntimeEnvironment.getApplication());
        assertTrue(AdAvailabilityChecker.hasAd(Keys.INTERSTITIAL, "exit"));
        assertEquals("Candy Cannon", AdAvailabilityChecker.getAd(Keys.INTERSTITIAL, "home").title);
        assertFalse(AdAvailabilityChecker.hasAd(Keys.INTERSTITIAL, "level"));
        assertEquals(2, AdAvailabilityChecker.getAds(Keys.INTERSTITIAL, null).size());
        assertEquals("Bubble Farm", AdAvailabilityChecker.getAds("selfnative", "level").get(0).title);
        assertEquals(1, AdAvailabilityChecker.getAds("selfnative", "level").size());
        assertFalse(AdAvailabilityChecker.hasAd("video", null));
    }

    @Test
    public void taskTypeZeroGivesEveryOfferAndOtherTypesTheirOwn() {
        SelfAgent.initData(RuntimeEnvironment.getApplication());
        assertEquals(3, AdAvailabilityChecker.getAdsByTaskType(0).size());
        assertEquals(2, AdAvailabilityChecker.getAdsByTaskType(1).size());
        assertEquals("follow_sheeprescue", AdAvailabilityChecker.getAdsByTaskType(2).get(0).feature);
        assertTrue(AdAvailabilityChecker.getAdsByTaskType(3).isEmpty());
    }

    @Test
    public void withNoDataNoAdIsAvailable() {
        AdAvailabilityChecker.setAds(new JSONArray());
        assertNull(AdAvailabilityChecker.getAd(Keys.ICON, null));
        assertFalse(MoreAd.isAvailable());
        assertFalse(OfferAd2.hasOffer(0));
        SelfAgent.initData(RuntimeEnvironment.getApplication());
    }
}
