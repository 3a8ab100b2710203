package ad.placement

import android.content.Context
import ad.components.AdChoiceComponent
import ad.components.BasicAssetComponent
import ad.format.AdListenerAdapter
import ad.video.AdComponent
import app.perflog.Loggers
import app.sdk.util.MainThreadRunner
import ch.blick.news.fr.R
import kotlin.math.roundToInt
import melsadex.render.hideView
import tv.melsadex.sdk.AdPlacementSettings
import tv.melsadex.sdk.AdRatio
import tv.melsadex.sdk.InReadAdBaseListener
import tv.melsadex.sdk.core.AdCore
import tv.melsadex.sdk.core.EvreMex
import tv.melsadex.sdk.core.components.TextComponent
import tv.melsadex.sdk.core.model.Ad
import tv.melsadex.sdk.core.model.AssetType
import tv.melsadex.sdk.core.model.SlotSize
import tv.melsadex.sdk.engine.bridges.Bridges
import com.squareup.moshi.Moshi
import java.util.UUID

/**
 * Defines a class that will be used to handle an Inread Ad opportunity.
 *
 */
class InReadAd private constructor(
    context: Context,
    loggers: Loggers,
    adCore: AdCore,
    adParsed: Ad,
    assetVersion: String,
    requestIdentifier: UUID,
    private val inReadAdBaseListener: InReadAdBaseListener<*>,
    videoPlaybackListener: VideoPlaybackListener?
) : EvreMex(
    context,
    loggers,
    adCore,
    adParsed,
    assetVersion,
    requestIdentifier
), InReadAdApi {
    /**
     * Listener notified when the ad is closed
     */
    fun interface CloseAdListener {
        fun onCloseAd()
    }

    /**
     * Listener notified when the ratio of the ad has changed
     */
    fun interface AdRatioChangeListener {
        fun onAdRatioChanged()
    }

    /**
     * The ratio of the ad, built from the creative ratio and the title and sponsored heights
     */
    var adRatio: AdRatio
        /**
         * Only the init block and onCreativeRatioUpdate assign this.
         */
        private set

    /* Sponsored [Text]Component */
    val sponsoredComponent: TextComponent? = assetsComponents
        .firstOrNull { it.type == AssetType.SPONSORED && it is TextComponent } as? TextComponent

    /* Title [Text]Component */
    val titleComponent: TextComponent? = assetsComponents
        .firstOrNull { it.type == AssetType.TITLE && it is TextComponent } as? TextComponent

    /* CallToAction [Text]Component */
    val ctaComponent: TextComponent? = assetsComponents
        .firstOrNull { it.type == AssetType.CALL_TO_ACTION && it is TextComponent } as? TextComponent

    /* AdChoices [Image]Component */
    val adChoicesComponent: AdChoiceComponent = (assetsComponents
        .firstOrNull { it.type == AssetType.AD_CHOICES && it is AdChoiceComponent } as? AdChoiceComponent)!!

    /* CloseButton Component */
    val closeButtonComponent: BasicAssetComponent? = assetsComponents
        .firstOrNull { it.type == AssetType.CLOSE_BUTTON && it is BasicAssetComponent } as? BasicAssetComponent

    /* innerPlayer [Video]Component */
    val innerPlayerComponent2: AdComponent
        get() = innerPlayerComponent!!

    /* Size of the footer/header only if they are not null */
    private val footerHeaderHeight: Int = context.resources
        .getDimension(R.dimen.melsadex_inread_footer_header_height)
        .roundToInt()

    /**
     * CloseAdEvent interface used to communicate with a View.
     */
    private var closeAdListener: CloseAdListener? = null

    /**
     * AdRatioChangeListener interface used to communicate with a View.
     */
    private var adRatioChangeListener: AdRatioChangeListener? = null

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setCloseAdListener(closeAdListener: CloseAdListener) {
        this.closeAdListener = closeAdListener
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setAdRatioChangeListener(adRatioChangeListener: AdRatioChangeListener) {
        this.adRatioChangeListener = adRatioChangeListener
    }

    /**
     * This block must stay below the component and footerHeaderHeight properties. Kotlin runs
     * initializers in declaration order, so moving it up would make createAdRatio read null
     * components and a zero height. It also throws if innerPlayerComponent is null.
     */
    init {
        adRatio = createAdRatio(innerPlayerComponent2.duration)
        // The base listener and the optional playback listener are wrapped in one adapter.
        setAdListener(AdListenerAdapter(inReadAdBaseListener, videoPlaybackListener))
    }

    companion object {
        /**
         * [load] creates and returns a [InReadAd] object with all the properties defined by
         * request.
         *
         * @param context          Context used to load an ad.
         * @param pid              The pid created on Melsadex Product to identify the inRead format.
         * @param placementSettings Settings used to set up an ad placement and some configuration at the SDK level
         * @param bridges          Bridge to communicate with native host
         * @param inReadAdBaseListener Used to receive call backs when ad events happen.
         *
         * @return a [InReadAd] object.
         */
        suspend fun load(
            context: Context,
            loggers: Loggers,
            pid: Int,
            ad: String,
            placementSettings: AdPlacementSettings,
            assetVersion: String,
            requestIdentifier: UUID,
            bridges: Bridges,
            inReadAdBaseListener: InReadAdBaseListener<*>,
            videoPlaybackListener: VideoPlaybackListener?
        ): InReadAd {
            // The constructor is private, so this factory inside the companion is where load
            // builds the instance. requestIdentifier is captured from load's arguments.
            val engineListener = object : EvreMex.c_2.a_2<InReadAd> {
                override fun a(
                    context: Context,
                    loggers: Loggers,
                    adCore: AdCore,
                    adParsed: Ad,
                    assetVersion: String
                ): InReadAd {
                    return InReadAd(
                        context,
                        loggers,
                        adCore,
                        adParsed,
                        assetVersion,
                        requestIdentifier,
                        inReadAdBaseListener,
                        videoPlaybackListener,
                    )
                }
            }

            return EvreMex.a(
                context,
                loggers,
                pid,
                ad,
                placementSettings,
                assetVersion,
                bridges,
                engineListener
            )
        }
    }

    /**
     * Each text block adds footerHeaderHeight only when its component exists. With a height of 40
     * px, a title and no sponsored block give AdRatio(creativeRatio, 40, 0). With neither, both
     * heights are 0. The height is a dimension rounded to whole pixels, so 24.6 becomes 25.
     */
    private fun createAdRatio(creativeRatio: Float): AdRatio {
        val titleHeight = if (titleComponent == null) 0 else footerHeaderHeight
        val sponsoredHeight = if (sponsoredComponent == null) 0 else footerHeaderHeight
        return AdRatio(creativeRatio, titleHeight, sponsoredHeight)
    }

    /**
     * Close the ad and execute the [closeAdListener] callback
     */
    override fun closeAd() {
        // The view listener is notified before the base class closes the ad.
        closeAdListener?.onCloseAd()
        super.closeAd()
    }

    /**
     * Hide the [Sponsored]Component
     */
    override fun hideCredits() {
        // Android views must be changed on the main thread, so the hide is posted there. If there
        // is no sponsored component or view, nothing happens.
        MainThreadRunner.launchCoroutine {
            sponsoredComponent?.view?.hideView()
        }
    }

    /**
     * Set the integration type on the SDK
     * @param integrationType Type of the InRead integration (WebView, RecyclerView or ScrollView)
     *
     */

    fun setIntegrationType(integrationType: IntegrationType) {
        // Passes the enum's string, such as "webView", not the enum itself.
        adCore.B(integrationType.type)
    }

    /**
     * Starts/resume the [InReadAd]
     *
     */

    fun playAd() {
        adCore.S()
    }

    /**
     * Pause the [InReadAd]
     *
     */

    fun pauseAd() {
        adCore.T()
    }

    /**
     * Set the dimension of the ad slot
     * @param slotSize object defining the dimension of the ad slot.
     *
     */

    fun setSlotSize(slotSize: SlotSize) {
        // A new Moshi instance is built on every call. The slot size reaches the core as a JSON
        // string.
        val moshi = Moshi.Builder().build()
        val adapter = moshi.adapter(SlotSize::class.java)
        // serializes to a JSON object
        val sSize: String = adapter.toJson(slotSize)
        adCore.D(sSize)
    }

    /**
     * Set the type of the fullscreen control shown in player controls
     * @param fullscreenControl - the fullscreen control to show
     *
     */

    fun setFullscreenControl(fullscreenControl: AdCore.FullscreenControl) {
        adCore.x(fullscreenControl)
    }

    /**
     * Triggered when the SDK notify on a creativeRatio update.
     *
     * @param creativeRatio The creativeRatio received by the SDK
     */
    override fun onCreativeRatioUpdate(creativeRatio: Float) {
        // Recompute first, so both listeners below see the new ratio. The base listener receives
        // the value, and the view listener must read adRatio itself.
        adRatio = createAdRatio(creativeRatio)
        inReadAdBaseListener.onAdRatioUpdate(adRatio)
        adRatioChangeListener?.onAdRatioChanged()
    }
}
