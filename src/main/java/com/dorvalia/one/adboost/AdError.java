/*
 * Fixed load-failure reasons. The private constructor allows only NO_FILL and NETWORK_ERROR, so
 * identity comparison works, and listeners receive the getErrorMessage text.
 */
package com.dorvalia.one.adboost;

/**
 * Why a self ad could not be loaded.
 */
public class AdError {
	public static final AdError NO_FILL = new AdError("No Fill");
	public static final AdError NETWORK_ERROR = new AdError("Network Error");

	private final String errorMessage;

	private AdError(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
