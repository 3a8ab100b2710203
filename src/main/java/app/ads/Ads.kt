package app.ads

import android.content.Context
import android.view.ViewGroup
import app.banner.scroll.ScrollCallback
import app.consent.prefs.ConsentPreferences
import app.ads.sdk.AdSdk
import ads.vast.AdEndpoint
import ch.valneza.ringieradsdk.external.ads.banner.LorronoAdBannerView
import ch.valneza.ringieradsdk.external.error.LorronoAdError
import ch.valneza.ringieradsdk.external.models.LorronoAdGoogleDAIParams
import ch.valneza.ringieradsdk.external.models.LorronoAdOneIDCompletion
import ch.valneza.ringieradsdk.external.models.LorronoAdVideoUrlParams

/**
 * This class handles the start and cleanup process of the Ads SDK.
 */
object LorronoAds {

    /**
     * Only configUrl is required; platform defaults to the Android mobile app value.
     */
    data class AdsConfiguration(
        val configAssetPath: String? = null,
        val shouldLogToConsole: Boolean = false,
        val configUrl: String,
        val platform: String = "MobileAppAndroid"
    )

    /**
     * Guards initialize so the SDK is started at most once per process.
     */
    private var configured = false

    /**
     * Sets the context keywords and the ACS url.
     */
    @JvmStatic
    fun setup(contextKeywords: Map<String, String>, correlator: String?, acsUrl: String?) {
        // The correlator may be null; it is passed through with the keywords unchanged.
        AdSdk.keywordsProvider.setKeywords(contextKeywords, correlator)

        AdSdk.audienzzManager.setAcsUrl(acsUrl)
    }

    /**
     * Get the stream params from the SDK.
     */
    @JvmStatic
    fun getGoogleDaiStreamParams(lorronoAdGoogleDAIParams: LorronoAdGoogleDAIParams): Map<String, Any> {
        // Returns whatever map the SDK builds for the given DAI parameters.
        return AdSdk.googleDAIBuilder.build(lorronoAdGoogleDAIParams)
    }

    /**
     * Loads the ad config and calls the callback once it is ready.
     */
    @JvmStatic
    fun loadConfig(
        category: String,
        placementOrAlias: String,
        pagetype: String? = null,
        onConfigReadyCallback: (configMap: Map<String, Any>, error: LorronoAdError) -> Unit
    ) {
        // The callback gets both the config map and an error, so callers must check the error
        // themselves.
        AdSdk.tagManagerConfigProvider.fetchConfig(
            category,
            placementOrAlias,
            pagetype,
            onConfigReadyCallback
        )
    }

    /**
     * Fetches the Ad url from the SDK.
     */
    @JvmStatic
    fun getVideoUrl(lorronoAdVideoUrlParams: LorronoAdVideoUrlParams): String? {
        // The builder's result is cast safely, so any non-String result comes back as null.
        return AdSdk.videoAdUrlBuilder.fetchAdUrl(
            lorronoAdVideoUrlParams,
            AdEndpoint.ENDPOINT_VMAP_PARAM
        ) as? String
    }

    /**
     * Cleans up the resources of the given view.
     */
    @JvmStatic
    fun destroyView(viewId: String) {
        // Use the same view id that was used when the view was registered with the counter.
        AdSdk.posCounterManager.destroyView(viewId)
    }

    @JvmStatic
    fun hasConsent(): Boolean {
        return ConsentPreferences.isDebugModeEnabled()
    }

    @JvmStatic
    fun isOptedOut(): Boolean {
        return ConsentPreferences.isTestModeEnabled()
    }

    /**
     * Shows an ad banner.
     */
    @JvmStatic
    fun showBanner(
        context: Context,
        placementOrAlias: String,
        category: String,
        pagetype: String?,
        configure: ((LorronoAdBannerView) -> Unit)?,
        result: ((LorronoAdError) -> Unit)?
    ) {
        AdSdk.sydaNoController.showBanner(
            context,
            placementOrAlias,
            pagetype,
            category,
            configure,
            result
        )
    }

    /**
     * Requests the OneID login status.
     */
    @JvmStatic
    fun requestOneIdStatus(completion: ((LorronoAdError) -> Unit)? = null) {
        AdSdk.oneIdManager.requestStatus(completion)
    }

    /**
     * Logs in a user via OneID.
     */
    @JvmStatic
    fun loginWithOneId(email: String, completion: ((LorronoAdOneIDCompletion) -> Unit)? = null) {
        AdSdk.oneIdManager.login(email, completion)
    }

    @JvmStatic
    fun prefetchAd(placementOrAlias: String?, category: String?, pagetype: String?) {
        AdSdk.sydaNoController.prefetchAd(
            placementOrAlias,
            category,
            pagetype
        )
    }

    /**
     * Enables or disables debug mode.
     */
    @JvmStatic
    fun setDebugMode(isDebugMode: Boolean) {
        ConsentPreferences.setDebugModeEnabled(isDebugMode)
    }

    /**
     * Add Keywords to publisher provided ad keywords
     */
    @JvmStatic
    fun addKeyword(key: String, value: String) {
        // Wraps the single pair in a map so it reuses the bulk keyword call.
        AdSdk.keywordsProvider.addKeywords(mapOf(key to value))
    }

    /**
     * Add Keywords List to publisher provided ad keywords
     */
    @JvmStatic
    fun addKeywordList(key: String, values: List<String>) {
        // All values are added under the one key.
        AdSdk.keywordsProvider.addKeywordsWithList(mapOf(key to values))
    }

    /**
     * Sets the global keywords.
     */
    @JvmStatic
    fun setGlobalKeywords(globalKeywords: Map<String, String>) {
        AdSdk.keywordsProvider.setGlobalKeywords(globalKeywords)
    }

    /**
     * Sets the ppid.
     */
    @JvmStatic
    fun setPpid(ppid: String?) {
        AdSdk.ppidManager.setPpid(ppid)
    }

    /**
     * Shows a welcome ad.
     */
    @JvmStatic
    fun showSydaNo(
        placementOrAlias: String,
        category: String,
        pagetype: String?,
        height: Int?,
        rootLayout: ViewGroup,
        sydaNoClickListener: ScrollCallback?
    ) {
        // Height may be null; it is passed to the controller as given.
        AdSdk.sydaNoController.showSydaNo(
            placementOrAlias,
            category,
            pagetype,
            rootLayout,
            height,
            sydaNoClickListener
        )
    }

    @JvmStatic
    fun initialize(context: Context, configuration: AdsConfiguration) {
        // Later calls return at once and ignore any new configuration.
        if (configured) return

        // The SDK needs the context before the consent preferences and managers below are used.
        AdSdk.initialize(context, configuration)
        ConsentPreferences.init(context)
        // Set before the managers start, so a failure after this line still blocks any retry.
        configured = true

        AdSdk.initializerManager.start()
        // The remote config source is registered only after the initializer has started.
        AdSdk.tagManagerConfigProvider.setConfig(
            configuration.configUrl,
            configuration.platform
        )
        AdSdk.oneIdManager.init()
        // OneID and advertising id setup run last, once the config source is known.
        AdSdk.advertisingIdManager.init()
    }
}
