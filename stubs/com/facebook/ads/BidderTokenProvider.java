// Stand-in for the Audience Network SDK's com.facebook.ads.BidderTokenProvider: the token that
// names this app install in a bid request (here one random token per process).
package com.facebook.ads;

import android.content.Context;

import java.util.UUID;

public class BidderTokenProvider {
    private static final String token = UUID.randomUUID().toString();

    /**
     * The context argument is ignored here.
     */
    public static String getBidderToken(Context context) {
        return token;
    }
}
