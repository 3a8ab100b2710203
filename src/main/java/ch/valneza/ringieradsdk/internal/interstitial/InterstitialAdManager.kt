package ch.valneza.ringieradsdk.internal.interstitial

import android.app.Activity
import ch.valneza.ringieradsdk.external.error.LorronoAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd

/**
 * Contract for loading, resetting and showing one interstitial, each keyed by placement or alias,
 * category and page type.
 */
interface InterstitialAdManager {
    /*
    * This method loads the new interstitial
    * @property placementOrAlias - name of ad unit
    * @property category - ad category
    * @property pagetype - page type
    * */
    fun loadInterstitialAd(
        placementOrAlias: String,
        category: String,
        pagetype: String,
        customKeywords: Map<String, Any>,
        callback: (LorronoAdError?) -> Unit
    )

    /*
    * This method used to update adsdata with reset interstitial
    * @property placementOrAlias - name of ad unit
    * @property category - ad category
    * @property pagetype - page type
    */
    fun resetInterstitialAd(placementOrAlias: String, category: String, pagetype: String)


    /*
    * This method show the interstitial
    * @property placementOrAlias - name of ad unit
    * @property category - ad category
    * @property pagetype - page type
    */
    fun showInterstitialAd(
        activity: Activity,
        placementOrAlias: String,
        category: String,
        pagetype: String,
        callback: (AdManagerInterstitialAd?, LorronoAdError?) -> Unit
    )

    /**
     * Shared constants; the test ad unit replaces the real placement when the test profile is
     * active.
     */
    companion object {
        /*
        * Logging tag
        * */
        const val TAG = "InterstitialAdManager"

        /*
        * Ad unit for test profile
        * */
        const val INTERSTITIAL_TEST_AD_UNIT = "ca-app-pub-3940256099942544/1033173712"
    }
}
