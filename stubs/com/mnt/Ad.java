// Stand-in for the Batmobi SDK's native ad com.mnt.Ad: text only; it has no icon or creative
// images to give (no URL is made up).
package com.mnt;

import java.util.ArrayList;
import java.util.List;

public class Ad {
    public static final String AD_CREATIVE_SIZE_320X200 = "320x200";

    private final String name;
    private final String description;

    Ad(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return null;
    }

    public List<String> getCreatives(String size) {
        return new ArrayList<String>();
    }
}
