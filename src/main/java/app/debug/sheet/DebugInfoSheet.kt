/*
 * Shows banner debug details as a list in a bottom sheet. The factory passes a JSON string through
 * the arguments. onViewCreated parses it with the SDK's Gson into LorronoAdBannerDebugInfo and
 * turns it into a flat list of title and info rows. That list goes to DebugInfoAdapter in a
 * vertical RecyclerView. setRefreshCallback only takes effect if called before onViewCreated,
 * because that is the only place the callback reaches the adapter.
 */
package app.debug.sheet

import admob.banner.DebugInfoAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.LorronoAds
import app.ads.sdk.LorronoAdSdk
import app.consent.prefs.ConsentPreferences
import app.util2.CommonUtils
import ch.blick.news.fr.R
import ch.valneza.ringieradsdk.external.models.LorronoAdBannerDebugInfo
import ch.valneza.ringieradsdk.internal.ui.models.LorronoAdDebugInfo
import ch.valneza.ringieradsdk.internal.ui.models.LorronoAdDebugTitle
import com.appnexus.opensdk.SDKSettings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.jvm.JvmStatic

class DebugInfoSheet : BottomSheetDialogFragment() {

    companion object Factory {
        @JvmStatic
        fun newInstance(screenText: String): DebugInfoSheet {
            val fragment = DebugInfoSheet()
            val args = Bundle().apply {
                putString("KEY_DEBUG_INFO_SCREEN", screenText)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Read once in onViewCreated and handed to the adapter as its retry listener. Changing it
     * afterwards does not reach an existing adapter.
     */
    private var refreshCallback: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.lorrono_ad_sdk_fragment_bottom_sheet_debug, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView: RecyclerView = view.requireViewById(R.id.fbsdRecyclerViewDebug)
        recyclerView.isNestedScrollingEnabled = true
        recyclerView.layoutManager = LinearLayoutManager(view.context)

        // A missing argument becomes an empty string. Gson parses that to null, so no rows are
        // built.
        val screenJson = arguments?.getString("KEY_DEBUG_INFO_SCREEN") ?: ""
        val rows = buildDebugRows(screenJson)
        val adapter = DebugInfoAdapter(rows)
        adapter.setOnRetryListener(refreshCallback)
        recyclerView.adapter = adapter
    }

    fun setRefreshCallback(callback: (() -> Unit)?) {
        this.refreshCallback = callback
    }

    private fun buildDebugRows(screenJson: String): List<Any> {
        // runCatching turns malformed JSON into null, which yields an empty list rather than a
        // crash.
        val config = runCatching { LorronoAdSdk.getGson().fromJson(screenJson, LorronoAdBannerDebugInfo::class.java) }.getOrNull()
        val list = mutableListOf<Any>()
        if (config != null) {
            with(list) {
                add(LorronoAdDebugTitle("Loading params:"))
                add(LorronoAdDebugInfo("Screen width in dp:", "${LorronoAdSdk.getLorronoAdSizesManager().screenWidth}"))
                // The key depends on isAlias, while the value prefers alias and falls back to
                // placement. For example, isAlias=false with alias "a1" gives "placement" to "a1".
                add(LorronoAdDebugInfo("Params:", CommonUtils.toPrettyJson(mutableMapOf(
                    "category" to config.category,
                    (if (config.isAlias) "alias" else "placement") to (config.alias ?: config.placement),
                ).apply {
                    // pagetype is added only when present, so the printed map has two or three
                    // entries.
                    if (config.pagetype != null) put("pagetype", config.pagetype)
                })))

                // Null category or placement is sent as an empty string. The two rows land
                // wherever the list ends when the callback runs, so their position depends on when
                // loadConfig calls back.
                LorronoAds.loadConfig(config.category.orEmpty(), config.placement.orEmpty()) { adUnitConfig, _ ->
                    add(LorronoAdDebugTitle("Taken config params:"))
                    add(LorronoAdDebugInfo("Placement:", adUnitConfig?.let { CommonUtils.toPrettyJson(it) }))
                }

                add(LorronoAdDebugTitle("Module info:"))
                add(LorronoAdDebugInfo("Current module:", config.moduleName))
                add(LorronoAdDebugInfo(
                    if (config.isAlias) "Alias:" else "Placement:",
                    config.alias ?: config.placement
                ))
                if (config.pagetype != null) add(LorronoAdDebugInfo("Pagetype:", config.pagetype))
                add(LorronoAdDebugInfo("Category:", config.category))
                // A null isNative is shown as Banner.
                add(LorronoAdDebugInfo("Type:", if (config.isNative == true) "Native" else "Banner"))
                if (!config.ppid.isNullOrEmpty()) add(LorronoAdDebugInfo("PPID:", config.ppid))

                add(LorronoAdDebugTitle("Banner Request:"))
                // A missing additionalParams or key is interpolated as the text "null".
                add(LorronoAdDebugInfo("EOD next load can be done in:", "${config.additionalParams?.get("eod_welcome_ad")}"))
                add(LorronoAdDebugInfo("Enabled:", "${config.isEnabled}"))
                add(LorronoAdDebugInfo("Keywords:", CommonUtils.toPrettyJson(config.keywords)))
                add(LorronoAdDebugInfo("Prebid Payload:", CommonUtils.toPrettyJson(config.prebidKeywords)))
                add(LorronoAdDebugInfo("LazyLoading:",
                    "enabled: ${config.lazyLoading?.get("enabled")}\noffset: ${config.lazyLoading?.get("offset")}"))
                if (!config.targeting.isNullOrEmpty()) add(LorronoAdDebugInfo("Targeting:", CommonUtils.toPrettyJson(config.targeting)))
                // The fluid entry is numbered 0 and placed before the numbered list of sizes. A
                // null allSizes appends the text "null".
                val fluid = if (config.isFluid) "0) FLUID\n" else ""
                add(LorronoAdDebugInfo("AllSizes:", "$fluid${config.allSizes?.let { CommonUtils.numberedList(it) }}"))
                add(LorronoAdDebugInfo("LoadedSize:", config.loadedSize))
                add(LorronoAdDebugInfo("Pos:", "${config.position}"))
                add(LorronoAdDebugInfo("Correlator:", "${config.correlator}"))
                // The value is divided by 1000 before display. A null autoRefresh or a null field
                // shows "disabled".
                val reloadAfter = config.autoRefresh?.reloadAfter?.let { it / 1000 } ?: "disabled"
                val reloadMax = config.autoRefresh?.reloadMax ?: "disabled"
                add(LorronoAdDebugInfo("AutoRefresh:", "reloadAfter = $reloadAfter\nreloadMax = $reloadMax"))

                // This section appears only when xandrParams and its adType are both non-null.
                // That check also lets the rows below read xandrParams without null checks. Each
                // user ID from SDKSettings adds one row, labelled by its source.
                config.xandrParams?.adType?.let { adType ->
                    add(LorronoAdDebugTitle("Ad Response:"))
                    SDKSettings.getUserIds().forEach { userId ->
                        add(LorronoAdDebugInfo(userId.source, userId.userId))
                    }
                    add(LorronoAdDebugInfo("MemberId:", "${config.xandrParams.buyMemberId}"))
                    add(LorronoAdDebugInfo("ContentSource:", config.xandrParams.contentSource))
                    add(LorronoAdDebugInfo("AuctionId:", config.xandrParams.auctionId))
                    add(LorronoAdDebugInfo("InventoryCode:", "${config.inventoryCode}"))
                    add(LorronoAdDebugInfo("AdType:", adType.name))
                    add(LorronoAdDebugInfo("CreativeId:", config.xandrParams.creativeId))
                }

                // This section mirrors the banner response but reads xandrNativeParams and lists
                // no user IDs.
                config.xandrNativeParams?.adType?.let { adType ->
                    add(LorronoAdDebugTitle("Native Ad Response:"))
                    add(LorronoAdDebugInfo("MemberId:", "${config.xandrNativeParams.buyMemberId}"))
                    add(LorronoAdDebugInfo("ContentSource:", config.xandrNativeParams.contentSource))
                    add(LorronoAdDebugInfo("AuctionId:", config.xandrNativeParams.auctionId))
                    add(LorronoAdDebugInfo("InventoryCode:", "${config.inventoryCode}"))
                    add(LorronoAdDebugInfo("AdType:", adType.name))
                    add(LorronoAdDebugInfo("CreativeId:", config.xandrNativeParams.creativeId))
                }

                if (config.gamParams != null) {
                    // gamParams is shown as its toString output, not as pretty JSON.
                    add(LorronoAdDebugInfo("Response:", config.gamParams.toString()))
                }

                add(LorronoAdDebugTitle("GDPR Consent:"))
                // Only the value 1 counts as applying. Any other value, including unset, shows
                // "false".
                add(LorronoAdDebugInfo("GDPR Applies:", if (ConsentPreferences.gdprApplies == 1) "true" else "false"))
                if (ConsentPreferences.gdprApplies == 1) {
                    // This row appears only when GDPR applies, and it is the only row built with
                    // the extra true argument.
                    add(LorronoAdDebugInfo("Consent String:", "Decode consent string", true))
                }

                add(LorronoAdDebugTitle("Versions:"))
                // These three version strings are literals, not read from the SDKs at runtime.
                add(LorronoAdDebugInfo("Lorrono SDK:", "0.9.80.1"))
                add(LorronoAdDebugInfo("Xandr SDK:", "8.11"))
                add(LorronoAdDebugInfo("Admob SDK:", "23.3.0"))
                add(LorronoAdDebugInfo("Config URL:", LorronoAdSdk.getTagManagerConfigProvider().getConfigUrl()))
            }
        }
        return list
    }
}
