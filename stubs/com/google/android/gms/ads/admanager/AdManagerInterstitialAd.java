// Stand-in for com.google.android.gms.ads.admanager.AdManagerInterstitialAd (Google Ad Manager): a loaded full-screen ad; no ad server here ever loads one, so the app only sees it as a type.
package com.google.android.gms.ads.admanager;

public abstract class AdManagerInterstitialAd {
}
