package app.ads

import android.content.Context
import android.view.ViewGroup
import app.banner.scroll.ScrollCallback
import app.consent.prefs.ConsentPreferences
import app.ads.sdk.LorronoAdSdk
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
        LorronoAdSdk.getKeywordsProvider().setContext(contextKeywords, correlator)

        LorronoAdSdk.getAudienzzManager().onAcsUrlReceived(acsUrl)
    }

    /**
     * Get the stream params from the SDK.
     */
    @JvmStatic
    fun getGoogleDaiStreamParams(lorronoAdGoogleDAIParams: LorronoAdGoogleDAIParams): Map<String, Any>? {
        // Returns whatever map the SDK builds for the given DAI parameters.
        return LorronoAdSdk.getGoogleDAIBuilder().build(lorronoAdGoogleDAIParams)
    }

    /**
     * Loads the ad config and calls the callback once it is ready.
     */
    @JvmStatic
    fun loadConfig(
        category: String,
        placementOrAlias: String,
        pagetype: String? = null,
        onConfigReadyCallback: (configMap: Map<String, Any>?, error: LorronoAdError?) -> Unit
    ) {
        // The callback gets both the config map and an error, so callers must check the error
        // themselves.
        LorronoAdSdk.getTagManagerConfigProvider().loadConfig(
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
        return LorronoAdSdk.getLorronoAdVideoAdUrlBuilder().fetchAdUrl(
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
        LorronoAdSdk.getPosCounterManager().destroyView(viewId)
    }

    /**
     * Drops the placement counts of the current view, so position counting starts over.
     */
    @JvmStatic
    fun resetPlacementCounter() {
        LorronoAdSdk.getPosCounterManager().reset()
    }

    @JvmStatic
    fun hasConsent(): Boolean {
        return ConsentPreferences.isDebugModeEnabled
    }

    @JvmStatic
    fun isOptedOut(): Boolean {
        return ConsentPreferences.isTestModeEnabled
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
        result: ((LorronoAdError?) -> Unit)?
    ) {
        LorronoAdSdk.getSydaNoController().showBanner(
            context,
            placementOrAlias,
            pagetype,
            category,
            configure,
            result
        )
    }

    /**
     * Deletes the stored OneID email, as on logout.
     */
    @JvmStatic
    fun requestOneIdStatus(completion: ((LorronoAdError?) -> Unit)? = null) {
        LorronoAdSdk.getOneIdManager().deleteEmail(completion)
    }

    /**
     * Logs in a user via OneID.
     */
    @JvmStatic
    fun loginWithOneId(email: String, completion: ((LorronoAdOneIDCompletion?) -> Unit)? = null) {
        LorronoAdSdk.getOneIdManager().setEmail(email, completion)
    }

    /**
     * Identifies the logged-in user to the ads SDK by email, through OneID.
     */
    @JvmStatic
    fun setUserEmail(email: String) {
        loginWithOneId(email)
    }

    /**
     * Drops what the ads SDK knows about the user (the OneID data), as on logout.
     */
    @JvmStatic
    fun flushEvents() {
        requestOneIdStatus()
    }

    @JvmStatic
    fun prefetchAd(placementOrAlias: String?, category: String?, pagetype: String?) {
        LorronoAdSdk.getSydaNoController().prefetchAd(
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
        LorronoAdSdk.getKeywordsProvider().addGlobalKeywords(mapOf(key to value))
    }

    /**
     * Add Keywords List to publisher provided ad keywords
     */
    @JvmStatic
    fun addKeywordList(key: String, values: List<String>) {
        // All values are added under the one key.
        LorronoAdSdk.getKeywordsProvider().addGlobalKeywordsWithList(mapOf(key to values))
    }

    /**
     * Sets the global keywords.
     */
    @JvmStatic
    fun setGlobalKeywords(globalKeywords: Map<String, String>) {
        LorronoAdSdk.getKeywordsProvider().replaceGlobalKeywords(globalKeywords)
    }

    /**
     * Sets the ppid.
     */
    @JvmStatic
    fun setPpid(ppid: String?) {
        LorronoAdSdk.getPpidManager().updatePpid(ppid)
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
        LorronoAdSdk.getSydaNoController().showSydaNo(
            placementOrAlias,
            category,
            pagetype,
            rootLayout,
            height,
            sydaNoClickListener
        )
    }

    /**
     * Lets the welcome ad of the placement load again, as if it had not been shown today.
     */
    @JvmStatic
    fun resetSydaNo(placementOrAlias: String, category: String, pagetype: String?) {
        LorronoAdSdk.getSydaNoController().resetSydaNo(placementOrAlias, category, pagetype)
    }

    @JvmStatic
    fun initialize(context: Context, configuration: AdsConfiguration) {
        // Later calls return at once and ignore any new configuration.
        if (configured) return

        // The SDK needs the context before the consent preferences and managers below are used.
        LorronoAdSdk.initialize(context, configuration)
        ConsentPreferences.init(context)
        // Set before the managers start, so a failure after this line still blocks any retry.
        configured = true

        LorronoAdSdk.getInitializerManager().start()
        // The remote config source is registered only after the initializer has started.
        LorronoAdSdk.getTagManagerConfigProvider().initConfig(
            configuration.configUrl,
            configuration.platform
        )
        LorronoAdSdk.getOneIdManager().ensureSoftId()
        // OneID and advertising id setup run last, once the config source is known.
        LorronoAdSdk.getAdvertisingIdManager().init()
    }
}
