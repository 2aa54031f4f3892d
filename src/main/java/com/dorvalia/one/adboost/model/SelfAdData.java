/*
 * Plain data holder whose fields are filled from the self-ad data; its only behaviour is picking a
 * random image of a given kind.
 */
package com.dorvalia.one.adboost.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * One self ad of the self-ad data: where it shows (type and page), what it shows and where a
 * click leads. It travels to AdActivity as an Intent extra.
 */
public class SelfAdData implements Serializable {
	public String type;
	/** Empty for every page. */
	public String page;
	/** The image that was shown, as reported with the ad's events. */
	public String res;
	public String icon;
	public String iconurl;
	public String pkgname;
	public String title;
	public String sdesc;
	public String ldesc;
	/** Market or web link; empty opens the market page of pkgname. */
	public String link;
	/** Offer task type: 1 install, 2 follow. */
	public int tasktype;
	/** Feature key of an offer task, as the game names it. */
	public String feature;
	public int coins;
	/**
	 * Starts empty, so getRandomImageByType returns null rather than failing when no images were
	 * set.
	 */
	public List<SelfImageInfo> images = new ArrayList<SelfImageInfo>();

	/**
	 * Collects the images whose type equals imageType, then picks one uniformly; with two "l"
	 * images, each comes back half the time. imageType must not be null, since equals is called on
	 * it.
	 */
	public SelfImageInfo getRandomImageByType(String imageType) {
		List<SelfImageInfo> found = new ArrayList<SelfImageInfo>();
		for (SelfImageInfo image : images) {
			if (imageType.equals(image.type)) {
				found.add(image);
			}
		}
		return found.isEmpty() ? null : found.get(new Random().nextInt(found.size()));
	}
}
