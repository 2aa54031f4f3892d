/*
 * A plain holder of an ad's network name and type, with public fields and a no-argument
 * constructor next to the full one.
 */
package com.dorvalia.one.ads.model;

/**
 * An ad by network name and type ("banner", "interstitial", "native", "video").
 */
public class AdBase {

    public String name;
    public String type;

    public AdBase() {
    }

    public AdBase(String name, String type) {
        this.name = name;
        this.type = type;
    }
}
