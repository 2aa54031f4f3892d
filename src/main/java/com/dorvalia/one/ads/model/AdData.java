/*
 * Adds to AdBase the ad id, the page, a layer name and the AdLayer list, all public and left unset
 * by both constructors.
 */
package com.dorvalia.one.ads.model;

import java.util.List;

import app.ads.AdLayer;

/**
 * One configured ad: network, type, id, the page it is shown on and the layered ids of a native.
 */
public class AdData extends AdBase {

    public String adId;
    public String page;
    public String layerName;
    public List<AdLayer> adIds;

    public AdData() {
    }

    public AdData(String name, String type) {
        super(name, type);
    }
}
