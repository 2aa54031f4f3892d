// Stand-in for the Appnext SDK's callback interface com.appnext.core.callbacks.OnAdOpened.
package com.appnext.core.callbacks;

public interface OnAdOpened {
    void adOpened();
}
