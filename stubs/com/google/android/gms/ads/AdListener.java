// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK): ad view callbacks; as in the SDK each one does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {}

    public void onAdClosed() {}

    public void onAdFailedToLoad(LoadAdError adError) {}

    public void onAdLoaded() {}

    public void onAdOpened() {}
}
