/*
 * Abstract exit-dialog callback: subclasses implement onExit for leaving and onNo for staying.
 */
package com.dorvalia.one;

import app.ads.AdListener2;

abstract public class ExitListener extends AdListener2 {
    /**
     * 退出
     */
    @Override
    public abstract void onExit();

    /**
     * 不退出
     */
    @Override
    public abstract void onNo();
}
