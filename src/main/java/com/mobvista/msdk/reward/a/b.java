/*
 * Adapts an AppLovin rewarded video to two listeners: c gets the load outcome, and f gets display,
 * close and click events. Set c with a(c) before calling a(Activity, ...), which checks that the
 * SDK class exists, creates the interstitial and preloads it. b() then reports readiness, and a(f)
 * builds the AppLovin callbacks and shows the ad on the stored activity. Field e carries the
 * fully-watched flag from the playback callback to the close callback.
 */
package com.mobvista.msdk.reward.a;

import android.app.Activity;
import android.util.Log;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.mobvista.msdk.base.utils.CommonLogUtil;

import java.lang.ref.WeakReference;
import java.util.Map;

public class b implements a_2 {

    private AppLovinIncentivizedInterstitial a;
    private f d;
    /**
     * Held weakly so the adapter does not keep the activity alive; if the activity is collected,
     * a(f) shows nothing.
     */
    private WeakReference<Activity> b_4;
    private c c;
    /**
     * The placement given to the constructor, passed to d.b on each click.
     */
    private String f;
    /**
     * Stays false until a playback ends and is not reset between shows.
     */
    private boolean e;

    public b(String placement) {
        this.f = placement;
    }

    public void a(Activity activity, String appId, String placementId) {
        try {
            // On a missing SDK, a() has already called c.b(), so this method starts no preload.
            if (a()) {
                b_4 = new WeakReference<>(activity);
                a = AppLovinIncentivizedInterstitial.create(activity);
                a.preload(new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd appLovinAd) {
                        // c is read when the callback runs, so a listener set after preload
                        // started still gets the result.
                        if (c != null) {
                            c.a();
                        }
                    }

                    @Override
                    public void failedToReceiveAd(int i) {
                        if (c != null) {
                            c.b();
                            // The error code is only logged when a listener is present.
                            Log.e("ApplovinAdapter", "load error code " + i);
                        }
                    }
                });
            } else {
                // a() has already reported the load failure to c.
                if (c != null) {
                    CommonLogUtil.e("ApplovinAdapter", "Applovin onVideoLoadFail");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(c listener) {
        this.c = listener;
    }

    /**
     * Stores the listener and shows the ad in one call. If the interstitial was never created or
     * the activity is gone, nothing is shown and d receives no events.
     */
    public void a(f listener) {
        try {
            this.d = listener;
            AppLovinAdRewardListener rewardListner = new AppLovinAdRewardListener() {
                @Override
                public void userDeclinedToViewAd(AppLovinAd ad) {
                    Log.e("ApplovinAdapter", "userDeclinedToViewAd()");
                }

                @Override
                public void userOverQuota(AppLovinAd appLovinAd, Map map) {
                    Log.e("ApplovinAdapter", "userOverQuota()");
                }

                @Override
                public void userRewardRejected(AppLovinAd appLovinAd, Map map) {
                    Log.e("ApplovinAdapter", "userRewardRejected()");
                }

                @Override
                public void userRewardVerified(AppLovinAd appLovinAd, Map map) {
                    // The reward is only logged; nothing about it reaches d.
                    String currencyName = (String) map.get("currency");
                    String amountGivenStr = (String) map.get("amount");
                    Log.e("ApplovinAdapter", "userRewardVerified()"
                            + "Rewarded " + amountGivenStr + " " + currencyName);
                }

                @Override
                public void validationRequestFailed(AppLovinAd appLovinAd, int responseCode) {
                    Log.e("ApplovinAdapter", "validationRequestFailed responseCode:" + responseCode);
                }
            };
            AppLovinAdVideoPlaybackListener videoPlaybackListener = new AppLovinAdVideoPlaybackListener() {
                @Override
                public void videoPlaybackBegan(AppLovinAd ad) {
                    Log.e("ApplovinAdapter", "videoPlaybackBegan()");
                }

                @Override
                public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatchedValue) {
                    // Recorded here and read when the ad is hidden.
                    e = fullyWatchedValue;
                    Log.e("ApplovinAdapter", "videoPlaybackEnded()" + "  percentViewed:" + percentViewed + "  fullyWatched:" + fullyWatchedValue);
                }
            };
            AppLovinAdDisplayListener adDisplayListener = new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(AppLovinAd ad) {
                    if (d != null) {
                        d.a();
                    }
                    Log.e("ApplovinAdapter", "adDisplayed()");
                }

                @Override
                public void adHidden(AppLovinAd ad) {
                    Log.e("ApplovinAdapter", "adHidden()");
                    try {
                        if (d != null) {
                            // Passes the last recorded fully-watched flag. If the ad closes
                            // without a playback end, the value from an earlier show, or false, is
                            // used.
                            d.a(e, null);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            };
            AppLovinAdClickListener adClickListener = new AppLovinAdClickListener() {
                @Override
                public void adClicked(AppLovinAd ad) {
                    Log.e("ApplovinAdapter", "adClicked()");
                    if (d != null) {
                        // Reports the placement this adapter was built with.
                        d.b(f);
                    }
                }
            };

            if (null != a && null != b_4 && null != b_4.get()) {
                a.show(b_4.get(), rewardListner, videoPlaybackListener, adDisplayListener, adClickListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when the AppLovin class cannot be loaded, and also tells c the load failed.
     */
    public boolean a() {
        boolean isSdkExist = true;
        try {
            Class.forName("com.applovin.adview.AppLovinIncentivizedInterstitial");
        } catch (Exception e) {
            isSdkExist = false;
            if (c != null) {
                c.b();
                CommonLogUtil.e("ApplovinAdapter", "load error code " + e.getMessage());
            }
            e.printStackTrace();
        }
        return isSdkExist;
    }

    /**
     * Returns false before a(Activity, ...) has created the interstitial, or if the readiness
     * check throws.
     */
    public boolean b() {
        boolean isReady = false;
        try {
            if (a != null) {
                isReady = a.isAdReadyToDisplay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isReady;
    }
}
