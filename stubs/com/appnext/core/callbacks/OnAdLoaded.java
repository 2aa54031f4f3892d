// Stand-in for the Appnext SDK's callback interface com.appnext.core.callbacks.OnAdLoaded.
package com.appnext.core.callbacks;

public interface OnAdLoaded {
    void adLoaded(String creative);
}
