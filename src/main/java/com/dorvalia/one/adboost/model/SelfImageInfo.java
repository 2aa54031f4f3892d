/*
 * A plain serializable pair of image path and kind, kept inside SelfAdData so it can travel in an
 * Intent.
 */
package com.dorvalia.one.adboost.model;

import java.io.Serializable;

/**
 * One image of a self ad: its path (relative to AdTimer.imageBaseUrl) and its kind, "l" for
 * landscape or "p" for portrait.
 */
public class SelfImageInfo implements Serializable {
	public String imgurl;
	public String type;
}
