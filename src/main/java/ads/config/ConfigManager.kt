/*
 * Loads an ad configuration from a remote URL or an app asset on a background thread. It parses
 * the text with Gson twice: once into a typed AdConfig and once into a string-keyed map. When
 * reading or parsing fails, it falls back to the copy cached in ConsentPreferences. configure or
 * initConfig must be called first; each call cancels any running request and resets the ready and
 * failed flags. After a load, listeners are notified and applyPrebidSettings passes account
 * settings to the AdSdkController. The observe methods and loadConfig answer at once when the
 * config is ready or has failed; otherwise they register a listener that removes itself after its
 * first callback.
 */
package ads.config

import android.content.Context
import app.ads.logging.AdLogger
import app.consent.prefs.ConsentPreferences
import app.util2.executeForBody
import app.util2.filterStringKeys
import app.util2.forEachSynchronized
import app.util2.getTimedBlockerValue
import app.util2.isTrueFlag
import app.util2.newCall
import app.util2.resolvePlacementAlias
import ads.init.AdSdkController
import app.concurrent.AsyncManager
import ch.valneza.ringieradsdk.external.error.LorronoAdError
import ch.valneza.ringieradsdk.external.models.LorronoAdConfigCompletion
import ch.valneza.ringieradsdk.internal.data.network.models.AdConfig
import ch.valneza.ringieradsdk.internal.data.network.models.AdPlacement
import ch.valneza.ringieradsdk.internal.data.network.models.TimedBlockerEnum
import ch.valneza.ringieradsdk.internal.data.network.models.toTimedBlockerEnum
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.OkHttpClient

/**
 * The background load writes the fields below, and the synchronized observe methods read them.
 */
