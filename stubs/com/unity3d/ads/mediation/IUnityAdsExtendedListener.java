// Stand-in for the Unity Ads SDK's com.unity3d.ads.mediation.IUnityAdsExtendedListener.
package com.unity3d.ads.mediation;

import com.unity3d.ads.IUnityAdsListener;

public interface IUnityAdsExtendedListener extends IUnityAdsListener {
    void onUnityAdsClick(String placementId);
}
