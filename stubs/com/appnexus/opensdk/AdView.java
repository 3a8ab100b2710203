// Stand-in for com.appnexus.opensdk.AdView (Xandr/AppNexus SDK): an ad slot view; with no ad server here, each loadAd reports no fill (UNABLE_TO_FILL) to its listener on the main thread.
package com.appnexus.opensdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the Xandr SDK, nothing is ever requested or shown, so custom keywords, member id and
 * click-through action are stored but never read, getAdResponseInfo stays null and the creative
 * width and height are always 0.
 */
public abstract class AdView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, List<String>> customKeywords = new LinkedHashMap<>();
    private AdListener adListener;
    private String placementID;
    private String inventoryCode;
    private int memberID;
    private ANClickThroughAction clickThroughAction = ANClickThroughAction.OPEN_SDK_BROWSER;
    private ANAdResponseInfo adResponseInfo;

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) { this.adListener = listener; }

    public void setPlacementID(String placementID) { this.placementID = placementID; }

    public String getPlacementID() { return placementID; }

    public void setInventoryCodeAndMemberID(int memberID, String inventoryCode) {
        this.memberID = memberID;
        this.inventoryCode = inventoryCode;
    }

    public void setClickThroughAction(ANClickThroughAction action) { this.clickThroughAction = action; }

    public void addCustomKeywords(String key, String value) {
        List<String> values = customKeywords.get(key);
        if (values == null) {
            values = new ArrayList<>();
            customKeywords.put(key, values);
        }
        values.add(value);
    }

    public ANAdResponseInfo getAdResponseInfo() { return adResponseInfo; }

    public int getCreativeWidth() { return 0; }

    public int getCreativeHeight() { return 0; }

    public boolean loadAd() {
        if (placementID == null && inventoryCode == null) {
            return false;
        }
        final AdListener listener = adListener;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onAdRequestFailed(this, ResultCode.getNewInstance(ResultCode.UNABLE_TO_FILL));
            }
        });
        return true;
    }

    public void activityOnPause() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void activityOnResume() {
    }

    public void destroy() {
        activityOnDestroy();
    }

    public void activityOnDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        adListener = null;
    }
}
