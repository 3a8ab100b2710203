// Stand-in for com.google.android.gms.ads.admanager.AdManagerAdView (Google Ad Manager): a banner slot; with no ad server here, each loadAd reports no fill (ERROR_CODE_NO_FILL) to its listener on the main thread.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

public final class AdManagerAdView extends ViewGroup {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private AdSize[] adSizes = new AdSize[0];
    private String adUnitId;
    private AdManagerAdRequest lastRequest;
    private boolean paused;
    private boolean destroyed;

    public AdManagerAdView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }

    public void setAdListener(AdListener listener) { this.adListener = listener; }

    public AdListener getAdListener() { return adListener; }

    /**
     * Keeps whatever id comes last, unlike the Google SDK, which throws IllegalStateException when
     * the ad unit ID is set a second time.
     */
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public String getAdUnitId() { return adUnitId; }

    public void setAdSize(AdSize adSize) { this.adSizes = new AdSize[] {adSize}; }

    public void setAdSizes(AdSize... sizes) { this.adSizes = sizes.clone(); }

    public AdSize getAdSize() { return adSizes.length == 0 ? null : adSizes[0]; }

    public ResponseInfo getResponseInfo() { return null; }

    public void loadAd(AdManagerAdRequest request) {
        if (destroyed) return;
        lastRequest = request;
        mainHandler.post(() -> {
            AdListener listener = adListener;
            if (listener != null && !destroyed) {
                listener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", AdRequest.ERROR_DOMAIN, null, null));
            }
        });
    }

    public void pause() { paused = true; }

    public void resume() { paused = false; }

    public void destroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
        removeAllViews();
    }
}
