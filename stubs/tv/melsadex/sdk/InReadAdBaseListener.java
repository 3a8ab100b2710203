// Stand-in for tv.melsadex.sdk.InReadAdBaseListener (the in-read video ad SDK): callbacks of an in-read ad request, T being what a filled request hands over.
package tv.melsadex.sdk;

public interface InReadAdBaseListener<T> {
    void onAdReceived(T ad, AdRatio adRatio);

    void onAdRatioUpdate(AdRatio adRatio);

    void adOpportunityTrackerView(AdOpportunityTrackerView trackerView);

    void onAdError(int code, String description);

    void onFailToReceiveAd(String failReason);
}
