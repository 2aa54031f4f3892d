/*
 * Forwards the host Activity's lifecycle events to the ad wrapper QiXunSDK and to the GooglePay
 * singleton, so the game needs only this one object. onCreate must run first, because both
 * receivers store the Activity there and their later calls depend on it.
 */
package com.renmeno.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renmeno.sdk.googlepay.GooglePay;
import com.renmeno.sdk.qixun.QiXunSDK;

@SuppressWarnings({"unused"})
public final class PGSDK {

    public PGSDK() {
    }

    // 聚效渠道SDK相关
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        QiXunSDK.onCreate(activity);
        // google支付相关
        GooglePay.getInstance().onCreate(activity);
    }

    public void onBackPressed() { QiXunSDK.onBackPressed(); }

    public void onResume(Activity activity) {
        QiXunSDK.onResume(activity);
    }

    public void onPause(Activity activity) {
       QiXunSDK.onPause(activity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // google支付相关
        GooglePay.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    // GooglePay releases its billing helper here only when no purchase is pending.
    public void onDestroy(Activity activity) {
        QiXunSDK.onDestroy(activity);
        // google支付相关
        GooglePay.getInstance().onDestroy();
    }
}
