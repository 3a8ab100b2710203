// Stand-in for com.google.ads.mediation.admob.AdMobAdapter (Google Mobile Ads SDK): the key under which AdMob network extras are passed in an ad request.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    public static final String AD_JSON_PARAMETER = "adJson";
}
