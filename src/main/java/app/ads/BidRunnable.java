/*
 * Fires one HTTP request at a notice URL chosen from the win and loss URLs stored on the holder.
 */
package app.ads;

import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one auction notice of a holder's bid: the win notice (nurl) for "success", the loss notice
 * (lurl) otherwise. Runs on its own thread; a failure is only logged.
 */
class BidRunnable implements Runnable {
    final InterstitialBidManager.InterstitialHolder owner;
    final String result;

    BidRunnable(InterstitialBidManager.InterstitialHolder owner, String result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        // Any result other than exactly "success", including null, selects the loss URL.
        String noticeUrl = "success".equals(result) ? owner.winNoticeUrl : owner.lossNoticeUrl;
        // A null or empty URL means there is no notice to send, so it is only logged.
        if (TextUtils.isEmpty(noticeUrl)) {
            AdLog.debug("facebook bidding " + result + " notice url is empty!");
            return;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(noticeUrl).openConnection();
            // The 30 second connect and read timeouts bound how long this thread can wait.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            // Asking for the response code is what sends the request (a GET by default) and waits
            // for its status; the body is never read.
            AdLog.debug("facebook bidding " + result + " notice: " + connection.getResponseCode());
        } catch (Exception e) {
            AdLog.error(e);
        } finally {
            if (connection != null) {
                // Runs in finally, so the connection is released whether or not the request
                // succeeded.
                connection.disconnect();
            }
        }
    }
}
