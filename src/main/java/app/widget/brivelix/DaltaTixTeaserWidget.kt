/*
 * Presents one horizontal standard teaser: a fixed layout for catchword, commercial block, image,
 * colors and title is built lazily from the model on first access to content. The label is
 * delivered separately through a BehaviorSubject seeded with an initial layout. For sport teasers,
 * loadData fetches the event and pushes a new label and the event to the xsmall view model; if the
 * fetch fails, it resets both. refresh drops a pending fetch through the shared
 * CompositeDisposable. Clicks are forwarded as a TeaserStandardEvent on widgetEventSubject.
 */
package app.widget.brivelix

import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView
import ch.blick.news.fr.R
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView
import app.content.CommercialEditorialModel
import app.content.CommercialPromoModel
import app.content.CommercialSponsoredModel
import app.content.LabeledModel
import app.crop.ImageModel
import app.extensions.addTo
import app.extensions.getColorResOrZero
import app.extensions.orZero
import app.format2.HtmlTextFormatter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import sport.liveevent.xsmall.DaltaTixEventXSmallViewModelFactory
import logging.Logger
import app.widget.mapping.VideoDurationLabelMapper
import app.modules.SportType
import app.modules.ThemeMode
import app.widget4.WidgetEvent
import app.widget4.WidgetPresenter
import teaser5.TeaserStandardHorizontalModel as ArticleRecommendation
import teaser5.TeaserStandardHorizontalModel.Image as TeaserImageData
import app.resources.ImageUrlBuilder
import app.resources.ResourceProvider
import app.sport.data.SportEvent as SportEventModel
import app.torteza.SportEventRepository
import dalritia.SportEventListener
import sport.label.TeaserLabelMapper
import app.widget.brivelix.TeaserStandardHorizontalViewHolder.Layout as WelriTorStandingsLayout
import app.widget.brivelix.TeaserStandardHorizontalViewHolder.Layout.Commercial as CommercialTextLayout
import app.widget.brivelix.TeaserStandardHorizontalViewHolder.Layout.Catchword as LogoSection
import app.widget.brivelix.TeaserStandardHorizontalViewHolder.Layout.Catchword.Logo as LogoResource
import app.widget.brivelix.TeaserStandardHorizontalViewHolder.Layout.Image as TeaserImageModel
import app.widget.brivelix.TeaserStandardHorizontalViewHolder.Layout.Image.VideoDurationLabel as VideoDurationLayout

/**
 * Two schedulers are injected: computationScheduler runs the event fetch, and uiScheduler receives
 * fetch results and label emissions. widgetEventSubject is typed `in WidgetEvent`, so a subject of
 * WidgetEvent or any supertype can be passed.
 */