class ConfigManager(
    private val context: Context,
    private val assetsPath: String?,
    private val asyncManager: AsyncManager,
    private val gson: Gson,
    private val okHttpClient: OkHttpClient,
    private val initializerManager: AdSdkController
) : AdConfigProvider {

    /**
     * Set only after parseConfig or loadCachedConfig has stored a config. isEnabled returns this
     * flag, so the gated getters return null until then.
     */
    private var configReady: Boolean = false
    /**
     * Set only when the cache fallback also fails. While configReady is false, it makes callers
     * get an error at once instead of a listener.
     */
    private var configFailed: Boolean = false
    private var adConfig: AdConfig? = null
    /**
     * The same text as adConfig, parsed as a map; findPlacement walks it by key.
     */
    private var plainJson: Map<String, Any?>? = null
    /**
     * Kept so a new load can cancel the previous request, and so the failure path can tell a
     * cancel from a real error.
     */
    private var configCall: Call? = null
    private val listeners: MutableSet<AdConfigProvider.AdConfigListener> = mutableSetOf()

    /**
     * An empty value selects the assets path instead of a network request.
     */
    private var configUrl: String = ""
    private var platform: String = ""

    /**
     * Both values are stored before the load starts, because readConfigText reads them from the
     * background thread.
     */
    fun configure(configUrl: String, platform: String) {
        this.platform = platform
        this.configUrl = configUrl
        startConfigLoad()
    }

    private fun startConfigLoad() {
        // A canceled request fails inside readConfigText and returns there without touching any
        // state.
        configCall?.cancel()
        configReady = false
        configFailed = false

        AdLogger.info("Config Manager: current platform = $platform")
        AdLogger.info("Config Manager: Start obtaining ${if (configUrl.isEmpty()) "local" else "remote"} config")
        AdLogger.info("Config Manager: Config url: ${if (configUrl.isEmpty()) "app assets" else configUrl}")

        // Loading runs on the async manager, so the reading, parsing and listener callbacks below
        // happen off the caller's thread; the observe methods check the state and register their
        // listener under the same lock that notifyListeners holds.
        asyncManager.runOnBackground { readConfigText(this) }
    }

    companion object {
        /**
         * Picks the source: a non-empty configUrl means HTTP, a null assetsPath gives empty text,
         * and otherwise the asset file is read. Any text that is read, even null or empty, goes to
         * parseConfig. Exceptions go to the failure branch instead.
         */
        private fun readConfigText(configManager: ConfigManager) {
            runCatching {
                val text = when {
                    configManager.configUrl.isNotEmpty() -> {
                        // The call is stored before it runs, so a later startConfigLoad can cancel
                        // it. If newCall yields null, the text is null; Gson returns null for it
                        // and parseConfig then uses the cache.
                        configManager.okHttpClient.newCall(configManager.configUrl).also { configManager.configCall = it }
                            ?.executeForBody()
                    }
                    // The empty string still goes through parseConfig, where Gson yields null, so
                    // the cached config is used.
                    configManager.assetsPath == null -> {
                        // No assets path configured, so there is nothing to read
                        ""
                    }

                    else -> {
                        configManager.context.assets.open(configManager.assetsPath)
                            .bufferedReader().use { it.readText() }
                    }
                }
                text
            }.onFailure {
                val configCall = configManager.configCall
                // A canceled call means a newer load has replaced this one. Returning skips the
                // cache fallback, so the old load notifies no one.
                if (configCall?.isCanceled() == true) {
                    AdLogger.info("Config Manager: Canceled previous configuration load request: ${configManager.configCall?.request()}")
                    return
                }

                val requestForm = if (configManager.configUrl.isEmpty()) "local" else "remote"
                AdLogger.error(it, "Config Manager: Error retrieve $requestForm config")

                // Read errors such as network or asset failures fall back to the cache just as
                // parse errors do.
                configManager.loadCachedConfig()
            }.onSuccess { configManager.parseConfig(it) }
        }
    }

    /**
     * Saves the given config to the cache.
     *
     * @param jsonConfig The JSON configuration string.
     */
    private fun cacheConfig(jsonConfig: String?) {
        // A failed cache write is only logged; the config loaded from the network stays ready.
        runCatching {
            ConsentPreferences.setRemoteConfig(jsonConfig)
            AdLogger.info("Config Manager: Config successfully cached")

        }.onFailure {
            AdLogger.error(it, "Config Manager: Error writing remote config to cache")
        }
    }

    /**
     * Looks up the raw config entry of a placement in the plain JSON config.
     *
     * @param category The ad category.
     * @param placement The placement name or alias.
     * @param pagetype The optional page type used to resolve the placement key.
     * @return The placement entry, or null if it does not exist.
     */

    private fun findPlacement(category: String, placement: String, pagetype: String?): Map<String, Any>? {
        // Walks the path placements, then platform, then category, then the resolved placement
        // key. A missing or non-map level at any step ends the chain with null. Example: platform
        // "android", category "home" and placement "top" read
        // plainJson["placements"]["android"]["home"][key].
        return try {

            val plainJson = plainJson
                ?.get("placements")
                ?.let { it as? Map<String, Any> }
                ?.get(platform)
                ?.let { it as? Map<String, Any> }
                ?.get(category)
                ?.let { it as? Map<String, Any> }
                ?.get(buildPlacementKey(placement, category, pagetype))
                ?.let { it as? Map<String, Any> }

            plainJson?.filterStringKeys()
        } catch (e: NullPointerException) {
            null
        }
    }

    private fun notifyListeners(block: AdConfigProvider.AdConfigListener.() -> Unit) {
        listeners.forEachSynchronized(this) { block(it) }
    }

    /**
     * The same text is parsed twice: into AdConfig for the typed getters and into a map for
     * findPlacement and the completion.
     */
    private fun parseConfig(jsonString: String?) {
        val resultAdConfig = runCatching {
            gson.fromJson(jsonString, AdConfig::class.java)
        }

        resultAdConfig.onFailure {
            val requestForm = if (configUrl.isEmpty()) "local" else "remote"
            AdLogger.debug(
                "Config Manager: Success retrieved $requestForm config, but unsuccessfully parsed. " +
                        "The config data may have changed."
            )
            loadCachedConfig()
        }.onSuccess {
            // Gson returns null for empty or blank input; that text holds no config either, so it
            // falls back to the cache as a parse failure does.
            if (it != null) {
                val requestForm = if (configUrl.isEmpty()) "local" else "remote"
                AdLogger.debug("Config Manager: Success retrieved $requestForm config")

                // This runs only after the typed parse succeeded, so the text is known to be JSON.
                val resultPlainJson = gson.fromJson(jsonString, Map::class.java).filterStringKeys()
                adConfig = it
                plainJson = resultPlainJson
                // Set before notifying, so a callback that calls isEnabled or loadConfig sees the
                // new config.
                configReady = true

                // Order: listeners first, then the SDK settings, then the cache write. A cache
                // failure therefore cannot hold back the callbacks.
                notifyListeners { onConfigReady(LorronoAdConfigCompletion(it, resultPlainJson)) }
                applyPrebidSettings()
                // Only text that produced a non-null AdConfig is written, so the cache holds the
                // last config that parsed.
                cacheConfig(jsonString)
            } else {
                loadCachedConfig()
            }
        }
    }

    /**
     * Loads [AdConfig] from cache and notifies the listeners of the result.
     */
    private fun loadCachedConfig() {
        // Both parses read the same cached string. An exception from either one makes the whole
        // fallback a failure.
        runCatching {
            val adConfig = gson.fromJson(
                ConsentPreferences.remoteConfig,
                AdConfig::class.java
            )

            val resultPlainJson = gson.fromJson(
                ConsentPreferences.remoteConfig,
                Map::class.java
            ).filterStringKeys()
            LorronoAdConfigCompletion(adConfig, resultPlainJson)
        }.onFailure {
            // Marking the failure lets later observeConfig, observeConfigUrl and loadConfig callers get
            // an immediate error instead of waiting on a listener.
            configFailed = true
            AdLogger.debug("Config Manager: Error reading remote config from cache")
            notifyListeners { onError(it) }
        }.onSuccess { it ->
            adConfig = it.adConfig
            plainJson = it.plainJson

            AdLogger.info("Config Manager: Config successfully loaded from cache")
            // As in parseConfig, configReady is set before notifying, so a caller that checks it
            // after the notification answers at once instead of waiting for a later load.
            configReady = true
            notifyListeners { onConfigReady(it) }
            applyPrebidSettings()
        }
    }

    private fun applyPrebidSettings() {
        // Without a module of that name, or without a memberId, accountId is null and the
        // controller is not configured.
        val accountId = adConfig?.modules?.find { it.name == "AppNexus" }?.settings?.memberId
        val server = adConfig?.settings?.prebidServerUrl ?: ""
        val propertyId = adConfig?.settings?.lorvemexPropertyId ?: ""
        val testMode = adConfig?.settings?.prebidTestMode.isTrueFlag()

        if (accountId != null) {
            initializerManager.configure(
                accountId.toIntOrNull() ?: 0,
                propertyId,
                server,
                testMode
            )
        }
    }

    // --- AdConfigProvider Methods ---
    override fun initConfig(configUrl: String, platform: String) {
        // configure assigns platform again before it starts the load.
        this.platform = platform
        configure(configUrl, platform)
    }

    override fun getSdkVersion(): String? {
        return configUrl
    }

    @Synchronized
    override fun observeConfig(onConfigReadyCallback: (LorronoAdConfigCompletion) -> Unit) {
        // Three cases: ready answers with the stored config, failed answers with an error, and
        // otherwise a listener waits for the load.
        if (isEnabled()) {
            onConfigReadyCallback.invoke(
                LorronoAdConfigCompletion(
                    adConfig,
                    plainJson,
                    null
                )
            )
        } else if (configFailed) {
            onConfigReadyCallback.invoke(LorronoAdConfigCompletion(null, null,
                LorronoAdError("Error retrieve ${if (configUrl.isEmpty()) "local" else "remote"} config.\n" +
                        "Platform: $platform")))
        } else {
            // The listener removes itself after either callback, so the caller is answered once
            // per load outcome.
            val listener = object : AdConfigProvider.AdConfigListener {
                override fun onConfigReady(lorronoAdConfigCompletion: LorronoAdConfigCompletion) {
                    onConfigReadyCallback.invoke(lorronoAdConfigCompletion)
                    removeListener(this)
                }

                override fun onError(error: Throwable) {
                    onConfigReadyCallback.invoke(LorronoAdConfigCompletion(null, null, LorronoAdError(error.message, error)))
                    removeListener(this)
                }

            }
            addListener(listener)
        }
    }

    @Synchronized
    override fun observeConfigUrl(onConfigReadyCallback: (url: String?) -> Unit) {
        val isEnabled = this.isEnabled()
        if (isEnabled) {
            // The module name is compared in lower case, so "OneID" and "oneid" both match.
            val url = this.adConfig?.modules?.find { it.name?.lowercase() == "oneid" }
                ?.let { oneIdModule -> oneIdModule.settings?.endpoint }
            onConfigReadyCallback.invoke(url)
        } else if (configFailed) {
            // A failed load answers null, the same as a ready config with no such module.
            onConfigReadyCallback.invoke(null)
        } else {
            val listener = object : AdConfigProvider.AdConfigListener {
                override fun onConfigReady(lorronoAdConfigCompletion: LorronoAdConfigCompletion) {
                    val url = lorronoAdConfigCompletion.adConfig?.modules?.find { it.name?.lowercase() == "oneid" }
                        ?.let { oneIdModule -> oneIdModule.settings?.endpoint }
                    onConfigReadyCallback.invoke(url)
                    removeListener(this)
                }

                override fun onError(error: Throwable) {
                    onConfigReadyCallback.invoke(null)
                    removeListener(this)
                }

            }
            addListener(listener)
        }
    }

    @Synchronized
    override fun loadConfig(category: String, placementOrAlias: String, pagetype: String?, onConfigReadyCallback: (configData: Map<String, Any>?, error: LorronoAdError?) -> Unit) {
        // As in observeConfig, a failed load answers at once with an error.
        if (isEnabled()) {
            // findPlacement returns null both for a missing entry and for a lookup that threw a
            // NullPointerException.
            val configData = findPlacement(category, placementOrAlias, pagetype)
            if (configData == null) {
                onConfigReadyCallback.invoke(null, LorronoAdError("The category or placement does not exist."))
            } else {
                onConfigReadyCallback.invoke(configData, null)
            }
        } else if (configFailed) {
            onConfigReadyCallback.invoke(null, LorronoAdError("Error retrieve ${if (configUrl.isEmpty()) "local" else "remote"} config.\n" +
                    "Platform: $platform"))
        } else {
            val listener = object : AdConfigProvider.AdConfigListener {
                override fun onConfigReady(lorronoAdConfigCompletion: LorronoAdConfigCompletion) {

                    // On this path a missing placement arrives as (null, null), without the error
                    // the ready branch gives.
                    val configData = findPlacement(category, placementOrAlias, pagetype)
                    onConfigReadyCallback.invoke(configData, null)
                    removeListener(this)
                }

                override fun onError(error: Throwable) {
                    onConfigReadyCallback.invoke(null, LorronoAdError(error.message, error))
                    removeListener(this)
                }

            }
            addListener(listener)
        }
    }

    @Synchronized
    override fun addListener(listener: AdConfigProvider.AdConfigListener) {
        listeners.add(listener)
    }

    @Synchronized
    override fun removeListener(listener: AdConfigProvider.AdConfigListener) {
        listeners.remove(listener)
    }

    /**
     * Depends on configReady alone; configFailed is not consulted.
     */
    override fun isEnabled(): Boolean {
        return configReady
    }

    override fun getAdConfig(): AdConfig? {
        return if (isEnabled()) adConfig else null
    }

    /**
     * Unlike getAdConfig, this is not gated by isEnabled. While a reload is pending, it can return
     * the endpoint from the previous config, because startConfigLoad does not clear adConfig.
     */
    override fun getConfigUrl(): String? {
        val oneIdModule = adConfig?.modules?.find { it.name?.lowercase() == "oneid" }
        return oneIdModule?.settings?.endpoint
    }

    override fun getPlacements(category: String): Map<String, AdPlacement>? {
        // Always reads the mobileAppAndroid map, whatever platform was configured.
        return if (isEnabled()) adConfig?.placements?.mobileAppAndroid?.get(category) else null
    }

    override fun getAdPlacement(category: String, placement: String): AdPlacement? {
        return if (isEnabled()) adConfig?.placements?.mobileAppAndroid?.get(category)?.get(placement)
        else null
    }

    override fun getPlatform(): String {
        return platform
    }

    override fun getTimedBlocker(placementOrAlias: String, category: String): TimedBlockerEnum? {
        // No page type is passed here, so alias resolution runs without one.
        val key = buildPlacementKey(placementOrAlias, category)
        // Reads adConfig without the isEnabled check, so a previous config still answers during a
        // reload.
        val placementTimedBlocker = adConfig?.getTimedBlockerValue(key)
        return placementTimedBlocker?.toTimedBlockerEnum()
    }

    /**
     * Before the config is ready, getPlacements returns null, and resolvePlacementAlias receives a
     * null map.
     */
    override fun buildPlacementKey(placementOrAlias: String, category: String, pagetype: String?): String {
        val placements = getPlacements(category)
        return placements.resolvePlacementAlias(placementOrAlias, pagetype)
    }
}
