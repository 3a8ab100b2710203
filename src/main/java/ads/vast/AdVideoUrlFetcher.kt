package ads.vast

import android.net.Uri
import app.consent.prefs.ConsentPreferences
import app.ads.logging.AdLogger
import app.util2.buildPlacementKey
import app.util2.findModule
import app.util2.findModuleForPlacement
import app.util2.flattenParams
import app.util2.joinWithoutWhitespace
import app.util2.resolvePlacementAlias
import app.util2.toMapOrEmpty
import app.util2.toQueryString
import ads.config.AdConfigProvider
import ads.config.adConfig
import ads.config.isEnabled
import ads.config.platform
import ads.config.AdConfigProvider.AdConfigListener
import ads.targeting.KeywordTargeting
import advertising.AdvertisingIdManager
import ppid.PpidManager
import ch.valneza.ringieradsdk.external.error.LorronoAdError
import ch.valneza.ringieradsdk.external.models.LorronoAdConfigCompletion
import ch.valneza.ringieradsdk.external.models.LorronoAdVastCompletion
import ch.valneza.ringieradsdk.external.models.LorronoAdVideoUrlParams
import ch.valneza.ringieradsdk.internal.data.entities.models.KeywordParameters
import ch.valneza.ringieradsdk.internal.data.network.models.SettingsModule

/**
 * Builds VAST / SSAI / VMAP video ad URLs from ad config and keyword targeting.
 */
