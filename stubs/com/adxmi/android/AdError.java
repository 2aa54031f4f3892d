// Stand-in for the Adxmi SDK's com.adxmi.android.AdError.
package com.adxmi.android;

public class AdError {
    private final int code;
    private final String message;

    AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
