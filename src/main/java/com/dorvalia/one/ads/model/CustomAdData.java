/*
 * Turns cached native ads from four networks into CustomAdData the game can draw. getNativeData
 * walks SOURCES in order and asks next for one ad at a time. next asks that network's manager for
 * an ad and passes it through of, which fills title, description and call-to-action; batmobi and
 * applovin also set icon and image URLs. The list holds only what the caches had, so it may be
 * shorter than asked for, or empty.
 */
package com.dorvalia.one.ads.model;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.mnt.Ad;

import java.util.ArrayList;
import java.util.List;

import app.ads.AppLovinNativeManager;
import app.ads.NativeAdManager;
import app.ads.NativeAdManager2;
import app.ads.NativeAdManager3;

/**
 * A cached native ad handed to the game to draw itself: its texts and the network's ad object.
 */
public class CustomAdData extends AdData {

    /** The networks whose native ads the game can take, in the order they are taken. */
    static final String[] SOURCES = {"adnative", "batmobi", "applovin", "facebook"};

    public String title;
    public String desc;
    public String iconUrl;
    public String imageUrl;
    public String cta;
    /** The network's own ad object (for registering clicks). */
    public Object nativeAd;

    /**
     * The type is always "native". When the object is built through of, the name is the SOURCES
     * key of its network.
     */
    public CustomAdData(String name) {
        super(name, "native");
    }

    /**
     * Takes up to count cached native ads from the named network, or from every network when name
     * is null. Each ad is handed out once.
     */
    public static List<CustomAdData> getNativeData(String name, int count) {
        List<CustomAdData> list = new ArrayList<CustomAdData>();
        for (String source : SOURCES) {
            // A name that is not in SOURCES matches no branch, so the result is an empty list.
            if (name != null && !name.equals(source)) {
                continue;
            }
            CustomAdData data;
            // The size is checked before next is called, so no ad is taken past count. For
            // example, with count 3 and adnative holding 2, both are taken and then one comes from
            // batmobi if it is ready. A count of zero or less takes nothing.
            while (list.size() < count && (data = next(source)) != null) {
                list.add(data);
            }
        }
        return list;
    }

    /** The next cached ad of one network, or null when it has none. */
    static CustomAdData next(String source) {
        if ("adnative".equals(source)) {
            NativeAdManager manager = NativeAdManager.getInstance();
            // Install ads are tried first, so a content ad goes out only when the manager returns
            // no install ad.
            NativeAppInstallAd installAd = manager.takeAppInstallAd();
            if (installAd != null) {
                return of(source, installAd, installAd.getHeadline(), installAd.getBody(), installAd.getCallToAction());
            }
            NativeContentAd contentAd = manager.takeContentAd();
            if (contentAd != null) {
                return of(source, contentAd, contentAd.getHeadline(), contentAd.getBody(), contentAd.getCallToAction());
            }
        } else if ("batmobi".equals(source) && NativeAdManager3.getInstance().isReady()) {
            // Not ready once the batch is handed out (a new one is then loading).
            Ad ad = NativeAdManager3.getInstance().getNativeAd();
            if (ad != null) {
                CustomAdData data = of(source, ad, ad.getName(), ad.getDescription(), ad.getAdCallToAction());
                data.iconUrl = ad.getIcon();
                List<String> images = ad.getCreatives(Ad.AD_CREATIVE_SIZE_320X200);
                // Only the first 320x200 creative is used, and a null or empty list leaves
                // imageUrl null. adnative and facebook ads never set an icon or image.
                data.imageUrl = images == null || images.isEmpty() ? null : images.get(0);
                return data;
            }
        } else if ("applovin".equals(source) && AppLovinNativeManager.getInstance().isReady()) {
            // The manager has reported ready, but nextAd can still return null. That case falls
            // through to the final return.
            AppLovinNativeAd ad = AppLovinNativeManager.getInstance().nextAd();
            if (ad != null) {
                CustomAdData data = of(source, ad, ad.getTitle(), ad.getDescriptionText(), ad.getCtaText());
                data.iconUrl = ad.getIconUrl();
                data.imageUrl = ad.getImageUrl();
                return data;
            }
        } else if ("facebook".equals(source) && NativeAdManager2.getInstance().isAdsLoaded()) {
            // The batch is refilled once all of it is handed out.
            NativeAd ad = NativeAdManager2.getInstance().nextAd();
            if (ad != null) {
                return of(source, ad, ad.getAdTitle(), ad.getAdSubtitle(), ad.getAdCallToAction());
            }
        }
        // Returned for an unknown source, for a network that is not ready, and for one with no ad.
        // getNativeData then moves on to the next source.
        return null;
    }

    private static CustomAdData of(String source, Object ad, CharSequence title, CharSequence desc, CharSequence cta) {
        CustomAdData data = new CustomAdData(source);
        data.nativeAd = ad;
        // String.valueOf turns a null CharSequence into the text "null", so title, desc and cta
        // are never null.
        data.title = String.valueOf(title);
        data.desc = String.valueOf(desc);
        data.cta = String.valueOf(cta);
        return data;
    }
}