class DaltaTixTeaserWidget(

    private val computationScheduler: Scheduler,
    private val htmlTextFormatter: HtmlTextFormatter,
    private val imageUrlProvider: ImageUrlBuilder,

    override val model: ArticleRecommendation,

    private val resourcesProvider: ResourceProvider,
    private val sportEventRepository: SportEventRepository,
    private val daltaTixEventXSmallViewModelFactory: DaltaTixEventXSmallViewModelFactory,
    private val briveLixLabelLayoutProvider: TeaserLabelMapper,


    private val uiScheduler: Scheduler,
    private val videoDurationLabelLayoutProvider: VideoDurationLabelMapper,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetPresenter {

    /**
     * Holds only the subscription created by loadData; refresh clears it and later loadData calls
     * add to it again.
     */
    private val disposables = CompositeDisposable()

    /**
     * Built once on first read, for example by the first label emission seen in
     * observeLabelVisibility; colors and dimensions are resolved at that moment and never
     * recomputed.
     */
    val content: WelriTorStandingsLayout by lazy { buildContentModel(model) }

    /**
     * Null when the model has no sport or sportType, or when the factory rejects the type. The one
     * instance created here is shared by updateDaltaTixEventSmall and clearDaltaTixEvent.
     */
    val daltaTixViewModel by lazy {
      model.sport?.sportType?.let { createDaltaTixViewModel(it) }
    }

    // Set when the teaser carries commercial content.
    val hasSportEvent by lazy { model.commercialModel != null }

    /**
     * Decides both the initial label (mapper's empty label versus the model's own label) and
     * whether the video duration label is suppressed.
     */
    val hasSportType by lazy { model.sport != null }

    /**
     * Because it is a BehaviorSubject, each new subscriber immediately gets the latest layout: the
     * seed until a fetch succeeds or fails, then the published replacement.
     */
    private val teaserLabelLayoutSubject by lazy {
        BehaviorSubject.createDefault(selectLabel(hasSportType, model))
    }


    /**
     * Only the DARK and LIGHT styles exist in the when, so every model style maps to exactly one
     * title color resource.
     */
    fun getTitleColor(model: ArticleRecommendation): Int {
        val color = when (model.style) {
            ThemeMode.DARK -> R.color.teaser_standard_horizontal_dark_title_color
            ThemeMode.LIGHT -> R.color.teaser_standard_horizontal_light_title_color
        }
        return resourcesProvider.getColorResOrZero(color)
    }

    /**
     * Strips HTML from the title; the same plain text becomes content.title in buildContentModel.
     */
    fun getAccessibilityText(model: ArticleRecommendation): String =
        htmlTextFormatter.toPlainText(model.title)

    /**
     * Clearing the CompositeDisposable cancels the pending fetch. The container stays usable, so
     * a later loadData adds its subscription and the fetch runs again.
     */
    override fun refresh() { disposables.clear() }

    /**
     * Order matters: on success, updateLabel runs before updateDaltaTixEventSmall. On error,
     * clearDaltaTixEvent and then showEmptyLabel run before the subscribe error consumer logs the
     * failure. Both doOn hooks run on uiScheduler because they come after observeOn. A non-sport
     * teaser never subscribes, so its seeded label stays.
     */
    override fun loadData() {
        val info = model.sport ?: return   // skip entirely if not sport

        sportEventRepository
            .fetchSportEvent(
                eventId = info.matchId,
                sportType = info.sportType
            )
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler)
            .doOnSuccess(::updateLabel)
            .doOnSuccess(::updateDaltaTixEventSmall)
            .doOnError { clearDaltaTixEvent() }        // Reset sur échec
            .doOnError { showEmptyLabel() }             // Reset sur échec
            .subscribe(
                { Logger.d("SportEventModel fetched with success: $it") },
                { Logger.e(it, "Fetch SportEventModel failed") }
            )
            .addTo(disposables)
    }

    /**
     * Example: a model with sport set starts with the mapper's empty label, which the fetch later
     * replaces. Without sport, the label comes from the model's own label text and accent color.
     */
    private fun selectLabel(isSport: Boolean, model: ArticleRecommendation): TeaserLabelView.Layout = when(isSport){
        true -> briveLixLabelLayoutProvider.createEmptyLabel().toLayout()
        else -> buildTeaserLabelFromModel(model)
    }

    /**
     * Fully hidden layout with zero colors, published only after a failed fetch; it is separate
     * from the mapper's empty label used as the sport seed.
     */
    private fun emptyLabel(): TeaserLabelView.Layout = TeaserLabelView.Layout(
        isVisible = false,
        backgroundColor = 0,
        text = null,
        textColor = 0,
        icon = null
    )

    /**
     * Visibility needs no commercial model and non-blank text. For example, label "<b>Live</b>"
     * with commercialModel null gives visible text "Live"; the same label on a sponsored teaser is
     * hidden.
     */
    private fun buildTeaserLabelFromModel(model: ArticleRecommendation): TeaserLabelView.Layout {
        val backgroundColor = getLabelBackgroundColor(model.accentColorHex)
        val labelText = getTeaserLabelText(model)
        return TeaserLabelView.Layout(
            isVisible = hasLabelText(hasSportEvent, labelText = labelText),
            backgroundColor = backgroundColor,
            text = labelText,
            textColor = getLabelTextColor()
        )
    }

    /**
     * Every later label change goes through this one emitter, so observers of observeTeaserLabel
     * see each update in order.
     */
    private fun publishLabel(labelLayout: TeaserLabelView.Layout) {
        teaserLabelLayoutSubject.onNext(labelLayout)
    }

    /**
     * A null dimension becomes 0 via orZero, and toInt truncates, so 12.7 yields 12 pixels.
     */
    private fun dimenToPixels(dimenResId: Int): Int =
        resourcesProvider.getDimensionFloat(dimenResId)
            ?.toInt()
            .orZero()

    /**
     * Visible when the plain catchword is non-blank or a plus logo exists; an isPlus model with no
     * catchword shows the logo alone.
     */
    private fun buildCommercialLogo(model: ArticleRecommendation): LogoSection {
        val text   = getCatchwordText(model)
        val logoRn = getCatchwordLogo(model)
        return LogoSection(
            isVisible = hasLogoOrText(logoRn, text),
            logo = logoRn,
            text = text,
            textColor = getCatchwordColor(model)
        )
    }
    /**
     * Logo visibility depends only on a URL existing, and only editorial or sponsored models with
     * a logo image produce one; a promo model can show text but never a logo.
     */
    private fun buildCommercialText(model: ArticleRecommendation): CommercialTextLayout {
        val commercial = model.commercialModel
        val logoUrl    = getCommercialLogoUrl(commercial)
        val text       = getCommercialText(commercial)
        return CommercialTextLayout(
            isLogoVisible = hasCommercialLogo(logoUrl),
            isTextVisible = hasCommercialText(text),
            logoUrl       = logoUrl,
            text          = text,
            textColor     = getCommercialTextColor(model.style)
        )
    }
    /**
     * The border drawable is set only for promo and sponsored models. The image is visible only
     * when both position and URL are non-null.
     */
    fun buildImage(model: ArticleRecommendation): TeaserImageModel {
        val img      = model.image
        val position = getImagePosition(img)
        val imgUrl   = getImageUrl(img)
        return TeaserImageModel(
            foregroundDrawableResId = getCommercialBorderImage(hasCommercialBorder(model.commercialModel)),
            imageUrl = imgUrl,
            isVisible = hasImage(position, imgUrl),
            position = position,
            videoDurationLabel = buildVideoDurationLayout(model)
        )
    }

    /**
     * For a sport teaser the duration label stays hidden even when a duration exists. The margin
     * uses the commercial dimension whenever commercialModel is non-null.
     */
    private fun buildVideoDurationLayout(model: ArticleRecommendation): VideoDurationLayout {
        val label = getVideoDurationLayout(model)
        return VideoDurationLayout(
            isVisible = hasVideoDuration(hasSportType, label),
            layout = label,
            marginPx = getVideoDurationMargin(hasSportEvent)
        )
    }

    /**
     * Promo and any other LabeledModel types, as well as null, give no logo image.
     */
    fun getCommercialImage(commercialModel: LabeledModel?): ImageModel? = when (commercialModel) {
        is CommercialEditorialModel -> commercialModel.logoImageModel
        is CommercialSponsoredModel -> commercialModel.logoImageModel
        else                        -> null
    }

    /**
     * Logos keep their free aspect ratio at LOGO_BIG width, unlike teaser images, which are
     * cropped square at IMAGE_MEDIUM in imageUrl.
     */
    fun getLogoUrl(imageModel: ImageModel): String =
        imageUrlProvider.buildImageUrl(
            imageModel = imageModel,
            ratio = ImageModel.AspectRatio.FREE,
            width = ImageUrlBuilder.ImageSize.LOGO_BIG
        )

    fun getCommercialLogoUrl(commercialModel: LabeledModel?): String? =
        getCommercialImage(commercialModel)?.let(::getLogoUrl)

    // Helpers ------------------------------------------------------------------
    fun getCatchwordText(model: ArticleRecommendation): String? {
        return model.catchword?.let { htmlTextFormatter.toPlainText(it) }
    }

    /**
     * Only plus content gets the logo, paired with its height dimension; all other models get
     * null, which hasLogoOrText treats as no logo.
     */
    fun getCatchwordLogo(model: ArticleRecommendation): LogoResource? {
        return if (model.isPlus) {
            LogoResource(
                drawableResId = R.drawable.ic_blick_plus,
                heightResId = R.dimen.teaser_standard_horizontal_catchword_logo_height
            )
        } else {
            null
        }
    }

    fun getCommercialText(commercialModel: LabeledModel?): String? {
        return commercialModel?.label?.let { htmlTextFormatter.toPlainText(it) }
    }

    fun getCommercialTextColor(style: ThemeMode): Int {
        val textColorRes = when (style) {
            ThemeMode.DARK   -> R.color.teaser_standard_horizontal_commercial_dark_text_color
            ThemeMode.LIGHT  -> R.color.teaser_standard_horizontal_commercial_light_text_color
        }
        return resourcesProvider.getColorResOrZero(textColorRes)
    }

    fun getCatchwordColor(model: ArticleRecommendation): Int {
        val textColorRes = when (model.style) {
            ThemeMode.DARK   -> R.color.teaser_standard_horizontal_dark_catchword_color
            ThemeMode.LIGHT  -> R.color.teaser_standard_horizontal_light_catchword_color
        }
        return resourcesProvider.getColorResOrZero(textColorRes)
    }

    /**
     * Takes a nullable flag: only true yields the border; false (editorial) and null (no
     * commercial model) both yield none.
     */
    fun getCommercialBorderImage(isCommercialBorderVisible: Boolean?): Int? =
        if (isCommercialBorderVisible == true) {
            R.drawable.teaser_standard_horizontal_commercial_image_border
        } else {
            null
        }

    /**
     * A missing image or a missing position both give null, which makes hasImage false and hides
     * the image.
     */
    fun getImagePosition(image: TeaserImageData?): TeaserImageModel.Position? {
        return when (image?.position) {
            null -> null
            TeaserImageData.TeaserImagePosition.LEFT -> TeaserImageModel.Position.LEFT
            TeaserImageData.TeaserImagePosition.RIGHT -> TeaserImageModel.Position.RIGHT
        }
    }

    fun getImageUrl(image: TeaserImageData?): String? = image?.imageModel?.let(::imageUrl)

    /**
     * The return inside let leaves the function with the resolved accent color. When the hex
     * string is null or getColor gives null, the default label background resource is used.
     */
    fun getLabelBackgroundColor(accentColorHex: String?): Int {
        accentColorHex?.let { resourcesProvider.getColor(it)?.let { color -> return color } }
        return resourcesProvider.getColorResOrZero(R.color.teaser_standard_horizontal_label_background_color)
    }

    fun getTeaserLabelText(model: ArticleRecommendation): String? {
        return model.label?.let { htmlTextFormatter.toPlainText(it) }
    }

    fun getLabelTextColor(): Int {
        return resourcesProvider
            .getColorResOrZero(R.color.teaser_standard_horizontal_label_text_color)
    }

    // Subscriptions helpers ----------------------------------------------------
    fun observeTeaserLabel(): Observable<TeaserLabelView.Layout> =
        teaserLabelLayoutSubject.observeOn(uiScheduler)

    /**
     * Only an active teaser in DARK style gets the highlight color; an active LIGHT teaser still
     * gets transparent.
     */
    fun getActiveBackgroundColor(model: ArticleRecommendation): Int {
        val backgroundColorRes = if (model.style == ThemeMode.DARK && model.isActive) {
            R.color.teaser_standard_horizontal_active_background_color
        } else {
            android.R.color.transparent
        }
        return  resourcesProvider.getColorResOrZero(backgroundColorRes)
    }

    /**
     * Null when there is no video or no duration. The mapper also receives targetContentType, so
     * the same duration can be rendered differently per content type.
     */
    fun getVideoDurationLayout(model: ArticleRecommendation): VideoDurationLabelTextView.Layout? =
        model.video?.videoDuration?.let {
            videoDurationLabelLayoutProvider.buildLabel(model.targetContentType, it)
        }

    fun getVideoDurationMarginRes(isCommercial: Boolean): Int = if (isCommercial) {
        R.dimen.teaser_standard_horizontal_commercial_image_video_duration_label_margin
    } else {
        R.dimen.teaser_standard_horizontal_image_video_duration_label_margin
    }

    /**
     * Resolves the chosen dimension resource to whole pixels, with 0 when it is unresolved.
     */
    fun getVideoDurationMargin(isCommercial: Boolean): Int =
        dimenToPixels(getVideoDurationMarginRes(isCommercial))

    /**
     * The separator flag comes straight from the model and feeds content.isSeparatorVisible.
     */
    fun isHighlighted(model: ArticleRecommendation): Boolean =  model.isSeparatorVisible

    /**
     * The caller passes hasSportEvent, so any commercial model hides the teaser label regardless
     * of its text.
     */
    fun hasLabelText(isCommercial: Boolean, labelText: String?): Boolean =
        !isCommercial && !labelText.isNullOrBlank()

    fun hasCommercialLogo(commercialLogoUrl: String?): Boolean = commercialLogoUrl != null

    fun hasCommercialText(commercialText: String?): Boolean =
        !commercialText.isNullOrBlank()

    fun hasCommercialBorder(commercialModel: LabeledModel?): Boolean? = when (commercialModel) {
        is CommercialEditorialModel -> false
        is CommercialPromoModel     -> true
        is CommercialSponsoredModel -> true
        else                        -> null
    }

    fun hasLogoOrText(
        logo: LogoResource?,
        text: String?,
    ): Boolean = text?.isNotBlank() == true || logo != null

    fun hasImage(imagePosition: TeaserImageModel.Position?, imageUrl: String?): Boolean =
        imageUrl != null && imagePosition != null

    /**
     * The caller passes hasSportType, so sport teasers never show the duration label.
     */
    fun hasVideoDuration(isSport: Boolean, videoDurationLabelLayout: VideoDurationLabelTextView.Layout?): Boolean =
        videoDurationLabelLayout != null && !isSport

    /**
     * The label row counts as visible if at least one of the three parts is visible.
     */
    fun isAnyVisible(
        isCommercialLogoVisible: Boolean,
        isCommercialTextVisible: Boolean,
        isTeaserLabelVisible: Boolean,
    ): Boolean = isCommercialLogoVisible || isCommercialTextVisible || isTeaserLabelVisible

    /**
     * Combines the fixed commercial visibility from content with each label emission. For example,
     * a commercial logo keeps the result true even after a failed fetch publishes the hidden
     * label.
     */
    fun observeLabelVisibility(): Observable<Boolean> =
        observeTeaserLabel()
            .map { label ->
                isAnyVisible(
                    isCommercialLogoVisible = content.commercial.isLogoVisible,
                    isCommercialTextVisible = content.commercial.isTextVisible,
                    isTeaserLabelVisible = label.isVisible
                )
            }

    /**
     * Failure path of loadData: replaces whatever label was shown with the fully hidden layout.
     */
    fun showEmptyLabel() {
        publishLabel(emptyLabel())
    }
    /**
     * Also on the failure path: calls onRetry on the shared view model when one exists, and
     * otherwise does nothing.
     */
    fun clearDaltaTixEvent() {
        daltaTixViewModel?.onRetry()
    }

    /**
     * Emits the presenter itself as content, so the receiver can read its model and built layout.
     */
    fun onTeaserClicked() {
        widgetEventSubject.onNext(
            TeaserStandardEvent(
                content = this
            )
        )
    }

    /**
     * Teaser images are requested square (ONE_ONE) at IMAGE_MEDIUM width.
     */
    private fun imageUrl(imageModel: ImageModel): String = imageUrlProvider.buildImageUrl(
        imageModel = imageModel,
        ratio = ImageModel.AspectRatio.ONE_ONE,
        width = ImageUrlBuilder.ImageSize.IMAGE_MEDIUM
    )

    /**
     * Each section is built once here, and the result is cached by the content delegate.
     */
    private fun buildContentModel(model: ArticleRecommendation): WelriTorStandingsLayout = WelriTorStandingsLayout(
        catchword           = buildCommercialLogo(model),
        commercial          = buildCommercialText(model),
        image               = buildImage(model),
        isSeparatorVisible  = isHighlighted(model),
        textBackgroundColor = getActiveBackgroundColor(model),
        titleTextColor      = getTitleColor(model),
        title               = getAccessibilityText(model)
    )

    /**
     * Runs on uiScheduler after a successful fetch; the mapper builds the label from the fetched
     * event, replacing the seed.
     */
    fun updateLabel(sportEventModel: SportEventModel) =
        publishLabel(briveLixLabelLayoutProvider.createLabel(model = sportEventModel).toLayout())

    /**
     * An unsupported sport type becomes null instead of failing the lazy initializer; other
     * exceptions from the factory still propagate.
     */
    fun createDaltaTixViewModel(sportType: SportType): SportEventListener? =
        try {
            daltaTixEventXSmallViewModelFactory.create(sportType)
        } catch (e: DaltaTixEventXSmallViewModelFactory.UnsupportedSportTypeException) {
            null
        }

    /**
     * Does nothing when no view model could be created for the sport type.
     */
    fun updateDaltaTixEventSmall(sportEventModel: SportEventModel) {
        daltaTixViewModel?.onSportEventSelected(sportEventModel)
    }
}
