// Stand-in for the Audience Network SDK's com.facebook.ads.Ad: what every ad object is.
package com.facebook.ads;

public interface Ad {
}
