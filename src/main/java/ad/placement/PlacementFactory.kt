/*
 * Builds InRead and native ad placements for a pid from placement settings. Both public builders
 * share one setup path that fetches remote config, assembles the platform bridges and a SumoLogger
 * around them, and starts background removal of legacy assets. Each builder then checks the
 * config-driven disabled states and starts crash reporting only when the settings enable it and
 * the app is not disabled. It returns either a working placement or a stub that carries the
 * disabled reason. A fresh set of dependencies is created on every call.
 */
package ad.placement

import android.content.Context
import ad.format.AdFormat
import ads.assets.AssetsStorage
import app.inread.InReadAdPlacementImpl
import app.inread.InReadPlacement
import app.perflog.PerfTimer
import app.remoteconfig.DisabledFeatureStates
import config3.RemoteConfigManager
import crashreport2.CrashReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import placement.FailingNativeAdPlacement
import placement.NativeAdPlacementImpl
import tv.melsadex.sdk.AdPlacementSettings
import tv.melsadex.sdk.InReadAdPlacement
import tv.melsadex.sdk.NativeAdPlacement
import tv.melsadex.sdk.engine.bridges.ApplicationBridge
import tv.melsadex.sdk.engine.bridges.Bridges
import tv.melsadex.sdk.engine.bridges.DeviceBridge
import tv.melsadex.sdk.engine.bridges.LoggerBridge
import tv.melsadex.sdk.engine.bridges.PreferencesBridge
import tv.melsadex.sdk.engine.bridges.SDKBridge
import tv.melsadex.sdk.engine.bridges.UserBridge
import tv.melsadex.sdk.engine.bridges.UtilsBridge
import tv.melsadex.sdk.engine.bridges.network.NetworkBridge
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.remoteConfig.model.Config
import tv.melsadex.sdk.utils.sumologger.SumoLogger

object PlacementFactory {

    /**
     * Runs before either placement is built, because the config, logger and bridges it returns are
     * passed into the placement constructors. It also has side effects on each call: it can raise
     * the log level and it launches an IO coroutine.
     */
    private fun createDependencies(
        placementSettings: AdPlacementSettings,
        context: Context,
        pid :Int,
        placementFormat: AdFormat): AdPlacementDependencies {
        // Only debug mode touches the log level; otherwise the current level is left unchanged.
        if(placementSettings.debugModeEnabled) MelsadexLog.setLogLevel(MelsadexLog.a_2.DEBUG)
        RemoteConfigManager.fetchConfig(context)
        // The config is read right after the fetch request, and it feeds the logger, the crash
        // reporter and the disabled-state checks.
        val config = RemoteConfigManager.getConfig(context)
        val appBridge = ApplicationBridge(context)
        val deviceBridge = DeviceBridge(context)
        val sdkBridge = SDKBridge(placementSettings.extras["mediation"])
        val networkBridge = NetworkBridge(context)
        // The same bridge instances go into the logger and into Bridges below, so both share one
        // view of app, device, SDK and network. The logger may be null, as the dependency type
        // allows.
        val sumoLogger = SumoLogger.build(
            config.d()?.a(),
            placementFormat,
            pid,
            appBridge,
            deviceBridge,
            sdkBridge,
            networkBridge,
        )
        val bridges = Bridges(
            appBridge,
            deviceBridge,
            LoggerBridge(sumoLogger, PerfTimer(sumoLogger)),
            networkBridge,
            PreferencesBridge(context),
            sdkBridge,
            UserBridge(context),
            UtilsBridge(context)
        )
        // clean up legacy assets in the background
        CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
            // Runs on an unscoped IO coroutine, so the cleanup happens alongside placement
            // creation and is neither awaited nor cancelled here.
            AssetsStorage.removeLegacyAssets(context)
        }
        return AdPlacementDependencies(config, sumoLogger, bridges)
    }

    fun createInReadPlacement(context: Context, pid: Int, placementSettings: AdPlacementSettings): InReadAdPlacement {
        val placementFormat = AdFormat.INREAD
        val placementDependencies = createDependencies(placementSettings, context, pid, placementFormat)
        val config = placementDependencies.config
        val sumoLogger = placementDependencies.sumoLogger
        val bridges = placementDependencies.bridges

        val disabledFeatureStates = DisabledFeatureStates(
            bridges.applicationBridge.version(),
            bridges.applicationBridge.bundleId(),
            bridges.sdkBridge.version(),
            config
        )

        // Crash reporting needs both the settings flag and an app that remote config has not
        // disabled; the SDK disabled check below is separate.
        CrashReporter.start(context,
            config.b()?.a(),
            placementFormat, pid,
            placementSettings.crashReporterEnabled && !disabledFeatureStates.appDisabledState.isDisabled)

        val sdkDisabledState = disabledFeatureStates.sdkDisabledState
        when (sdkDisabledState.isDisabled) {
            // When the SDK is disabled, a placement holding only the reason is returned instead of
            // a working InReadPlacement.
            true -> return InReadAdPlacementImpl(reason = sdkDisabledState.reason)
            else -> return InReadPlacement(pid, sumoLogger, context, placementSettings, bridges)
        }
    }

    fun createNativePlacement(context: Context, pid: Int, placementSettings: AdPlacementSettings): NativeAdPlacement {
        val placementFormat = AdFormat.NATIVE
        val placementDependencies = createDependencies(placementSettings, context, pid, placementFormat)
        val config = placementDependencies.config
        val sumoLogger = placementDependencies.sumoLogger
        val bridges = placementDependencies.bridges

        val disabledFeatureStates = DisabledFeatureStates(
            bridges.applicationBridge.version(),
            bridges.applicationBridge.bundleId(),
            bridges.sdkBridge.version(),
            config
        )

        CrashReporter.start(context,
            config.b()?.a(),
            placementFormat, pid,
            placementSettings.crashReporterEnabled && !disabledFeatureStates.appDisabledState.isDisabled)

        val sdkDisabledState = disabledFeatureStates.sdkDisabledState
        when (sdkDisabledState.isDisabled) {
            // Same rule for the native format: a disabled SDK yields a failing placement that
            // carries the reason.
            true -> return FailingNativeAdPlacement(sdkDisabledState.reason)
            else -> return NativeAdPlacementImpl(pid, sumoLogger, context, placementSettings, bridges)
        }
    }

    /**
     * sumoLogger is nullable, so the placements receiving it must cope with no remote logger.
     */
    data class AdPlacementDependencies(val config: Config, val sumoLogger: SumoLogger?, val bridges: Bridges)
}
