package app.ads;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.appnext.core.callbacks.OnVideoEnded;

/**
 * Every Appnext full-screen callback in one type, so one object can be set as each of them.
 */
interface AppnextAdCallbacks extends OnAdLoaded, OnAdOpened, OnAdClicked, OnAdClosed, OnAdError, OnVideoEnded {
}
