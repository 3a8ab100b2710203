// Stand-in for com.google.android.gms.cast.VastAdsRequest: TODO-DESC
package com.google.android.gms.cast;

public class VastAdsRequest {}
