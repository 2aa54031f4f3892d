// Stand-in for the Appnext SDK's callback interface com.appnext.core.callbacks.OnVideoEnded.
package com.appnext.core.callbacks;

public interface OnVideoEnded {
    void videoEnded();
}
