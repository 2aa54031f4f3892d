package com.common.util;

/**
 * Stand-in for the in-app billing helper's result: the store's response code (0 = OK).
 */
public class IabResult {

    private final int response;

    IabResult(int response) {
        this.response = response;
    }

    public int getResponse() {
        return response;
    }

    public boolean isSuccess() {
        return response == IabHelper.OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "response " + response;
    }
}
