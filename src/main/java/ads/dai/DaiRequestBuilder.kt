/*
 * Builds the query-parameter map for a DAI stream request from the ad configuration. build first
 * looks up the category's placements, then resolves the placement alias, then gets the placement
 * and its dai setting, and returns null if any of these is missing. It then fills the configured
 * queryString map with a correlator, consent, ad unit, device-ID and PPID entries, and rewrites
 * cust_params through buildCustomParams. The two placement fields are overwritten on every build
 * call, and buildCustomParams reads the alias that build has just stored.
 */
package ads.dai

import ads.config.AdConfigProvider
import ads.config.adConfig
import ads.config.platform
import ads.targeting.KeywordTargeting
import advertising.AdvertisingIdManager
import app.ads.logging.AdLogger
import app.consent.prefs.ConsentPreferences
import app.util2.buildAdUnitPath
import app.util2.flattenParams
import app.util2.resolvePlacementAlias
import app.util2.toQueryString
import app.util2.toStringKeyMap
import ch.valneza.ringieradsdk.external.models.LorronoAdGoogleDAIParams
import ch.valneza.ringieradsdk.internal.data.entities.models.KeywordParameters
import ch.valneza.ringieradsdk.internal.data.network.models.AdPlacement
import ppid.PpidManager

internal class DaiRequestBuilder(
    private val tagManagerConfigProvider: AdConfigProvider,
    private val advertisingIdManager: AdvertisingIdManager,
    private val keywordsProvider: KeywordTargeting,
    private val ppidManager: PpidManager
) {

    /**
     * Set on each build call and read only within that call; it keeps whatever the last lookup
     * returned, including null.
     */
    private var currentPlacement: AdPlacement? = null
    /**
     * Read by buildCustomParams as both the keyword placement and the format value, with an empty
     * string when null.
     */
    private var currentPlacementAlias: String? = null

    /**
     * Can also return null when the dai setting has no queryString entry, because the apply block
     * is then skipped.
     */
    fun build(daiParams: LorronoAdGoogleDAIParams): MutableMap<String, Any>? {
        val placements = tagManagerConfigProvider.getPlacements(daiParams.category)
        if (placements == null) {
            AdLogger.instance.verbose("Google DAI Builder: there is no category ${daiParams.category} in config")
            return null
        }

        currentPlacementAlias = placements.resolvePlacementAlias(
            placementOrAlias = daiParams.placementOrAlias,
            pagetype = daiParams.pagetype
        )

        // A null alias is looked up as an empty string.
        currentPlacement =
            tagManagerConfigProvider.getAdPlacement(daiParams.category, currentPlacementAlias ?: "")
        if (currentPlacement == null) {
            AdLogger.instance.verbose(
                "Google DAI Builder: there is no placement " +
                        "${daiParams.placementOrAlias} in channel ${daiParams.category}"
            )
            return null
        }
        val daiSettings = currentPlacement?.setting?.dai ?: let {
            AdLogger.instance.verbose(
                "Google DAI Builder: there is no dai params in " +
                        "${daiParams.placementOrAlias}'s setting in channel ${daiParams.category}"
            )
            return null
        }
        val parameters =
            daiSettings["queryString"]?.toStringKeyMap()?.toMutableMap()
        // The nested cust_params map is converted on its own, so the same key can later be
        // replaced by its encoded query-string form.
        val customParameters = parameters?.get("cust_params")?.toStringKeyMap()?.toMutableMap()

        parameters?.apply {
            // The correlator is the current time in milliseconds, so calls made in different
            // milliseconds send different values.
            put(CORRELATOR, System.currentTimeMillis().toString())
            // A missing or empty cust_params is left exactly as configured.
            if (!customParameters.isNullOrEmpty()) {
                put("cust_params", buildCustomParams(customParameters, daiParams))
            }
            put("description_url", MAIN_URL)
            put("gdpr", ConsentPreferences.gdprApplies.toString())
            put("gdpr_consent", ConsentPreferences.tcString)

            put(
                "iu",
                tagManagerConfigProvider.adConfig?.buildAdUnitPath(
                    false,
                    channel = daiParams.category,
                    format = currentPlacementAlias
                ).toString()
            )
            // A missing advertising ID is sent as an empty string, not omitted.
            put("rdid", advertisingIdManager.rdid.orEmpty())
            put("idtype", advertisingIdManager.idType)
            // The limit-ad-tracking flag is encoded as "1" or "0".
            put("is_lat", if (advertisingIdManager.isLat) "1" else "0")
            put("ppid", ppidManager.getPpid() ?: "")
        }

        return parameters
    }

    /**
     * Mutates the map it is given: keyword values overwrite only keys the config already lists,
     * fixed keys are then added, and the result is serialized with toQueryString.
     */
    private fun buildCustomParams(
        custParams: MutableMap<String, Any>,
        daiParams: LorronoAdGoogleDAIParams
    ): String {
        val keywordParams = KeywordParameters(
            placement = currentPlacementAlias ?: "",
            channel = daiParams.category,
            customKeywords = daiParams.customKeywords.flattenParams(),
            isForUrl = true
        )

        // only keys already present in the configured cust_params are overwritten
        keywordsProvider.buildKeywords(keywordParams).forEach { (key, value) ->
            if (custParams.containsKey(key)) {
                custParams[key] = value
            }
        }
        // These fixed keys are written after the keyword merge, so they win over both configured
        // and keyword values.
        custParams.put(PUBLISHER, tagManagerConfigProvider.adConfig?.name ?: "")
        custParams.put(FORMAT, currentPlacementAlias ?: "")
        custParams.put(PLATFORM, tagManagerConfigProvider.platform)
        custParams.put(URLPATH, tagManagerConfigProvider.adConfig?.url ?: "http://www.news.example")
        // With platform p and category news, section becomes p_news.
        custParams.put(SECTION, "${tagManagerConfigProvider.platform}_${daiParams.category}")

        return custParams.toQueryString()
    }

    companion object {
        private const val CORRELATOR = "correlator"
        private const val FORMAT = "format"
        private const val PLATFORM = "platform"
        private const val SECTION = "section"
        private const val PUBLISHER = "publisher"
        private const val URLPATH = "urlpath"
        private const val MAIN_URL = "https://www.news.example/"
    }
}
