/*
 * Holds the self-ad list parsed from JSON and answers which ads match a type and page. setAds
 * builds a new list and swaps it in whole, so readers see either the old list or the new one.
 * Every query filters through getAds. getAdsByTaskType narrows the offer ads further by task type
 * and by the features TaskManager has not finished.
 */
package app.ads;

import com.dorvalia.one.adboost.model.SelfAdData;
import com.dorvalia.one.adboost.model.SelfImageInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The loaded self-ad list, asked by ad type and page. An ad with no page serves every page, and a
 * null page asks for any page. With no data loaded no ad is available.
 */
public class AdAvailabilityChecker {
    private static List<SelfAdData> ads = new ArrayList<SelfAdData>();

    /** Replaces the list with the "ads" array of the self-ad data. */
    public static void setAds(JSONArray array) {
        List<SelfAdData> list = new ArrayList<SelfAdData>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            SelfAdData ad = new SelfAdData();
            // optString yields "" for a missing key, so type and page are never null here and the
            // equals and isEmpty calls in getAds have strings to work on.
            ad.type = o.optString("type");
            ad.page = o.optString("page");
            ad.icon = o.optString("icon");
            ad.iconurl = o.optString("iconurl");
            ad.res = ad.icon;
            ad.pkgname = o.optString("pkgname");
            ad.title = o.optString("title");
            ad.sdesc = o.optString("sdesc");
            ad.ldesc = o.optString("ldesc");
            ad.link = o.optString("link");
            ad.tasktype = o.optInt("tasktype");
            ad.feature = o.optString("feature");
            ad.coins = o.optInt("coins");
            JSONArray images = o.optJSONArray("images");
            for (int j = 0; images != null && j < images.length(); j++) {
                SelfImageInfo image = new SelfImageInfo();
                image.type = images.optJSONObject(j).optString("type");
                image.imgurl = images.optJSONObject(j).optString("imgurl");
                ad.images.add(image);
            }
            list.add(ad);
        }
        ads = list;
    }

    public static List<SelfAdData> getAds(String type, String page) {
        List<SelfAdData> list = new ArrayList<SelfAdData>();
        for (SelfAdData ad : ads) {
            // Example: with one ad of page "" and one of page "main", asking for page "settings"
            // returns only the first, and a null page returns both.
            if (ad.type.equals(type) && (page == null || ad.page.isEmpty() || ad.page.equals(page))) {
                list.add(ad);
            }
        }
        return list;
    }

    /** One of the ads for that type and page, picked at random, or null. */
    public static SelfAdData getAd(String type, String page) {
        List<SelfAdData> list = getAds(type, page);
        // Each call draws from a new Random, so repeated calls may pick the same ad.
        return list.isEmpty() ? null : list.get(new Random().nextInt(list.size()));
    }

    public static boolean hasAd(String type, String page) {
        return !getAds(type, page).isEmpty();
    }

    public static boolean isAvailable(String type, String page) {
        return hasAd(type, page);
    }

    public static boolean isReady(String type, String page) {
        return hasAd(type, page);
    }

    /** The offers of that task type (0: every type) whose feature is not finished. */
    public static List<SelfAdData> getAdsByTaskType(int taskType) {
        List<SelfAdData> list = new ArrayList<SelfAdData>();
        for (SelfAdData ad : getAds(Keys.OFFER, null)) {
            // Example: taskType 2 keeps offers whose tasktype is 2 and whose feature is not
            // finished; 0 keeps every unfinished offer.
            if ((taskType == 0 || ad.tasktype == taskType) && !TaskManager.getInstance().isFinished(ad.feature)) {
                list.add(ad);
            }
        }
        return list;
    }
}
