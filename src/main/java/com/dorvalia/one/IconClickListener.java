/*
 * Callback for floating-icon clicks; showIcon takes an implementation and expects onIconClick.
 */
package com.dorvalia.one;

import app.ads.ClickCallback;

public interface IconClickListener extends ClickCallback {
    /**
     * icon被点击时回调
     */
    @Override
    void onIconClick();
}
