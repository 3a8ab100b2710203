/*
 * Turns an AdModel into immutable layout states for an ad widget, each made of a banner part and a
 * label part with a position and a top margin in pixels. Layout states go out on a replaying
 * stream: the first value is built as not loaded, and onAdLoaded pushes the loaded version. Taps
 * go a separate way: onAdTapped builds a LoadAdAction from the model's channel, slot code and
 * targeting keywords and sends it on a non-replaying stream. Both streams are delivered on
 * uiScheduler.
 */
package ad.layout

import ad.layout.LorronoAdView.Layout as Layout2
import ad.layout.LorronoAdView.Layout.AdBanner.AdBannerPosition
import ad.layout.LorronoAdView.Layout.Label.LabelPosition
import ad.model.AdModel
import ad.model.AdModel.Type as AdType2
import androidx.annotation.VisibleForTesting
import app.extensions.orZero
import app.resources.ResourceProvider
import app.widget4.WidgetController
import ch.blick.news.fr.R
import display.DensityConverter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * Presenter encapsulating all presentation logic for ad layout widgets.
 *
 * It exposes an immutable [Layout2] state stream and an action stream of [AdAction].
 */
class AdLayoutPresenter(
    private val dpPxConverter: DensityConverter,
    override val model: AdModel,
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler
) : WidgetController {

    /**
     * Computed once, on first read, from the model held by this presenter.
     */
    val heightPx: Int by lazy { calculateHeightPx(model) }

    private val layoutSubject: Subject<Layout2> by lazy {
        // Built lazily, so the unloaded state is created on first use of the subject. If
        // onAdLoaded runs before anyone observes, the subject starts unloaded and then gets the
        // loaded state; being a BehaviorSubject, it replays only the latest state to later
        // subscribers.
        BehaviorSubject.createDefault(buildLayout(model, isAdLoaded = false))
    }

    // Subject carrying the actions emitted towards the view
    private val actionsSubject: Subject<AdAction> = io.reactivex.rxjava3.subjects.PublishSubject.create()

    /**
     * Returns observable stream of UI state updates ready for consumption by the View.
     */
    fun observeLayout(): Observable<Layout2> =
        layoutSubject.observeOn(uiScheduler)

    /**
     * Publishes a new immutable layout to subscribers.
     */
    private fun publishLayout(state: Layout2) {
        // States are not compared with the previous one, so calling onAdLoaded twice emits two
        // equal layouts.
        layoutSubject.onNext(state)
    }

    /**
     * Compute the top banner layout instructions based on an abstract visibility flag.
     */
    private fun buildTopLayout(isVisible: Boolean, type: AdType2): Layout2.AdBanner {
        // The position is resolved first because the margin depends on it; a hidden banner gets a
        // null position and so a margin of 0.
        val bannerPosition = resolvePosition(isVisible, type)
        val bannerTopMarginPx = getTopMarginPx(bannerPosition)

        return Layout2.AdBanner(
            isVisible = isVisible,
            marginTopPx = bannerTopMarginPx,
            position = bannerPosition
        )
    }

    /**
     * Compute the bottom label layout instructions based on an abstract visibility flag.
     */
    private fun buildBottomLayout(isVisible: Boolean, isAdLoaded: Boolean): Layout2.Label {
        val labelPosition = resolveLabelPosition(isAdLoaded, isVisible)
        val labelTopMarginPx = getLabelMarginPx(labelPosition)

        return Layout2.Label(
            isVisible = isVisible,
            marginTopPx = labelTopMarginPx,
            position = labelPosition
        )
    }

    /**
     * Builds the immutable [Layout2] state from the given model and
     * contextual flags.
     */
    private fun buildLayout(model: AdModel, isAdLoaded: Boolean): Layout2 {
        // Trace: COMPACT before load gives a hidden banner and a CENTER label; after load, a
        // CENTER banner and a hidden label. REGULAR before load gives a hidden banner and a CENTER
        // label; after load, a BELOW_LABEL banner and a TOP label, each with its own dimension
        // margin.
        val isTopVisible = isTopVisible(isAdLoaded)
        val topLayout = buildTopLayout(isVisible = isTopVisible, type = model.type)

        val isLabelVisible = isLabelVisible(isAdLoaded, type = model.type)
        val labelLayout = buildBottomLayout(isVisible = isLabelVisible, isAdLoaded = isAdLoaded)

        return Layout2(adBanner = topLayout, label = labelLayout)
    }

    fun isTopVisible(isAdLoaded: Boolean): Boolean {
        return isAdLoaded
    }

    /**
     * COMPACT shows the label only while no ad is loaded, and REGULAR always shows it.
     */
    fun isLabelVisible(isAdLoaded: Boolean, type: AdType2): Boolean {
        return when (type) {
            AdType2.COMPACT -> !isAdLoaded
            AdType2.REGULAR -> true
        }
    }

    fun onAdLoaded() {
        publishLayout(buildLayout(model, true))
    }

    fun onAdTapped() {
        // Tapping changes no layout state; it only emits a load action.
        emitAction()
    }

    /**
     * A null or blank previousTeaserIdentification, such as "  ", returns the model's map itself.
     * Otherwise the id goes under a fixed key in a copy, replacing any value already there, and
     * the model's map stays unchanged.
     */
    @VisibleForTesting
    fun buildExtras(model: AdModel): Map<String, String> =
        model.previousTeaserIdentification
            ?.takeIf { it.isNotBlank() }
            ?.let { previousTeaserId ->
                model.targetingKeywordsMap
                    .toMutableMap()
                    .apply { put("adbblitb", previousTeaserId) }
            }
            ?: model.targetingKeywordsMap

    /**
     * Visibility is checked first, so a hidden label gets a null position even when the ad is
     * loaded.
     */
    fun resolveLabelPosition(isAdLoaded: Boolean, isVisible: Boolean): LabelPosition? = when {
        !isVisible -> null
        isAdLoaded -> LabelPosition.TOP
        else       -> LabelPosition.CENTER   // initial/empty unit
    }

    @VisibleForTesting
    fun getTopMarginPx(position: AdBannerPosition?): Int {
        return when (position) {
            // Only a banner below the label is pushed down by the dimension resource; a centred or
            // hidden banner stays at 0.
            AdBannerPosition.BELOW_LABEL -> resourcesProvider.getDimensionPixels(R.dimen.lorrono_ad_banner_margin_top).orZero()
            AdBannerPosition.CENTER,
            null -> 0
        }
    }

    @VisibleForTesting
    fun resolvePosition(isVisible: Boolean, type: AdType2): AdBannerPosition?  = when {
        !isVisible -> null
        type == AdType2.COMPACT -> AdBannerPosition.CENTER
        type == AdType2.REGULAR -> AdBannerPosition.BELOW_LABEL
        else -> AdBannerPosition.CENTER
    }

    @VisibleForTesting
    fun getLabelMarginPx(position: LabelPosition?): Int = when (position) {
        null -> 0
        LabelPosition.CENTER -> 0
        LabelPosition.TOP -> resourcesProvider.getDimensionPixels(R.dimen.lorrono_ad_label_margin_top).orZero()
    }

    /**
     * The converted Float is truncated toward zero by toInt, so 250.7 px becomes 250.
     */
    fun calculateHeightPx(model: AdModel): Int {
        return model.minimumHeightDp
            ?.let { dpPxConverter.dpToPx(it.toFloat()).toInt() }
            .orZero()
    }

    /**
     * Creates the [LoadAdAction] describing the ad slot for the current model.
     */
    private fun createLoadAdAction(): LoadAdAction {
        // Only the single-value keyword map receives the teaser extra; the list map is passed
        // through unchanged.
        val extras: Map<String, String> = buildExtras(model)

        return LoadAdAction(
            channel = model.adChannel,
            currentTargetingKeywordsMap = extras,
            currentTargetingKeywordsListMap = model.targetingKeywordsListMap,
            placement = model.slotCode
        )
    }

    /**
     * Emits a [LoadAdAction] for the current [model].
     */
    fun emitAction() {
        val loadAction: LoadAdAction = createLoadAdAction()
        // A PublishSubject does not replay, so an action emitted before anyone subscribes is lost.
        actionsSubject.onNext(loadAction)
    }

    fun getObservableActions(): Observable<AdAction> =
        actionsSubject.observeOn(uiScheduler)
}
