package com.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the in-app billing helper that GooglePay reaches the store through. No store is
 * reached: setup works, the account owns nothing and a purchase flow ends unpaid (the user
 * cancelled). Only a test's own call makes the account pay (setPaying) or own an item it has not
 * consumed yet (addOwned). Answers go to the main looper; a call made while another one waits for
 * its answer throws IabAsyncInProgressException.
 */
public class IabHelper {

    /** The store's response codes that the stand-in answers with. */
    static final int OK = 0;
    static final int USER_CANCELLED = 1;
    static final int ALREADY_OWNED = 7;
    static final int NOT_OWNED = 8;

    /** The items the account owns and has not consumed, by id. */
    private static final Map<String, Purchase> owned = new LinkedHashMap<>();
    private static boolean paying = false;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean busy = false;

    /**
     * Both arguments are ignored; the real helper keeps the key to check each purchase's
     * signature.
     */
    public IabHelper(Context context, String base64PublicKey) {
    }

    /** For tests only: the account pays for the purchase flows that follow. */
    public static void setPaying(boolean pays) {
        paying = pays;
    }

    /** For tests only: the account owns this item and has not consumed it. */
    public static void addOwned(String sku) {
        owned.put(sku, new Purchase(sku, ""));
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        // Setup always succeeds here; the real helper reports an error when the device's billing
        // service is unavailable.
        handler.post(() -> listener.onIabSetupFinished(new IabResult(OK)));
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreItemSkus, List<String> moreSubsSkus,
                                    final QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        answer(() -> {
            Inventory inventory = new Inventory();
            inventory.purchases.putAll(owned);
            listener.onQueryInventoryFinished(new IabResult(OK), inventory);
        });
    }

    /**
     * No setup check here: the real helper throws IllegalStateException when this comes before
     * setup has finished.
     */
    public void launchPurchaseFlow(Activity act, final String sku, int requestCode, final OnIabPurchaseFinishedListener listener,
                                   final String extraData) throws IabAsyncInProgressException {
        answer(() -> {
            if (owned.containsKey(sku)) {
                listener.onIabPurchaseFinished(new IabResult(ALREADY_OWNED), null);
            } else if (paying) {
                Purchase purchase = new Purchase(sku, extraData);
                owned.put(sku, purchase);
                listener.onIabPurchaseFinished(new IabResult(OK), purchase);
            } else {
                listener.onIabPurchaseFinished(new IabResult(USER_CANCELLED), null);
            }
        });
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) throws IabAsyncInProgressException {
        answer(() -> listener.onConsumeFinished(purchase,
                new IabResult(owned.remove(purchase.getSku()) != null ? OK : NOT_OWNED)));
    }

    /** The stand-in's flow opens no store screen, so no activity result is the helper's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() throws IabAsyncInProgressException {
        if (busy) {
            throw new IabAsyncInProgressException();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /** Posts a call's answer to the main looper; the helper is busy until the answer has run. */
    private void answer(final Runnable reply) throws IabAsyncInProgressException {
        if (busy) {
            throw new IabAsyncInProgressException();
        }
        busy = true;
        handler.post(() -> {
            busy = false;
            reply.run();
        });
    }

    public static class IabAsyncInProgressException extends Exception {
        IabAsyncInProgressException() {
            super("the helper still waits for an earlier call's answer");
        }
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }
}
