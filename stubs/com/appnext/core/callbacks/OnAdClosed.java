// Stand-in for the Appnext SDK's callback interface com.appnext.core.callbacks.OnAdClosed.
package com.appnext.core.callbacks;

public interface OnAdClosed {
    void onAdClosed();
}
