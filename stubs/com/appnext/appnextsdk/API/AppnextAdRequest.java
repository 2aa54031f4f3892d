// Stand-in for the Appnext SDK's native-API request com.appnext.appnextsdk.API.AppnextAdRequest.
package com.appnext.appnextsdk.API;

public class AppnextAdRequest {
    int count = 1;

    public AppnextAdRequest setCount(int count) {
        this.count = count;
        return this;
    }
}
