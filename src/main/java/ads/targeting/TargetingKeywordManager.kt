/*
 * Collects the key-value pairs sent with an ad request. Callers fill two stores first: setContext
 * keeps one context map plus a correlator, and the add and replace methods change a global map.
 * buildKeywords then layers request fields, custom values, the global map, the context map, a
 * product entry read from the ad config and prefixed placement entries. Later layers overwrite
 * equal keys.
 */
package ads.targeting

import ads.config.AdConfigProvider
import ads.config.adConfig
import ads.config.platform
import ch.valneza.ringieradsdk.internal.data.entities.models.KeywordParameters
import impressions.ImpressionCounter

class TargetingKeywordManager(
    private val tagManagerConfigProvider: AdConfigProvider,
    private val posCounterManager: ImpressionCounter
) : KeywordTargeting {


    // Store contextKeywords as a map
    private val contextKeywordsByPlacement = mutableMapOf<String, Map<String, Any>>()
    /**
     * replaceGlobalKeywords swaps in a new map, so entries merged by the add methods before that
     * call are lost.
     */
    private var globalKeywords = mutableMapOf<String, Any>()
    private var correlator: String? = null

    private fun clearContextKeywords() {
        if (contextKeywordsByPlacement.isNotEmpty()) {
            contextKeywordsByPlacement.clear()
        }
    }

    private fun setCorrelator(correlator: String?) {
        this.correlator = correlator
    }

    private fun storeContextKeywords(contextKeywords: Map<String, Any>) {
        clearContextKeywords()
        // Every earlier context is dropped first, so only the latest setContext map is kept, under
        // the single key "global".
        contextKeywordsByPlacement.putAll(mapOf("GLOBAL".lowercase() to contextKeywords))
    }

    override fun setContext(contextKeywords: Map<String, String>, correlator: String?) {
        storeContextKeywords(contextKeywords)
        setCorrelator(correlator)
    }
 override fun addGlobalKeywords(globalKeywords: Map<String, String>) {
     this.globalKeywords.putAll(globalKeywords)
 }

    /**
     * List values go into the same map as string values, so a key holds whichever type was added
     * last.
     */
    override fun addGlobalKeywordsWithList(globalKeywords: Map<String, List<String>>) {
        this.globalKeywords.putAll(globalKeywords)
    }

    override fun replaceGlobalKeywords(globalKeywords: Map<String, String>) {
      this.globalKeywords = globalKeywords.toMutableMap()
    }
    override fun buildKeywords(keywordsParameters: KeywordParameters): Map<String, Any> {
        val keywords = mutableMapOf<String, Any>()

        // For URL use the request fields are left out, but custom, global, context and product
        // entries are still added.
        if (!keywordsParameters.isForUrl) {
            keywordsParameters.publisher?.let {
                keywords["PUBLISHER".lowercase()] = it
            }

            keywords["PLATFORM".lowercase()] = tagManagerConfigProvider.platform
            keywordsParameters.channel?.let {
                // For example, channel "news" with a platform value of app gives "app_news".
                keywords["SECTION".lowercase()] = tagManagerConfigProvider.platform + "_" + it
            }
            keywordsParameters.placement?.let {
                keywords["FORMAT".lowercase()] = it
            }


            keywordsParameters.position?.toInt()?.let {
                keywords["POS".lowercase()] = keywordsParameters.position.toString()
            }
        }

        keywordsParameters.customKeywords?.let {
            keywords.putAll(it)
        }

        // Order matters: each putAll overwrites equal keys, so context beats global, and the
        // product entry beats every earlier layer.
        keywords.putAll(getGlobalKeywords())
        keywords.putAll(getContextGlobalKeywords())
        keywords.putAll(getTargetingKeywords(keywordsParameters.placement, keywordsParameters.channel, keywordsParameters.isForUrl))

        // The placement name is used as a key in the context store, which setContext fills only
        // under "global".
        val placementKeywords = getPlacementKeywords(keywordsParameters.placement)
        placementKeywords.forEach { (key, value) ->
            keywords["keyword-placement-$key"] = value
        }

        return keywords
    }

    /**
     * Turns the last targeting value configured for this category and placement into at most one
     * "product" entry.
     */
    override fun getTargetingKeywords(placement: String?, category: String?, isForUrl: Boolean): Map<String, String> {
        val targetingKeywords = mutableMapOf<String, String>()
        val tags = tagManagerConfigProvider.adConfig?.placements?.mobileAppAndroid?.get(category)
                ?.get(placement)?.targeting?.values?.lastOrNull()

        // A missing config entry gives no values, so the method returns an empty map.
        val keywords = tags?.split("||") ?: emptyList()
        // Entries containing digits are position lists, the others are product values
        val tagValues = keywords
            .fold(Pair<List<String>, List<String>>(emptyList(), emptyList()), { acc, it ->
                if (Regex(".*\\d.*").matches(it)) {
                    Pair(acc.first + it, acc.second)
                } else {
                    Pair(acc.first, acc.second + it)
                }
            })

        // For URLs the products are used without checking positions; "1:3||sports||video" gives
        // product=sports,video.
        if (isForUrl) {
            if (tagValues.second.joinToString(",").isNotEmpty()) {
                targetingKeywords["PRODUCT".lowercase()] = tagValues.second.joinToString(",")
            }
        } else if (tagValues.first.isNotEmpty()) {
            // Each ":"-separated number is compared with the current impression count, and a match
            // on any one adds the product. With "1:3", a count of 3 matches and a count of 2 adds
            // nothing.
            tagValues.first.forEach { it ->
                val splitKey = it.split(":")

                splitKey.forEach {
                    if (it == posCounterManager.getImpressionCount(placement.orEmpty(), category.orEmpty()).toString()) {
                        if (tagValues.second.joinToString(",").isNotEmpty()) {
                            targetingKeywords["PRODUCT".lowercase()] = tagValues.second.joinToString(",")
                        }
                    }
                }

            }
        } else if (tagValues.second.joinToString(",").isNotEmpty()) {
            // With no position entries, the product always applies.
            targetingKeywords["PRODUCT".lowercase()] = tagValues.second.joinToString(",")
        }
        return targetingKeywords
    }

    override fun getCorrelator():String? {
        return this.correlator
    }

     fun getContextGlobalKeywords(): Map<String, Any> {
        return  contextKeywordsByPlacement["GLOBAL".lowercase()]?: emptyMap()
    }

     fun getPlacementKeywords(placement: String?): Map<String, Any> {
        return contextKeywordsByPlacement[placement] ?: emptyMap()
    }

    fun getGlobalKeywords(): Map<String, Any> {
        return globalKeywords
    }
}
