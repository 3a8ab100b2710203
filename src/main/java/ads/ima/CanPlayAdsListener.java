/*
 * Callback that receives whether ads may be played after an entitlement check.
 */
package ads.ima;

public interface CanPlayAdsListener {
    void onCanPlayAdsResult(boolean z);
}
