/*
 * One eagerly built instance answers refresh-interval lookups from the config's "refresh" section.
 */
package app.ads;

/**
 * Refresh intervals of the self-promotion views ("refresh": key: seconds).
 */
public class AdStrategy {

    private static AdStrategy instance = new AdStrategy();

    public static AdStrategy getInstance() {
        return instance;
    }

    /** Seconds between refreshes of the view named by key; 30 when not configured. */
    public int getRefreshInterval(String key) {
        int seconds = AdConfigHolder.getInstance().section("refresh").optInt(key);
        // optInt gives 0 for a missing or non-numeric key, so missing, zero and negative values
        // all become 30.
        return seconds > 0 ? seconds : 30;
    }
}
