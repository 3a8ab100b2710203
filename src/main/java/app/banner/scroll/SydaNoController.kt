package app.banner.scroll

import android.content.Context
import android.view.ViewGroup
import ads.config.AdConfigProvider
import ads.targeting.KeywordTargeting
import app.ads.logging.AdLogger
import app.ads.sdk.LorronoAdSdk
import app.consent.prefs.ConsentPreferences
import ch.valneza.ringieradsdk.external.ads.banner.LorronoAdBannerView
import ch.valneza.ringieradsdk.external.error.LorronoAdError
import ch.valneza.ringieradsdk.internal.data.network.models.TimedBlockerEnum
import ch.valneza.ringieradsdk.internal.sydano.SydaNoManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Loads and shows welcome ads (SydaNo). Each placement and category has one [SydaNoManager]
 * while its ad is loading or shown; the manager is dropped when its ad is closed or fails.
 * A placement whose timed blocker is "eod" is loaded at most once per calendar day: the
 * managers store the time of each load or quiet failure, and a later request on the same day
 * is refused.
 */
class SydaNoController(
    private val configProvider: AdConfigProvider,
    private val keywordsProvider: KeywordTargeting,
) {

    private val managers = mutableMapOf<String, SydaNoManager>()

    /**
     * Loads the welcome ad for the placement. [configure] gets the new banner view (for its
     * keywords) and [result] gets null once the ad has loaded, or the error.
     */
    fun showBanner(
        context: Context,
        placementOrAlias: String,
        pagetype: String?,
        category: String,
        configure: ((LorronoAdBannerView) -> Unit)?,
        result: ((LorronoAdError?) -> Unit)?,
    ) {
        val blocker = configProvider.getTimedBlocker(placementOrAlias, category)
        if (blocker == TimedBlockerEnum.EOD && wasLoadedToday()) {
            AdLogger.verbose("SydaNoController: Welcome Ad $placementOrAlias blocked until ${nextDayStart()}")
            result?.invoke(LorronoAdError("Welcome Ad already shown today, next load from ${nextDayStart()}"))
            return
        }
        val key = managerKey(placementOrAlias, category)
        val manager = managers.getOrPut(key) {
            SydaNoManager(placementOrAlias, category, WELCOME_AD_HEIGHT_SCALE)
        }
        manager.loadSydaNo(
            context = context,
            eodNextLoadTime = if (blocker == TimedBlockerEnum.EOD) nextDayStart() else null,
            result = result,
            configure = { banner ->
                // The banner reads the page type from its keywords when it requests the ad.
                pagetype?.let { banner.addKeyword(PAGETYPE_KEYWORD, it) }
                configure?.invoke(banner)
            },
            closeListener = { managers.remove(key, manager) },
        )
    }

    /**
     * Starts loading the welcome ad ahead of showing it, with the SDK's context; without a
     * placement or category nothing is loaded.
     */
    fun prefetchAd(placementOrAlias: String?, category: String?, pagetype: String?) {
        if (placementOrAlias.isNullOrEmpty() || category.isNullOrEmpty()) {
            AdLogger.verbose("SydaNoController: Welcome Ad not prefetched, placement or category missing")
            return
        }
        AdLogger.verbose("SydaNoController: Prefetching Welcome Ad $placementOrAlias in $category")
        showBanner(LorronoAdSdk.context, placementOrAlias, pagetype, category, null, null)
    }

    /**
     * Puts the loaded (or still loading) welcome ad at the top of [rootLayout]; with no load
     * started for the placement there is nothing to show.
     */
    fun showSydaNo(
        placementOrAlias: String,
        category: String,
        pagetype: String?,
        rootLayout: ViewGroup,
        height: Int?,
        sydaNoClickListener: ScrollCallback?,
    ) {
        val manager = managers[managerKey(placementOrAlias, category)]
        if (manager == null) {
            AdLogger.verbose("SydaNoController: No Welcome Ad loaded for $placementOrAlias in $category (pagetype $pagetype)")
            return
        }
        manager.showSydaNo(rootLayout, height, sydaNoClickListener)
    }

    /**
     * Forgets the placement's welcome ad (taking a shown one off the screen) and the stored time of
     * the last load, so the once-a-day blocker lets the next [showBanner] load it again.
     */
    fun resetSydaNo(placementOrAlias: String, category: String, pagetype: String?) {
        managers.remove(managerKey(placementOrAlias, category))?.detachViewFromParent()
        ConsentPreferences.clearTimedBlockerAll()
        AdLogger.verbose("SydaNoController: Welcome Ad $placementOrAlias in $category (pagetype $pagetype) reset")
    }

    private fun managerKey(placementOrAlias: String, category: String) = "$category/$placementOrAlias"

    /** True when the last welcome ad load was stored today (local time). */
    private fun wasLoadedToday(): Boolean {
        val lastLoad = ConsentPreferences.timedBlockerAll
        return lastLoad >= 0 && lastLoad >= todayStart().timeInMillis
    }

    private fun todayStart(): Calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    private fun nextDayStart(): String {
        val next = todayStart().apply { add(Calendar.DAY_OF_MONTH, 1) }
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(next.time)
    }

    companion object {
        private const val PAGETYPE_KEYWORD = "pagetype"

        /** The welcome ad keeps the height it is given. */
        private const val WELCOME_AD_HEIGHT_SCALE = 1f
    }
}
