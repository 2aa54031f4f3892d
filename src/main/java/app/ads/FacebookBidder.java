/*
 * Builds and sends a bid request to the Facebook bidding endpoint. requestBid picks the endpoint
 * and hands a BidRequestTask, with the context, ids, size, timeout and callback, to a fresh
 * background executor. buildBidRequest assembles an OpenRTB-style JSON body from app, device and
 * user data. getGoogleAdId supplies an advertising id looked up by reflection, so Google Play
 * services need not be linked at compile time. Outcomes are delivered only through BidCallback.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.BidderTokenProvider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookBidder {

  /**
   * Returns as soon as the task is queued; the bid outcome is reported only through bidCallback,
   * never as a return value.
   */
  public static void requestBid(
          final Context context,
          final String placementId,
          final String publisherId,
          final String platformId,
          final AdSize adSize,
          final int aucTimeoutMs, BidCallback bidCallback) {

    String urlPrefix = AdSettings.getUrlPrefix();
    // The ad config's "facebook_bid_url", when set, is the bidder endpoint.
    String configuredEndpoint = AdConfigHolder.getInstance().json.optString("facebook_bid_url");
    final String bidderEndpoint = !TextUtils.isEmpty(configuredEndpoint) ? configuredEndpoint :
            TextUtils.isEmpty(urlPrefix)
                    ? "https://an.facebook.com/placementbid.ortb"
                    : String.format("https://an.%s.facebook.com/placementbid.ortb", urlPrefix);
    // Each call starts its own single-thread executor to run the request; shut down once it is
    // given, the executor ends its thread when the request is done.
    ExecutorService executor = Executors.newSingleThreadExecutor();
    executor
            .submit(
                    new BidRequestTask(
                            context,
                            placementId,
                            publisherId,
                            platformId,
                            adSize,
                            aucTimeoutMs,
                            bidderEndpoint, bidCallback));
    executor.shutdown();
  }

  /**
   * Returns null when Play services is not reported available, when the ad info is null, or when
   * any reflective step throws (class or method missing, or the lookup failing); exceptions are
   * logged and not rethrown.
   */
  @Nullable
  static String getGoogleAdId(Context context) {
    /*
        Need to make Google play services dependency optional.
     */
    String gaid = null;
    try {
      // See if google play services is available on device, if not, we can fail silently
      // isGooglePlayServicesAvailable(context) return SUCCESS if available, which is 0
      Object isGooglePlayServicesAvailable = Class
              .forName("com.google.android.gms.common.GooglePlayServicesUtil")
              .getMethod("isGooglePlayServicesAvailable", Context.class)
              .invoke(null, context);
      // The status is cast to Integer, and any value other than 0 skips the id lookup and leaves
      // gaid null.
      if (isGooglePlayServicesAvailable != null && (Integer) isGooglePlayServicesAvailable == 0) {
        // Google Play services is available
        Object googleAdInfo = Class
                .forName("com.google.android.gms.ads.identifier.AdvertisingIdClient")
                .getMethod("getAdvertisingIdInfo", Context.class)
                .invoke(null, context);
        if (googleAdInfo != null) {
          // getId is looked up on the returned object's own class, so the ad info type needs no
          // compile-time reference either.
          gaid = (String) googleAdInfo.getClass().getMethod("getId").invoke(googleAdInfo);
        }
      }
    } catch (Exception e) {
      Logger.logException(e);
    }
    return gaid;
  }

  /**
   * Serializes a request with a single impression for the placement. It throws
   * NameNotFoundException if the app's own package info cannot be read, and JSONException from the
   * builders, so callers must handle both.
   */
  static String buildBidRequest(
          Context context,
          String placementId,
          String publisherId,
          String platformId,
          AdSize adSize,
          String googleAdId,
          int aucTimeoutMs)
          throws JSONException, PackageManager.NameNotFoundException {

    // Flags 0 asks only for basic package info; its packageName and versionName fill the "app"
    // object.
    PackageInfo packageInfo =
            context.getPackageManager().getPackageInfo(context.getPackageName(), /* flags */ 0);

    JSONArray imps;
    // A size of -1 by -1 marks a native ad and produces a "native" impression carrying those -1
    // values; any other size becomes a "banner" impression with its real width and height.
    if (adSize.getWidth() == -1 && adSize.getHeight() == -1) {
      imps =
              new JSONArray()
                      .put(
                              new JSONObject()
                                      .put("id", "native imp")
                                      .put("tagid", placementId)
                                      .put(
                                              "native",
                                              new JSONObject()
                                                      .put("h", adSize.getHeight())
                                                      .put("w", adSize.getWidth())));
    } else {
      // instl is the string "1" only when the size equals AdSize.INTERSTITIAL; for example, a 320
      // by 50 size gives instl "0" with banner w 320 and h 50.
      imps =
              new JSONArray()
                      .put(
                              new JSONObject()
                                      .put("id", "imp")
                                      .put("tagid", placementId)
                                      .put("instl", adSize.equals(AdSize.INTERSTITIAL) ? "1" : "0")
                                      .put(
                                              "banner",
                                              new JSONObject()
                                                      .put("h", adSize.getHeight())
                                                      .put("w", adSize.getWidth())));
    }

    // The carrier name is read only when READ_PHONE_STATE is granted and the telephony service
    // exists; otherwise it stays null.
    String carrier = null;
    if (context
            .getPackageManager()
            .checkPermission("android.permission.READ_PHONE_STATE",
                    context.getPackageName())
            == PackageManager.PERMISSION_GRANTED)
    {
      TelephonyManager manager = (TelephonyManager)
              context.getSystemService(Context.TELEPHONY_SERVICE);
      if (manager != null) {
        carrier = manager.getNetworkOperatorName();
      }
    }

    // org.json drops a key whose value is put as null, so a missing carrier or advertising id
    // leaves "carrier" or "ifa" out of "device" rather than sending null. Screen size comes from
    // display metrics in pixels. The bidder token is fetched anew on every call.
    return new JSONObject()
            .put("id", "sample app bid req")
            .put("imp", imps)
            .put(
                    "app",
                    new JSONObject()
                            .put("bundle", packageInfo.packageName)
                            .put("ver", packageInfo.versionName)
                            .put("publisher", new JSONObject().put("id", publisherId)))
            .put(
                    "device",
                    new JSONObject()
                            .put("ua", System.getProperty("http.agent"))
                            .put("make", Build.MANUFACTURER)
                            .put("model", Build.MODEL)
                            .put("os", "Android")
                            .put("osv", Build.VERSION.RELEASE)
                            .put("h", context.getResources().getDisplayMetrics().heightPixels)
                            .put("w", context.getResources().getDisplayMetrics().widthPixels)
                            .put("carrier", carrier)
                            .put("ifa", googleAdId)
                            .put("dnt", 0))
            .put(
                    "user",
                    new JSONObject()
                            // For getting Facebook Token
                            .put("buyeruid", BidderTokenProvider.getBidderToken(context)))
            .put("regs", new JSONObject().put("coppa", 0))
            .put("at", 1)
            .put("tmax", aucTimeoutMs)
            .put("ext", new JSONObject().put("platformid", platformId))
            .toString();
  }

  /* Placeholder for callback you will receive after (successful/failed) bid request */
  public interface BidCallback {
    /**
     * Receives the first bid's "adm" string, the "resolved_placement_id" parsed from it, and the
     * full raw response text, in the order BidResponseHandler passes them.
     */
    void onBidSuccess(String bidPayload, String resolvedPlacementId, String bidResponse);

    /**
     * Receives either a JSON parsing error or the transport failure reported by the HTTP client.
     */
    void onBidFailed(Exception e);
  }
}
