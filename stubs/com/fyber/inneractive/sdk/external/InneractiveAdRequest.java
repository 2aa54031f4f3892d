// Stand-in for the Inneractive (Fyber) SDK's com.fyber.inneractive.sdk.external.InneractiveAdRequest.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdRequest {
    final String spotId;

    public InneractiveAdRequest(String spotId) {
        this.spotId = spotId;
    }
}
