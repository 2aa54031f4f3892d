// Stand-in for the Appnext SDK's com.appnext.appnextsdk.API.Native: only the version is read.
package com.appnext.appnextsdk.API;

import android.content.Context;

public class Native {

    public Native(Context context, String placementId) {
    }

    public String getVID() {
        return "stand-in";
    }
}
