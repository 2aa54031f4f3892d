// Stand-in for the Google Mobile Ads SDK (AdMob): only the members this app calls. No network use;
// used only as the class literal that keys the request's extras bundle.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