class AdVideoUrlFetcher(
    private val tagManagerConfigProvider: AdConfigProvider,
    private val keywordsProvider: KeywordTargeting,
    private val advertisingIdManager: AdvertisingIdManager,
    private val ppidManager: PpidManager,
) {

    /**
     * These fields are set by resolveAdUrl and read by the build methods, so concurrent fetches on
     * one instance can overwrite each other's values.
     */
    private var configName = ""
    private var appId = ""
    private var bundleId = ""
    private var memberId = ""
    private var endpointUrl = ""
    private var placementOrAlias = ""

    /**
     * GDPR consent parameters appended to the ad URLs.
     */
    private val gdprParams: Map<String, String>
        get() = mapOf(
            "gdpr" to ConsentPreferences.gdprApplies.toString(),
            "gdpr_consent" to ConsentPreferences.tcString
        )

    private fun buildVastUrl(
        lorronoAdVideoUrlParams: LorronoAdVideoUrlParams,
        keywords: Map<String, Any>,
        endpointParam: AdEndpoint,
    ): String {

        val urlBuilder = Uri.parse(endpointUrl).buildUpon()
        urlBuilder.appendQueryParameter(
            "inv_code",
            tagManagerConfigProvider.adConfig.buildPlacementKey(
                placementOrAlias,
                lorronoAdVideoUrlParams.contextId.orEmpty(),
            ),
        )
        urlBuilder.appendQueryParameter("member", memberId)
        urlBuilder.appendQueryParameter("psa", "0")
        urlBuilder.appendQueryParameter("st", "mobile_app")
        urlBuilder.appendQueryParameter("appid", appId)
        lorronoAdVideoUrlParams.duration?.let {
            // The duration is truncated to whole units, for example 29.9 becomes "29".
            urlBuilder.appendQueryParameter("duration", it.toInt().toString())
        }
        urlBuilder.appendQueryParameter("ppid", ppidManager.getPpid())
        urlBuilder.appendQueryParameter("ifa_type", "aaid")
        urlBuilder.appendQueryParameter("ifa", advertisingIdManager.advertisingId)
        // Uses the part of the config name before the first underscore, for example "abc_de" gives
        // "abc".
        urlBuilder.appendQueryParameter("kw_publisher", configName.split(Regex("_")).firstOrNull())
        // When contextId is null, string interpolation writes the literal "null", for example
        // "android_null".
        urlBuilder.appendQueryParameter("kw_section", "${tagManagerConfigProvider.platform}_${lorronoAdVideoUrlParams.contextId}")
        urlBuilder.appendQueryParameter("kw_platform", tagManagerConfigProvider.platform)
        urlBuilder.appendQueryParameter("kw_format", placementOrAlias)

        gdprParams.forEach { (key, value) ->
            urlBuilder.appendQueryParameter(key, value)
        }
        // Values that are neither strings nor lists are skipped, and list items that are not
        // strings are dropped.
        keywords.forEach { (key, value) ->
            when (value) {
                is String -> urlBuilder.appendQueryParameter("kw_$key", value)
                is List<*> -> urlBuilder.appendQueryParameter("kw_$key", value.filterIsInstance<String>().joinWithoutWhitespace())
            }
        }

        if (endpointParam == AdEndpoint.ENDPOINT_SSAI_PARAM)
            AdLogger.debug("Xandr SSAI VAST URL: ${urlBuilder.build()}")
        else
            AdLogger.debug("Xandr Normal VAST URL: ${urlBuilder.build()}")

        return urlBuilder.build().toString()
    }

    /**
     * Builds a VMAP URL with the given parameters.
     *
     * @param lorronoAdVideoUrlParams The parameters for building the VMAP URL.
     * @param keywords The map of keywords to be added as query parameters.
     * @return The constructed VMAP URL string.
     */
    private fun buildVmapUrl(
        lorronoAdVideoUrlParams: LorronoAdVideoUrlParams,
        keywords: Map<String, Any>,
    ): String {
        val urlBuilder = Uri.parse(endpointUrl).buildUpon()
        urlBuilder.appendQueryParameter("publisher", configName.split(Regex("_")).firstOrNull())
        // Uses the part after the last underscore, for example "abc_de" gives "de"; a name without
        // an underscore is used whole for both fields.
        urlBuilder.appendQueryParameter("language", configName.split(Regex("_")).lastOrNull())
        urlBuilder.appendQueryParameter("platform", tagManagerConfigProvider.platform)
        urlBuilder.appendQueryParameter("channel", lorronoAdVideoUrlParams.contextId)
        urlBuilder.appendQueryParameter("formats", lorronoAdVideoUrlParams.formats?.joinToString(","))
        urlBuilder.appendQueryParameter("t", keywords.toQueryString())
        urlBuilder.appendQueryParameter("adbreaks", lorronoAdVideoUrlParams.adBreaks)
        lorronoAdVideoUrlParams.duration?.let {
            it.toInt()
            // This writes the raw duration, for example 29.9 stays "29.9", unlike the truncated
            // value in the VAST URL.
            urlBuilder.appendQueryParameter("duration", lorronoAdVideoUrlParams.duration.toString())
        }
        urlBuilder.appendQueryParameter("appid", appId)
        urlBuilder.appendQueryParameter("st", "mobile_app")
        urlBuilder.appendQueryParameter("vtype", lorronoAdVideoUrlParams.vType)
        urlBuilder.appendQueryParameter("ppid", ppidManager.getPpid())
        urlBuilder.appendQueryParameter("ifa_type", "aaid")
        urlBuilder.appendQueryParameter("ifa", advertisingIdManager.advertisingId)
        gdprParams.forEach { (key, value) ->
            urlBuilder.appendQueryParameter(key, value)
        }

        AdLogger.debug("Xandr VMAP url: $urlBuilder")
        return urlBuilder.build().toString()
    }

    /**
     * Retrieves the appropriate endpoint URI based on the provided parameter type.
     *
     * @param endpointParam The type of endpoint to be retrieved (VAST, SSAI, or VMAP).
     * @param moduleSettings The module settings containing endpoint configurations.
     * @return The URI string of the selected endpoint, or null if not available.
     */
    private fun getEndpointFor(
        endpointParam: AdEndpoint,
        moduleSettings: SettingsModule?,
    ): String? {
        return when (endpointParam) {
            AdEndpoint.ENDPOINT_VAST_PARAM -> moduleSettings?.vastEndpoint
            AdEndpoint.ENDPOINT_SSAI_PARAM -> moduleSettings?.ssaiEndpoint
            AdEndpoint.ENDPOINT_VMAP_PARAM -> moduleSettings?.vmapEndpoint
        }
    }

    /**
     * Builds the ad URL for the given endpoint from the current configuration.
     *
     * @param lorronoAdVideoUrlParams The ad content parameters.
     * @param endpointParam The endpoint type parameter.
     * @return The URL, or null if no endpoint is available.
     */
    private fun resolveAdUrl(
        lorronoAdVideoUrlParams: LorronoAdVideoUrlParams,
        endpointParam: AdEndpoint,
    ): Any? {
        val data = tagManagerConfigProvider.adConfig
        // A missing config gives an empty name, so the publisher and language derived from it are
        // built from an empty string.
        configName = data?.name ?: ""

        val adFormatsPlacement = tagManagerConfigProvider.getPlacements(lorronoAdVideoUrlParams.contextId.orEmpty())

        // Find module settings based on endpoint type
        val moduleSettings: SettingsModule? = if (endpointParam == AdEndpoint.ENDPOINT_VMAP_PARAM) {
            // For VMAP: use formats parameter to find the module
            val formatKey = lorronoAdVideoUrlParams.formats?.firstOrNull { format ->
                data?.findModuleForPlacement(format, adFormatsPlacement, lorronoAdVideoUrlParams.pagetype) != null
            }
            // With no formats, or none matching a placement module, the "AppNexus" module is
            // looked up instead; data may be null here.
            if (formatKey.isNullOrEmpty()) {
                // Fallback to "AppNexus" module if no format matches
                data.findModule("AppNexus")
            } else {
                data?.findModuleForPlacement(formatKey, adFormatsPlacement, lorronoAdVideoUrlParams.pagetype)
            }
        } else {
            // Only VAST and SSAI resolve placementOrAlias; VMAP keeps the value left by any
            // earlier call on this instance.
            placementOrAlias = adFormatsPlacement.resolvePlacementAlias(
                lorronoAdVideoUrlParams.placementOrAlias.orEmpty(),
                lorronoAdVideoUrlParams.pagetype
            )
            data?.findModuleForPlacement(placementOrAlias, adFormatsPlacement)
        }

        // Returns null when the chosen module has no endpoint for this type, before any app id,
        // member id or keyword work is done.
        endpointUrl = getEndpointFor(endpointParam, moduleSettings) ?: return null

        appId = data?.appId.orEmpty()
        bundleId = data?.bundleId.orEmpty()
        // Falls back to networkId when memberId is null, and to an empty string when both are
        // missing.
        memberId = moduleSettings?.memberId ?: moduleSettings?.networkId.orEmpty()

        val adKeywordTargeting = KeywordParameters(
            placement = placementOrAlias,
            channel = lorronoAdVideoUrlParams.contextId,
            customKeywords = lorronoAdVideoUrlParams.customKeywords.flattenParams(),
            isForUrl = true,
        )

        val keywords = keywordsProvider.buildKeywords(adKeywordTargeting).toMutableMap()
        // "hasppid" is removed because the URL already carries the ppid itself as its own
        // parameter.
        keywords.remove("hasppid")

        // If alias resolution gave nothing, the raw placement is used, but only after the keywords
        // were built from the empty value.
        if (placementOrAlias.isEmpty()) placementOrAlias = lorronoAdVideoUrlParams.placementOrAlias.orEmpty()

        // A configured endpoint can still be an empty string; that is treated the same as having
        // none, so no URL is built.
        if (endpointUrl.isEmpty()) return null

        return when (endpointParam) {
            AdEndpoint.ENDPOINT_VAST_PARAM, AdEndpoint.ENDPOINT_SSAI_PARAM ->
                buildVastUrl(lorronoAdVideoUrlParams, keywords, endpointParam)
            AdEndpoint.ENDPOINT_VMAP_PARAM ->
                buildVmapUrl(lorronoAdVideoUrlParams, keywords)
        }
    }


    /**
     * Fetches and builds the ad video URL based on provided parameters.
     *
     * If the config is ready, the URL is built immediately and returned (and also passed to the
     * completion-style callback if provided). If the config is not ready, a one-shot callback is
     * registered and the provided listener is invoked once the config is available (or an error occurs),
     * after which the callback is removed.
     *
     * When [asMap] is `false`, [callback] is non-null, and the URL was created, it is delivered as
     * [LorronoAdVastCompletion.url]; conversion through [Map] is skipped. When [asMap] is `true`, the
     * URL is delivered via [LorronoAdVastCompletion.asMap] instead.
     *
     * @param lorronoAdVideoUrlParams The ad content parameters (e.g. keywords, contextId, placement, etc.).
     * @param endpointParam Determines which endpoint to use.
     * @param callback Optional callback for async result. Invoked synchronously when config is already ready,
     * or asynchronously when the config becomes available.
     * @param asMap When true, the result is delivered via [LorronoAdVastCompletion.asMap]; [LorronoAdVastCompletion.url] remains null.
     * When false, the result is delivered via [LorronoAdVastCompletion.url]; [LorronoAdVastCompletion.asMap] remains null.
     * @return When [asMap] is false: the URL [String], or `null` if not yet created. When [asMap] is true: the URL
     * converted to a map, or `null` if not yet created.
     */
    fun fetchAdUrl(
        lorronoAdVideoUrlParams: LorronoAdVideoUrlParams,
        endpointParam: AdEndpoint,
        callback: ((LorronoAdVastCompletion) -> Unit)? = null,
        asMap: Boolean = false,
    ): Any? {
        // Config is ready: build the URL right away
        if (tagManagerConfigProvider.isEnabled) {
            // The result is a String or null, so asMap converts that string through toMapOrEmpty.
            val result = resolveAdUrl(
                lorronoAdVideoUrlParams,
                endpointParam
            )
            // The callback fires synchronously here, before the return value reaches the caller.
            callback?.invoke(
                LorronoAdVastCompletion(
                    url = result.takeIf { !asMap && it is String }?.toString(),
                    dictionary = if (asMap && result != null) result.toMapOrEmpty() else null,
                    error = null
                )
            )
            // Mirrors the callback: the map when asMap is set, otherwise the string, and null when
            // no URL was built.
            return when {
                asMap && result != null -> result.toMapOrEmpty()
                !asMap && result is String -> result
                else -> null
            }
        }

        // Config not ready yet: build the URL once it becomes available
        lateinit var listener: AdConfigListener
        // lateinit lets the listener remove itself after its first event, so it runs at most once.
        listener = object : AdConfigListener {
            override fun onConfigReady(lorronoAdConfigCompletion: LorronoAdConfigCompletion) {
                val result = resolveAdUrl(
                    lorronoAdVideoUrlParams,
                    endpointParam
                )
                callback?.invoke(
                    LorronoAdVastCompletion(
                        url = result.takeIf { !asMap && it is String }?.toString(),
                        dictionary = if (asMap && result != null) result.toMapOrEmpty() else null,
                        error = null
                    )
                )
                // Removed after the callback, so a listener whose callback throws stays
                // registered.
                tagManagerConfigProvider.removeListener(listener)
            }

            override fun onError(error: Throwable) {
                val wrappedError = LorronoAdError(
                    message = error.message,
                    throwable = error
                )
                callback?.invoke(LorronoAdVastCompletion(
                    url = null,
                    dictionary = null,
                    error = wrappedError
                ))
                tagManagerConfigProvider.removeListener(listener)
            }
        }
        tagManagerConfigProvider.addListener(listener)
        // In the deferred path the caller always gets null; the result arrives only through the
        // callback.
        return null
    }
}
