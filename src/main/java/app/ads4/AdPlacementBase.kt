/*
 * Starts background initialization as soon as an ad placement is constructed. The asset update,
 * the advertising-ids load and AdLoader creation each launch in their own new coroutine scope, not
 * tied to any lifecycle. awaitAdLoader suspends until the ids and loader jobs finish, then returns
 * the loader. It throws if creation gave null, and it never waits for the asset update.
 */
package app.ads4

import android.content.Context
import adservices.AdServicesInfosLoader
import app.assets.AssetUpdater
import app.sdk.util.CoroutineContexts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import tv.melsadex.sdk.AdPlacementSettings
import tv.melsadex.sdk.engine.bridges.Bridges
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.sumologger.SumoLogger

abstract class AdPlacementBase(
    val context: Context,
    val placementSettings: AdPlacementSettings,
    val bridges: Bridges,
    val sumoLogger: SumoLogger?,
) {
    /**
     * Written only by adLoaderJob and read in awaitAdLoader after joinAll; stays null if
     * createAdLoader returns null.
     */
    private var adLoader: AdLoader? = null

    init {
        CoroutineScope(CoroutineContexts.unconfinedContext).launch {
            AssetUpdater.maybeUpdateAssets(context, sumoLogger)
        }
        MelsadexLog.d("AdPlacement", "Init advertising ids and adLoader...")
    }

    /**
     * Initializers and init blocks run in declaration order, so this job launches after the asset
     * update coroutine.
     */
    private val advertisingIdsJob =
        CoroutineScope(CoroutineContexts.defaultContext).launch {
            AdServicesInfosLoader.load(context)
            MelsadexLog.d("AdPlacement", "Init - Advertising ids OK")
        }
    private val adLoaderJob =
        CoroutineScope(CoroutineContexts.defaultContext).launch {
            adLoader = AdLoader.createAdLoader(context, placementSettings, bridges, sumoLogger)
            // Receives null when loader creation failed, and the performance mark and log below
            // still run.
            sumoLogger?.setAssetVersion(adLoader?.assetVersion)
            bridges.loggerBridge.performance(SumoLogger.Companion.PerformanceKey.AdLoaderReady.value)
            MelsadexLog.d("AdPlacement", "Init - AdLoader OK")
        }

    suspend fun awaitAdLoader(): AdLoader {
        val jobs = arrayOf(advertisingIdsJob, adLoaderJob)
        // Once both jobs have completed, later calls return at once with the same loader.
        joinAll(*jobs)
        return adLoader
            ?: throw RuntimeException("Failed to instantiate adLoader")
    }

    companion object AdPlacementDefaults
}
