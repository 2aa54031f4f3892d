package com.dorvalia.one;

import app.ads.AdCallback;

/**
 * The game's ad listener, set through SDKAgent.setAdListener.
 */
public abstract class AdListener extends AdCallback {
}
