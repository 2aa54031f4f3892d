/*
 * String constants shared as log tags and config keys.
 */
package app.ads;

/**
 * Names of the self-promotion ad kinds, used as log tags and config keys.
 */
public class Keys {
    public static final String TAG = "adboost";
    /**
     * ICON and ICON_AD hold the same value, so either name gives the same tag or key.
     */
    public static final String ICON = "icon";
    public static final String ICON_AD = "icon";
    public static final String NATIVE = "native";
    public static final String INTERSTITIAL = "interstitial";
    public static final String OFFER = "offer";
    public static final String MORE = "more";
}
