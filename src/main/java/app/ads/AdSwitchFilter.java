/*
 * Answers page-level ad rules and two global flags, all read from the config that AdConfigHolder
 * holds.
 */
package app.ads;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Page rules of the ad config ("pages": type: page: 0 to block the type there, or a list of the
 * networks allowed there) and its two flags "families" and "detail".
 */
public class AdSwitchFilter {

    /** True when the type is blocked on the page, or the network (if given) is not allowed there. */
    public static boolean isFiltered(String type, String page, String name) {
        JSONObject pages = AdConfigHolder.getInstance().section("pages").optJSONObject(type);
        // If the type has no rule, the page is null, or the page has no entry, nothing is
        // filtered.
        if (pages == null || page == null || !pages.has(page)) {
            return false;
        }
        JSONArray allowed = pages.optJSONArray(page);
        if (allowed == null) {
            // A value that isn't a list blocks only when it is 0; any other number allows, and a
            // non-number reads as the default 1.
            return pages.optInt(page, 1) == 0;
        }
        if (name == null) {
            // With no network name, the type is filtered only when the allow-list is empty.
            return allowed.length() == 0;
        }
        // Example: "menu":["admob"] lets "admob" through and filters "facebook".
        for (int i = 0; i < allowed.length(); i++) {
            if (name.equals(allowed.optString(i))) {
                return false;
            }
        }
        return true;
    }

    /** Requests carry the designed-for-families extras. */
    public static boolean isForFamilies() {
        return AdConfigHolder.getInstance().json.optInt("families") == 1;
    }

    /** Clicks on self-promotion ads open the detail screen rather than the store. */
    public static boolean isDetailEnabled() {
        return AdConfigHolder.getInstance().json.optInt("detail") == 1;
    }
}
