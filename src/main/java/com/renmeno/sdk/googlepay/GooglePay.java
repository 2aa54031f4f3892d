/*
 * Runs Google Play in-app purchases of consumable items through IabHelper and reports each outcome
 * to native code as the string SUCCESS or FAILED. init stores the key and product list and starts
 * asynchronous setup. buyItem launches a purchase at once, or starts setup and lets the setup
 * callback launch it. A successful or already-owned purchase is consumed, and only a successful
 * consume reports SUCCESS. The callbacks share the singleton's fields: _skuID marks a pending
 * purchase, _initState tracks setup, and mHelper turns null after disposal, which every listener
 * checks before going on.
 */
package com.renmeno.sdk.googlepay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.common.util.IabHelper;
import com.common.util.IabHelper.IabAsyncInProgressException;
import com.common.util.IabResult;
import com.common.util.Inventory;
import com.common.util.Purchase;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;
import java.util.List;

public final class GooglePay{
    static final String TAG = "GooglePay";  

    /**
     * getInstance creates this lazily without locking, and every static entry point goes through
     * it.
     */
    private static GooglePay _instance = null;
    protected static Handler uiHandler = null;

    public static final int INITSTATE_NON = 0;
    public static final int INITSTATE_ING = 1;
    public static final int INITSTATE_FINISH = 2;

    private Activity _activity;
    private String _base64EncodedPublicKey;
    /**
     * Holds one of the INITSTATE_* values; only launchPurchaseFlow and the setup callback read it.
     */
    private int _initState = INITSTATE_NON;
    /**
     * Holds the product being bought; empty means no purchase is pending, and PayResult resets it
     * after each reported outcome.
     */
    private String _skuID = "";
    /**
     * Product ids checked for owned items during the inventory query; _init fills it.
     */
    List<String> _skuList;

    public static GooglePay getInstance()
    {
        if (_instance == null) {
            _instance = new GooglePay();
        }
        return _instance;
    }

    IabHelper mHelper = null; // 它的创建需要 Activity 的 onCreate()

    private static native void PayCallBack(String data); 

    /**
     * Every outcome passes through here. Clearing _skuID after the native callback lets onDestroy
     * dispose the helper, and makes the next setup query inventory instead of starting a purchase.
     */
    private void PayResult(String data) {
        PayCallBack(data);
        _skuID = "";
    }

    public static void init(String productIds, String publicKey)
    {
        getInstance()._init(productIds, publicKey);
    }

    /**
     * onCreate must already have stored the Activity, since startSetup passes _activity to the
     * availability check and to IabHelper. The ids are split on commas without trimming: "a,b"
     * gives [a, b], while "a, b" gives [a, " b"]. A null string throws.
     */
    public void _init(String productIds, String publicKey) {
        _base64EncodedPublicKey = publicKey; 

        _skuList = new ArrayList<String>();
        String[] strs = productIds.split(",");  
        for (int i = 0; i < strs.length; ++i) {
            _skuList.add(strs[i]); 
        }
        startSetup();
    }

