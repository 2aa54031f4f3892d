/*
 * Wraps the static SDKAgent ad and exit API, keeps the Activity from onCreate for the calls that
 * need one, and forwards payment requests to GooglePay. Ad events reach native code through
 * SDKCallBack as SUCCESS for a reward, CLICKED and CLOSED; other events are only logged. The exit
 * dialog reports CANCEL when it is declined from exitGame. onCreate must run before showNative,
 * hideNative, onBackPressed or exitGame, because they use the stored Activity.
 */
package com.renmeno.sdk.qixun;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.dorvalia.one.AdListener;
import com.dorvalia.one.ExitListener;
import com.dorvalia.one.SDKAgent;
import com.dorvalia.one.ads.model.AdBase;
import com.renmeno.sdk.googlepay.GooglePay;

@SuppressWarnings({"unused"})
public final class QiXunSDK {
    private static native void SDKCallBack(String data);

    // Static, so every caller shares one Activity, and a later onCreate replaces it.
    private static Activity _activity;                  // 聚效渠道SDK相关
    public static void onCreate(
            final Activity activity) {
        _activity = activity;

        SDKAgent.setVersionCheckEnable(false);  // 禁用检查sdk版本号
        // The listener is registered before SDKAgent.onCreate, so it is already in place when the
        // agent starts.
        SDKAgent.setAdListener(new AdListener() {
            @Override
            public void onAdView(AdBase adInfo) {
                Log.d("SDKAgent", "onAdView");
            }

            @Override
            public void onAdLoadSucceeded(AdBase adInfo) {
                Log.d("SDKAgent", "onAdLoadSucceeded");
            }

            @Override
            public void onRewarded(AdBase adInfo) {
                Log.d("SDKAgent", "onRewarded");
                // The superclass handler runs before native code is told of the reward.
                super.onRewarded(adInfo);
                SDKCallBack("SUCCESS");
            }

            @Override
            public void onAdShow(AdBase adInfo) {
                Log.d("SDKAgent", "onAdShow");
            }

            @Override
            public void onAdClicked(AdBase adInfo) {
                Log.d("SDKAgent", "onAdClicked");
                SDKCallBack("CLICKED");
            }

            @Override
            public void onAdNoFound(AdBase adInfo) {
                Log.d("SDKAgent", "onAdNoFound");
            }

            @Override
            public void onAdError(AdBase adInfo, String errorCode, Exception e) {
                Log.d("SDKAgent", "onAdError");
            }

            @Override
            public void onAdViewEnd(AdBase adInfo) {
                Log.d("SDKAgent", "onAdViewEnd");
            }

            @Override
            public void onAdClosed(AdBase adInfo) {
                Log.d("SDKAgent", "onAdClosed");
                SDKCallBack("CLOSED");
            }
        });

        SDKAgent.onCreate(activity);
        SDKAgent.setUnityZoneId("rewardedVideoZone");
    }

    /**
     * 显示插屏广告
     */
    public static void showInterstitial(String positionId){
        SDKAgent.showInterstitial(positionId);
    }

    /**
     * 是否有插屏广告
     */
    public static boolean hasInterstitial(String positionId){
        return SDKAgent.hasInterstitial(positionId);
    }

    /**
     * 显示原生广告
     */
    public static void showNative(int x, int y, int w, int h, String positionId){
        // Uses the stored Activity; x, y, w and h pass unchanged to SDKAgent.
        SDKAgent.showNative(_activity, x, y, w, h, positionId);
    }

    /**
     * 是否有原生广告
     */
    public static boolean hasNative(String positionId){
        return SDKAgent.hasNative(positionId);
    }

    /**
     * 隐藏原生广告
     */
    public static void hideNative(){
        SDKAgent.hideNative(_activity);
    }

    /**
     * 显示视频广告
     */
    public static void showVideo(String positionId){
        SDKAgent.showVideo(positionId);
    }
    // Asks SDKAgent whether a video exists for positionId, as hasInterstitial and hasNative do for
    // their ad types.
    public static boolean hasVideo(String positionId){
        return SDKAgent.hasVideo(positionId);
    }

    /**
     * 设置当前关卡
     */
    public static void setLevel(int level) {
        SDKAgent.setLevel(level);
    }

    public static void onPause(Activity activity) {
        SDKAgent.onPause(activity);
    }

    public static void onResume(Activity activity) {
        SDKAgent.onResume(activity);
    }

    public static void onDestroy(Activity activity) {
        SDKAgent.onDestroy(activity);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes the result to GooglePay, which returns false when no billing helper exists; that
        // boolean is dropped here.
        GooglePay.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public static void onBackPressed() {
        // Declining this dialog does nothing, unlike exitGame, which reports CANCEL.
        SDKAgent.showExit(_activity, new ExitListener() {
            @Override
            public void onExit() {
                SDKAgent.exit(_activity);
            }

            @Override
            public void onNo() {
            }
        });
    }

    public static void initPayment(String productIds, String publicKey) {
        // Splits productIds on commas and begins billing setup, so GooglePay's onCreate must
        // already have stored the Activity.
        GooglePay.init(productIds, publicKey);  // google支付相关
    }

    public static void buyItem(String productIds) {
        // Passes one product id, which GooglePay records as the pending purchase before it
        // launches the purchase or sets up billing.
        GooglePay.buyItem(productIds);  // google支付相关
    }

    public static void exitGame()
    {
        SDKAgent.showExit(_activity, new ExitListener() {
            @Override
            public void onExit() {
                // Accepting exits through SDKAgent, and declining sends CANCEL to native code.
                SDKAgent.exit(_activity);
            }

            @Override
            public void onNo() {
                SDKCallBack("CANCEL");
            }
        });
    }
}
