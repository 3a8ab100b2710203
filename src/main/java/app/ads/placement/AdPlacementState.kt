/*
 * Holds the ad settings for one placement. load fills it from the tag manager config, and callers
 * then read it through its public properties. load resolves a placement key from a name or alias
 * plus the page type, then looks that key up in the category's placements. It copies the
 * placement's modules, settings, sizes, lazy loading and flags into fields. selectFirstModule must
 * run after load to pick a module and derive its pixel creative sizes, and the path methods
 * combine the stored config, category and placement key.
 */
package app.ads.placement

import admob.banner.BannerAdHost
import admob.banner.XandrBannerAdapter
import ads.config.AdConfigProvider
import ads.config.adConfig
import app.util2.buildAdUnitPath
import app.util2.buildPlacementKey
import app.util2.isPlacementMissing
import app.util2.resolvePlacementAlias
import app.util2.secondsToMillis
import ch.valneza.ringieradsdk.internal.data.network.models.AdConfig
import ch.valneza.ringieradsdk.internal.data.network.models.AdPlacement
import ch.valneza.ringieradsdk.internal.data.network.models.AllowedSizes
import ch.valneza.ringieradsdk.internal.data.network.models.LazyLoading
import ch.valneza.ringieradsdk.internal.data.network.models.Modules
import ch.valneza.ringieradsdk.internal.data.network.models.SettingsLocal

class AdPlacementState(

    private val tagManagerConfigProvider: AdConfigProvider
) {

    /**
     * Taken from the provider on each load. Module lookup and path building read this copy, so
     * they reflect the config as of the last load.
     */
    private var adConfig: AdConfig? = null
    var placement: AdPlacement? = null
        private set
    var modules = mutableListOf<String>()
        private set
    var moduleName: String? = null
        private set

    /**
     * Size of modules at load time. It does not follow later changes to the list.
     */
    var placementModuleCount: Int = 0
        private set
    private var module: Modules? = null

    var enabled: Boolean = true
        private set


    var settings: SettingsLocal? = null
        private set
    var pixelCreativeSizes: List<String>? = null
        private set
    var allowedSizes: List<AllowedSizes>? = null
        private set
    var lazyLoading: LazyLoading? = null
        private set

    private var placements: Map<String, AdPlacement>? = null
    var placementKey: String = ""
        private set
    var category: String = ""
        private set

    fun load(
        placementOrAlias: String, category: String,
        pageType: String?,
    ) {

        this.category = category
        adConfig = tagManagerConfigProvider.adConfig
        placements = tagManagerConfigProvider.getPlacements(category)
        // Empty string when the provider has no config.
        name = adConfig?.name ?: ""
        // Falls back to the built-in template when the config has no settings or no template.
        adUnitTemplate = adConfig?.settings?.adUnitTemplate
            ?: "/__NETWORK_ID__/__PUBLISHER__/__PUBLISHER_____PLATFORM__/__PUBLISHER_____PLATFORM_____CHANNEL__/__PUBLISHER_____PLATFORM_____CHANNEL_____FORMAT__"
        this.pageType = pageType

        placementKey = placements.resolvePlacementAlias(
            placementOrAlias = placementOrAlias,
            pagetype = pageType
        )

        // Null when the resolved key is not in the map. Every placement-derived field below then
        // takes its fallback value.
        placement = placements?.get(placementKey)

        xandrAlias = placement?.xandrAlias

        // A new list, so changing modules leaves the placement's own list untouched.
        modules = placement?.modules?.toMutableList() ?: mutableListOf()
        placementModuleCount = modules.size

        // The placement's reloadAfter is converted by secondsToMillis before it is stored.
        val reloadAfterMs = placement?.setting?.reloadAfter?.secondsToMillis()
        val reloadMax = placement?.setting?.reloadMax
        val fluidSize = placement?.setting?.fluidSize ?: false
        val prebidServerId = placement?.setting?.prebidServerId

        // Rebuilt on every load, even without a placement, giving null reload values and fluidSize
        // false.
        settings = SettingsLocal(
            reloadAfter = reloadAfterMs,
            reloadMax = reloadMax,
            fluidSize = fluidSize,
            prebidServerId = prebidServerId
        )

        allowedSizes = placement?.allowedSizes

        lazyLoading = placement?.lazyLoading

        // Becomes false when no placement was found, although the field starts as true before the
        // first load.
        enabled = placement?.enabled ?: false
        isNative = placement?.native ?: false

        isPlacementFound = placements.isPlacementMissing(
            placementOrAlias = placementOrAlias
        )

        // selectedPlacement, exposed as platform, is only set here. Otherwise it keeps the value
        // from an earlier load.
        if (isPlacementFound) {
            selectedPlacement = placementOrAlias
        }

    }

    /**
     * Always two entries, block size first and default size second, with an empty string for a
     * missing one.
     */
    private fun buildPixelCreativeSizes(module: Modules): List<String> = mutableListOf<String>().apply {
        add(module.settings?.blockPixelCreativeSize ?: "")
        add(module.settings?.defaultPixelCreativeSize ?: "")
    }


    /**
     * Call after load so it uses the new modules list. If modules is empty, moduleName becomes
     * null.
     */
    fun selectFirstModule() {

        this.moduleName = modules.firstOrNull()

        resolveModule()

    }

    private fun resolveModule() {

        // When several config modules share the name, the last one wins. With no match,
        // pixelCreativeSizes becomes null.
        module =
            adConfig?.modules?.findLast { it.name == moduleName }


        pixelCreativeSizes = module?.let {
            buildPixelCreativeSizes(it)
        }
    }


    /**
     * The Xandr flag comes from the adapter's type, so a null adapter builds the non-Xandr path.
     */
    fun getAdUnitPath(adAdapter: BannerAdHost?): String = adConfig.buildAdUnitPath(
        isForXandr = adAdapter is XandrBannerAdapter,
        channel = category,
        format = placementKey
    )

    // Xandr uses its own alias when the placement defines one
    fun pickAlias(isXandr: Boolean): String =
        if (!isXandr) placementKey else xandrAlias ?: placementKey

    /**
     * Builds the key from the alias chosen by pickAlias and the current category.
     */
    fun getAdUnitPathForSource(isXandr: Boolean): String = adConfig.buildPlacementKey(
        placement = pickAlias(isXandr),
        category = category
    )

    var name: String? = null
        private set

    var isPlacementFound: Boolean = false
        private set

    var isNative: Boolean = false
        private set

    private var selectedPlacement: String? = null
    val platform: String?
        get() = selectedPlacement

    var xandrAlias: String? = null
        private set

    var pageType: String? = null
        private set

    private var adUnitTemplate =
        "/__NETWORK_ID__/__PUBLISHER__/__PUBLISHER_____PLATFORM__/__PUBLISHER_____PLATFORM_____CHANNEL__/__PUBLISHER_____PLATFORM_____CHANNEL_____FORMAT__"

}