    public static void buyItem(String productId) {
        getInstance().launchPurchaseFlow(productId);
    }

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // Runs after setup when no purchase is pending, or after a purchase fails because the item
        // is already owned. Each owned product in _skuList is consumed, and each consume reports
        // its own result. Two owned items therefore give two callbacks, and none owned gives no
        // callback.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                complain("Failed to query inventory: " + result);
                PayResult("FAILED");
                return;
            }

            Log.d(TAG, "Query inventory was successful.");

            for (String strId : _skuList) {
                Purchase purchase = inventory.getPurchase(strId); 
                if (purchase != null && verifyDeveloperPayload(purchase)) {
                    try {
                        mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                    } catch (IabAsyncInProgressException e) {
                        complain("Error consuming gas. Another async operation in progress.");
                    }
                }
            }
        }
    };

    /**
     * Posts to a Handler bound to the main Looper, created on first use, so the work runs on the
     * UI thread whatever thread calls this.
     */
    public static void runOnUIThread(Runnable run) {
        if (null == uiHandler) {
            uiHandler = new Handler(Looper.getMainLooper());
        }
        uiHandler.post(run);
    }

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // 在支付过程中销毁了helper。停止更新
            if (mHelper == null) return;

            if (result.isFailure()) {
                // For response 7 the failure is not reported yet. The inventory query that follows
                // consumes the owned purchase, and that consume result is what reaches native
                // code.
                if (result.getResponse() == 7) {
                    // 商品已拥有：重新查询库存，以便消耗未消耗的购买
                    runOnUIThread(new Runnable() {
                        @Override
                        public void run() 
                        { 
                            try {
                                mHelper.queryInventoryAsync(true, _skuList, null, mGotInventoryListener);
                            } catch (IabAsyncInProgressException e) {
                                complain("Error consuming gas. Another async operation in progress.");
                                PayResult("FAILED");
                            }
                        }
                    });
                }
                else {
                    PayResult("FAILED");
                }

                // Logged on both failure branches, including the one that goes on to re-query.
                complain("Error purchasing: " + result);
                return;
            }
            if (!verifyDeveloperPayload(purchase)) {
                PayResult("FAILED");
                complain("Error purchasing. Authenticity verification failed.");
                return;
            }

            Log.d(TAG, "444444444444444444444444444444444444444444444444444444444");
            Log.d(TAG, "Purchase successful.");

            // A purchase for any product other than _skuID is neither consumed nor reported.
            if (purchase.getSku().equals(_skuID)) {
                // 购买的是当前请求的商品，消耗它
                Log.d(TAG, "Purchase is correct.");
                try {
                    mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                } catch (IabAsyncInProgressException e) {
                    complain("Error launching purchase flow. Another async operation in progress.");
                    PayResult("FAILED");
                }
            }
        }
    };

    /** Reads the developer payload but does not verify it; every purchase is accepted. */
    boolean verifyDeveloperPayload(Purchase model) {
        @SuppressWarnings("unused")
        String payload = model.getDeveloperPayload();

        return true;
    }

    // Callback for when a consumption is finished
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        // Only this listener reports SUCCESS; both the direct purchase path and the inventory path
        // end here.
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

            // If we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            if (result.isSuccess()) {
                Log.d(TAG, "Consumption successful. Provisioning.");
                PayResult("SUCCESS");
            }
            else {
                PayResult("FAILED");
                complain("Error while consuming: " + result);
            }
        }
    };

    void complain(String message) {
        Log.e("GooglePay", "**** TrivialDrive Error: " + message);

    }

    /**
     * Builds the dialog on the stored Activity, so onCreate must have run first.
     */
    void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(_activity);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d(TAG, "Showing alert dialog: " + message);
        AlertDialog d = bld.create();
        d.show();
    }

    /**
     * Any code other than 0 means Play services cannot be used, so setup stops and FAILED is
     * reported. The resolution dialog is posted only while a purchase is pending. The background
     * setup started by init therefore fails without prompting the user.
     */
    public boolean isGooglePlayServiceAvailable(final Activity activity) {
        final int rc = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
        if (rc != 0) {
            if (GoogleApiAvailability.getInstance().isUserResolvableError(rc)) {
                if (!_skuID.equals("")) {
                    runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            GoogleApiAvailability.getInstance().getErrorDialog(activity, rc, 9000).show();
                        }
                    });
                }
            } else {
                Log.i(TAG, "This device is not supported");
            }
            PayResult("FAILED");
            return false;
        }
        return true;
    }

    public void startSetup() {
        if (!isGooglePlayServiceAvailable(_activity)) {
            return;
        }

        // The helper is reused across retries, so a setup after a failure runs on the same
        // instance until onDestroy disposes it.
        if (mHelper == null) {
            mHelper = new IabHelper(_activity, _base64EncodedPublicKey);
        }

        _initState = INITSTATE_ING;

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                // Reset before the result is checked, so a failed setup leaves the state at NON
                // and the next launchPurchaseFlow retries setup.
                _initState = INITSTATE_NON;

                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    complain("Problem setting up in-app billing: " + result);
                    PayResult("FAILED");
                    return;
                }
                _initState = INITSTATE_FINISH;

                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null) return;

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                //如果支付是点击触发的，则自动启动支付，
                if (_skuID.equals("")) {
                    // With no pending purchase, setup ends by consuming items still owned from
                    // earlier purchases. Otherwise it continues the purchase that started it.
                    try {
                        mHelper.queryInventoryAsync(true, _skuList, null, mGotInventoryListener);
                    } catch (IabAsyncInProgressException e) {
                        complain("Error consuming gas. Another async operation in progress.");
                        PayResult("FAILED");
                    }
                }
                else {
                    launchPurchaseFlow(_skuID);
                }
            }
        });
    }

    /**
     * Records the id before checking state, so a setup started here, or already running, launches
     * this purchase when it finishes. Trace: buyItem("x") in state NON sets _skuID to x and runs
     * startSetup; the callback sees x and calls back in with state FINISH. In state ING the call
     * only records the id, so a second request overwrites the first.
     */
    public void launchPurchaseFlow(String productId) {
        _skuID = productId;
        if (_initState == INITSTATE_FINISH){
            try {
                // The empty string is the developer payload, which verifyDeveloperPayload does not
                // check.
                mHelper.launchPurchaseFlow(_activity, productId, RC_REQUEST, mPurchaseFinishedListener, "");
            } catch (IabAsyncInProgressException e) {
                complain("Error launching purchase flow. Another async operation in progress.");
                PayResult("FAILED");
            }
        }
        else if (_initState == INITSTATE_NON){
            startSetup();
        }
    }

    static final int RC_REQUEST = 10001;

    /**
     * Returns true only when the helper handled the result, and false both when no helper exists
     * and when it did not handle it.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        if (mHelper == null) return false;

        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            return false;
        }
        else {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
            return true;
        }
    }

    public void onCreate(Activity activity) {
        _activity = activity;
    }

    public void onDestroy() {
        // 没有进行中的购买时才释放helper
        if (_skuID.equals("")) {
            if (mHelper != null) {
                       
                try {
                    mHelper.dispose();
                } catch (IabAsyncInProgressException e) {
                    complain("Error consuming gas. Another async operation in progress.");
                }
                // Listeners see the null and stop, and the NON state makes the next purchase run
                // setup again on a new helper.
                mHelper = null;
                _initState = INITSTATE_NON;
            }
        } 
    }
}
