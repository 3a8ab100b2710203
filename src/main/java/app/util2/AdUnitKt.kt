package app.util2

import app.ads.sdk.LorronoAdSdk
import ch.valneza.ringieradsdk.internal.data.network.models.AdConfig
import ch.valneza.ringieradsdk.internal.data.network.models.AdPlacement
import ch.valneza.ringieradsdk.internal.data.network.models.SettingsModule

/**
 * Retrieves or constructs the Ad Unit Path (GAM AdUnit or Xandr MemberId).
 */
internal fun AdConfig?.buildAdUnitPath(
    isForXandr: Boolean, channel: String?, format: String?
): String {
    // Xandr needs only the member id of the AppNexus module, so no template is filled; a missing
    // module gives an empty string.
    if (isForXandr) {
        val xandrModule = findModule("AppNexus")
        return xandrModule?.memberId ?: ""
    }
    // The default template nests publisher, platform, channel and format, so each deeper level
    // repeats the ones above it, joined by underscores.
    val template = this?.settings?.adUnitTemplate ?: "/__NETWORK_ID__/__PUBLISHER__/__PUBLISHER_____PLATFORM__/__PUBLISHER_____PLATFORM_____CHANNEL__/__PUBLISHER_____PLATFORM_____CHANNEL_____FORMAT__"
    val gamModule = findModule("GAM")
    // A missing GAM module or network id yields the text "null" here, not an empty segment.
    val networkId = gamModule?.networkId.toString()

    var adunit = template
    // Order matters: __PUBLISHER__ is replaced before the combined tokens, leaving them as
    // "X___PLATFORM__" and so on, which the later replaces then fill.
    adunit = adunit.replace("__NETWORK_ID__", networkId)
        .replace("__PUBLISHER__", this?.name.toString())
        .replace("__PLATFORM__", LorronoAdSdk.getTagManagerConfigProvider().getPlatform())
        .replace("__CHANNEL__", "$channel")
        .replace("__FORMAT__", "$format")
    return adunit
}

/**
 * Builds the key publisher_platform_category_placement.
 */
internal fun AdConfig?.buildPlacementKey(placement: String, category: String): String {
    val publisher = this?.name
    val platform = LorronoAdSdk.getTagManagerConfigProvider().getPlatform()
    // Publisher and category are interpolated as is, so a null publisher becomes "null"; e.g.
    // "pub_android_home_top" for placement "top" and category "home".
    return "${publisher}_${platform}_${category}_$placement"
}

/**
 * Receiver: placements of the respective category.
 * @param placementOrAlias This param can either be placementId or placementName
 */
internal fun Map<String, AdPlacement>?.findPlacement(
    placementOrAlias: String, pagetype: String?
): AdPlacement? {
    val key = resolvePlacementAlias(placementOrAlias, pagetype)
    // An exact key is tried first, then its lowercase form, for configs keyed in lower case.
    return this?.get(key) ?: this?.get(key.lowercase())
}

/**
 * @param placementOrAlias This param can either be placementId or placementName
 * @param categoryConfig Placements of the respective category
 */
fun AdConfig?.findModuleForPlacement(
    placementOrAlias: String?, categoryConfig: Map<String, AdPlacement>?, pagetype: String? = null
): SettingsModule? {
    val selectedPlacement = categoryConfig.findPlacement(placementOrAlias ?: "", pagetype)
    // With no placement found or no modules listed, AppNexus is the default module.
    val moduleName = selectedPlacement?.modules?.getOrNull(0) ?: "AppNexus"
    return findModule(moduleName)
}

// Helper to find a specific module by name
internal fun AdConfig?.findModule(moduleName: String): SettingsModule? {
    // The first module with the exact name wins; duplicates after it are ignored.
    return this?.modules?.firstOrNull { it.name == moduleName }?.settings
}

internal fun AdConfig?.getTimedBlockerValue(placement: String): String? {
    // The timed blocker is read as "name=value" entries separated by colons; the first entry
    // containing the placement as a substring is used, so "top" also matches "topbanner".
    return this?.settings?.timedBlocker?.split(":", ignoreCase = true)?.firstOrNull {
        it.contains(
            placement
        )
    }?.split("=", ignoreCase = true)?.lastOrNull()
}

/**
 * Finds a Placement key in the configuration.
 * If the key is not found in the category, then search the entries by their alias.
 * When several entries match, the one with the given pagetype is preferred.
 * Receiver: only the main category placements, without module levels.
 * @param placementOrAlias This param can either be placementId or placementName
 */
internal fun  Map<String, AdPlacement>?.resolvePlacementAlias(
    placementOrAlias: String, pagetype: String?
): String {
    // Holds every entry whose alias matches, so the pagetype can choose between them.
    val candidateMap = mutableListOf<Pair<String?, AdPlacement?>>()

    // Check primary mapping by ID
    val placementById = this?.get(placementOrAlias)

    // Check for Aliases
    if (placementById == null) this?.entries?.forEach { (key, config) ->
        // Aliases can be mapped in multiple profileKey like home:video
        val aliases = config.alias?.split(":") ?: emptyList()
        // Match the whole alias or one of its parts, ignoring case.
        if (config.alias?.lowercase() == placementOrAlias.lowercase() || aliases.containsIgnoreCase(
                placementOrAlias, true
            )
        ) {
            // Collects every matching key
            candidateMap.add(key to config)
        }
    }
    else
        candidateMap.add(placementOrAlias to placementById)
    // Return resolved Key or Fallback to the original value
    return if (candidateMap.size > 1)
        // The stored pagetype is lowercased but the given one is not, so a mixed-case pagetype
        // never matches and the first candidate wins.
        candidateMap.find { (_, adPlacement) ->
            adPlacement?.setting?.pagetype?.lowercase() == pagetype
        }?.first ?: candidateMap.firstOrNull()?.first
            ?: placementOrAlias
    else
        candidateMap.firstOrNull()?.first?.takeIf { it.isNotEmpty() } ?: placementOrAlias
}

/**
 * Only the exact key is checked here, no aliases and no lowercase retry.
 */
internal fun Map<String, AdPlacement>?.isPlacementMissing(placementOrAlias: String): Boolean {
    return this?.get(placementOrAlias) == null
}
