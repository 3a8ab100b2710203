/*
 * Declares what an ad configuration source offers: setup with a config URL and platform, lookups
 * of placements, timed blockers and the loaded AdConfig, and delivery of results through callbacks
 * or registered listeners. The extension properties at the end of the file give Kotlin callers
 * property-style access to three of its getters.
 */
package ads.config

import ch.valneza.ringieradsdk.external.error.LorronoAdError
import ch.valneza.ringieradsdk.external.models.LorronoAdConfigCompletion
import ch.valneza.ringieradsdk.internal.data.network.models.AdConfig
import ch.valneza.ringieradsdk.internal.data.network.models.AdPlacement
import ch.valneza.ringieradsdk.internal.data.network.models.TimedBlockerEnum

interface AdConfigProvider {
    fun getConfigUrl(): String?
    fun getPlatform(): String
    fun getSdkVersion(): String?
    fun isEnabled(): Boolean
    fun getAdConfig(): AdConfig?
    fun addListener(listener: AdConfigListener)
    fun removeListener(listener: AdConfigListener)
    fun initConfig(
        configUrl: String,
        platform: String,
    )
    /**
     * Results come back through the callback as a nullable map plus a nullable LorronoAdError, not
     * as a return value.
     */
    fun loadConfig(
        category: String,
        placementOrAlias: String,
        pagetype: String?,
        onConfigReadyCallback: (Map<String, Any>?, LorronoAdError?) -> Unit,
    )
    fun observeConfig(onConfigReadyCallback: (LorronoAdConfigCompletion) -> Unit)
    fun observeConfigUrl(onConfigReadyCallback: (configUrl: String?) -> Unit)
    /**
     * The pagetype parameter defaults to null, so callers may pass only the placement or alias and
     * the category.
     */
    fun buildPlacementKey(
        placementOrAlias: String,
        category: String,
        pagetype: String? = null,
    ): String
    fun getAdPlacement(
        category: String,
        placement: String,
    ): AdPlacement?
    fun getPlacements(category: String): Map<String, AdPlacement>?
    fun getTimedBlocker(
        placementOrAlias: String,
        category: String,
    ): TimedBlockerEnum?
    interface AdConfigListener {
        // Listeners registered with addListener receive completions here and failures through
        // onError.
        fun onConfigReady(completion: LorronoAdConfigCompletion)
        fun onError(error: Throwable)
    }
}

/** Property-style access to [AdConfigProvider.getPlatform] for Kotlin callers. */
val AdConfigProvider.platform: String get() = getPlatform()

/** Property-style access to [AdConfigProvider.getAdConfig]: null until a config has loaded. */
val AdConfigProvider.adConfig: AdConfig? get() = getAdConfig()

/** Property-style access to [AdConfigProvider.isEnabled]. */
val AdConfigProvider.isEnabled: Boolean get() = isEnabled()
