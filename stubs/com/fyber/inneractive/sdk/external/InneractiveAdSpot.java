// Stand-in for the Inneractive (Fyber) SDK's com.fyber.inneractive.sdk.external.InneractiveAdSpot.
package com.fyber.inneractive.sdk.external;

public interface InneractiveAdSpot {

    interface RequestListener {
        void onInneractiveSuccessfulAdRequest(InneractiveAdSpot spot);

        void onInneractiveFailedAdRequest(InneractiveAdSpot spot, InneractiveErrorCode errorCode);
    }

    void addUnitController(InneractiveAdViewUnitController controller);

    void setRequestListener(RequestListener listener);

    void requestAd(InneractiveAdRequest request);

    Object getSelectedUnitController();
}
