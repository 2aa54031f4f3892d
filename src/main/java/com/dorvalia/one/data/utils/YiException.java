/*
 * A checked exception that carries only a message and adds nothing to Exception.
 */
package com.dorvalia.one.data.utils;

/**
 * An analytics event that breaks the tracking rules (see DataAgent.trackEvent).
 */
public class YiException extends Exception {

    public YiException(String message) {
        super(message);
    }
}
