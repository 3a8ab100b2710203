/*
 * Builds the display state of one teaser list item from a TeaserListItemModel. The view-holder
 * layout holds the catchword, the commercial block, the image with its video-duration badge, the
 * date and the title; it is built lazily once and then cached. The teaser label lives in a
 * BehaviorSubject. Sport teasers start with an empty label, and loadData fetches their sport event
 * off the UI thread. On success it publishes a label built from that event and passes the event to
 * the sport view model; on failure it hides that model and publishes an empty label.
 * observeLabelVisible combines each label with the cached commercial visibility flags, refresh
 * disposes the pending fetch, and clicks go out through the shared widget event subject.
 */
package app.teaser.list

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import app.content.CommercialEditorialModel
import app.content.CommercialPromoModel
import app.content.CommercialSponsoredModel
import app.content.LabeledModel
import app.crop.ImageModel
import app.event.TeaserListItemClickEvent
import app.extensions.addTo
import app.extensions.getColorResOrZero
import app.extensions.orZero
import app.format2.HtmlTextFormatter
import app.format2.RelativeDateFormatter
import app.modules.SportType
import app.resources.ImageUrlBuilder
import app.resources.ResourceProvider
import app.sport.data.SportEvent as SportEventModel
import sport.label.TeaserLabelMapper as TeaserLabelLayoutProvider
import app.torteza.SportEventRepository
import app.daltatix.factory.DaltaTixEventSmallViewModelFactory
import app.daltatix.DalriTiaModel as DaltaTixEventSmallViewModel
import app.teaser.list.TeaserListItemViewHolder.Layout.Catchword as CatchwordLayout
import app.teaser.list.TeaserListItemViewHolder.Layout.Catchword.Logo as CatchwordLogo
import app.teaser.list.TeaserListItemViewHolder.Layout.Commercial as CommercialLayout
import app.teaser.list.TeaserListItemViewHolder.Layout.Image as ImageLayout
import app.teaser.list.TeaserListItemViewHolder.Layout.Image.VideoDurationLabel as VideoDurationLayout
import app.widget.mapping.VideoDurationLabelMapper as VideoDurationLabelLayoutProvider
import app.widget4.WidgetEvent
import app.widget4.WidgetPresenter
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView
import ch.blick.news.fr.R
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView
import teaser4.TeaserListItemModel

class TeaserListItemPresenter(
    private val computationScheduler: io.reactivex.rxjava3.core.Scheduler,
    private val dateFormatter: RelativeDateFormatter,
    private val htmlTextFormatter: HtmlTextFormatter,
    private val imageUrlProvider: ImageUrlBuilder,
    override val model: TeaserListItemModel,
    private val sportEventRepository: SportEventRepository,
    private val daltaTixEventSmallViewModelFactory: DaltaTixEventSmallViewModelFactory,
    private val briveLixLabelLayoutProvider: TeaserLabelLayoutProvider,
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: io.reactivex.rxjava3.core.Scheduler,
    private val videoDurationLabelLayoutProvider: VideoDurationLabelLayoutProvider,
    private val widgetEventSubject: io.reactivex.rxjava3.subjects.Subject<in WidgetEvent>,
) : WidgetPresenter {
    /**
     * Holds the sport-event fetch subscription that loadData creates, so that refresh can cancel
     * it.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * The whole layout is computed on the first getLayout call; later calls return the same cached
     * instance.
     */
    private val layoutLazy = lazy(::createLayout)

    /**
     * Computed once, so setSportEvent and hide always reach the same instance. It is null when the
     * model has no sport, the sport has no sportType, or the factory throws CreationException.
     */
    private val sportViewModelLazy = lazy {
        model.sport?.sportType?.let { createSportViewModel(it) }
    }

    private val isCommercialLazy = lazy { model.commercialModel != null }

    private val hasSportLazy = lazy { model.sport != null }

    // Initial teaser label; for sport teasers it is replaced once the SportEventModel is loaded
    private val teaserLabelLayoutSubject = lazy {
        // Created on first access and seeded through createDefault, so each subscriber gets the
        // current label at once. Sport teasers are seeded with an empty label; other teasers get
        // one built from the model.
        io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(selectLabelLayout(hasSportType(), model))
    }

    fun getLayout(): TeaserListItemViewHolder.Layout = layoutLazy.value

    fun getSportViewModel(): DaltaTixEventSmallViewModel? = sportViewModelLazy.value

    fun getTeaserTitle(model: TeaserListItemModel): String {
        return htmlTextFormatter.toPlainText(model.title)
    }

    /**
     * Both the seeded value and every later label from publishLabelLayout reach observers on the
     * UI scheduler.
     */
    fun observeTeaserLabelLayout(): io.reactivex.rxjava3.core.Observable<TeaserLabelView.Layout> {
        return teaserLabelLayoutSubject.value
            .observeOn(uiScheduler)
    }

    /**
     * Returns null when the model has no video or the video has no duration;
     * buildVideoDurationInfo then hides the badge.
     */
    fun buildVideoDurationLayout(model: TeaserListItemModel): VideoDurationLabelTextView.Layout? {
        return model.video?.videoDuration
            ?.let { videoDurationLabelLayoutProvider.buildLabel(model.targetContentType, it) }
    }

    /**
     * The value is converted through dimenToPixels, so a fractional dimension is truncated and a
     * missing one gives 0.
     */
    fun videoDurationMargin(isCommercial: Boolean): Int {
        return dimenToPixels(videoDurationMarginResId(isCommercial))
    }

    @DimenRes
    fun videoDurationMarginResId(isCommercial: Boolean): Int {
        return if (isCommercial) {
            R.dimen.teaser_list_item_commercial_image_video_duration_label_margin
        } else {
            R.dimen.teaser_list_item_image_video_duration_label_margin
        }
    }

    fun showEmptyLabel() {
        publishLabelLayout(emptyLabelLayout())
    }

    /**
     * Does nothing when no sport view model was created.
     */
    fun stopSportViewModel() {
        sportViewModelLazy.value?.hide()
    }

    override fun refresh() {
        disposables.dispose()
    }

    /**
     * Non-sport teasers return here with no subscription, so their label stays the one built from
     * the model.
     */
    override fun loadData() {
        val sport = model.sport ?: return

        // Because observeOn comes before the side effects, updateLabel and
        // updateDaltaTixEventSmall run on the UI scheduler, in that order. On error, both
        // doOnError steps run before the error consumer logs the failure, so the failure never
        // reaches the caller.
        val sportEventFetcherDisposable = sportEventRepository
            .fetchSportEvent(eventId = sport.matchId, sportType = sport.sportType)
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler)
            .doOnSuccess(::updateLabel)
            .doOnSuccess(::updateDaltaTixEventSmall)
            .doOnError { stopSportViewModel() }
            // Set label to empty if fetching the sport event failed
            .doOnError { showEmptyLabel() }
            .subscribe(
                { sportEventModel ->
                    timber.log.Timber.d("SportEventModel fetched with success: $sportEventModel")
                },
                { error ->
                    timber.log.Timber.w(error, "Fetch SportEventModel failed")
                },
            )

        // Registering the subscription in disposables lets refresh stop the fetch before it
        // completes.
        sportEventFetcherDisposable.addTo(disposables)
    }

    // Emits whether the label area is visible: commercial logo, commercial text or teaser label
    fun observeLabelVisible(): io.reactivex.rxjava3.core.Observable<Boolean> {
        // Each label emission forces getLayout, which builds the layout on first use, and combines
        // the label with the commercial flags cached there.
        return observeTeaserLabelLayout()
            .map { labelLayout ->
                // Consider widget as invisible only if all layouts are invisible.
                val isCommercialTextVisible = getLayout().commercial.isTextVisible
                val isCommercialLogoVisible = getLayout().commercial.isLogoVisible
                val isTeaserLabelVisible = labelLayout.isVisible

                return@map anyVisible(isCommercialLogoVisible, isCommercialTextVisible, isTeaserLabelVisible)
            }
    }

    /**
     * Returns true if at least one flag is true. For example, (false, false, true) gives true and
     * (false, false, false) gives false.
     */
    fun anyVisible(
        isCommercialLogoVisible: Boolean,
        isCommercialTextVisible: Boolean,
        isTeaserLabelVisible: Boolean,
    ): Boolean {
        return isCommercialLogoVisible || isCommercialTextVisible || isTeaserLabelVisible
    }

    /**
     * The BehaviorSubject keeps this value as its latest, so later subscribers also receive it.
     */
    private fun publishLabelLayout(labelLayout: TeaserLabelView.Layout) {
        teaserLabelLayoutSubject.value.onNext(labelLayout)
    }

    /**
     * The catchword is visible when its text is non-blank or a logo exists. A plus teaser with no
     * catchword text is still visible because of its logo.
     */
    private fun buildLogoInfo(model: TeaserListItemModel): CatchwordLayout {
        val logo = buildCatchwordLogo(model)
        val text = buildCatchwordText(model)
        val isVisible = hasCatchword(logo, text)

        return CatchwordLayout(isVisible, logo, text)
    }

    fun buildCatchwordText(model: TeaserListItemModel): String? {
        return model.catchword?.let { htmlTextFormatter.toPlainText(it) }
    }

    /**
     * Text of only spaces counts as absent; with no logo as well, the result is false.
     */
    fun hasCatchword(logo: CatchwordLogo?, text: String?): Boolean {
        return !text.isNullOrBlank() || logo != null
    }

    fun buildCatchwordLogo(model: TeaserListItemModel): CatchwordLogo? {
        // Only plus teasers get a logo; all other teasers get null.
        return if (model.isPlus) {
            CatchwordLogo(
                R.drawable.ic_blick_plus,
                R.dimen.teaser_list_item_catchword_logo_height
            )
        } else {
            null
        }
    }

    /**
     * The logo is visible exactly when a logo URL could be built, and the text is visible only
     * when the plain text is non-blank.
     */
    private fun buildCommercialInfo(commercialModel: LabeledModel?): CommercialLayout {
        val logoUrl = getCommercialLogoUrl(commercialModel)
        val isLogoVisible = hasCommercialLogo(logoUrl)

        val commercialText = getCommercialText(commercialModel)
        val isTextVisible = hasCommercialText(commercialText)

        return CommercialLayout(isLogoVisible, isTextVisible, logoUrl, commercialText)
    }

    private fun buildImageInfo(model: TeaserListItemModel): ImageLayout {
        // A border drawable is set only for promo and sponsored commercials; editorial and
        // non-commercial teasers get none.
        val commercialBorderVisible = commercialBorderFlag(model.commercialModel)
        val foregroundDrawableResId = commercialBorderResId(commercialBorderVisible)
        val imageUrl = formatImageUrl(model.image)
        val isVisible = hasImage(imageUrl)

        return ImageLayout(
            foregroundDrawableResId = foregroundDrawableResId,
            imageUrl = imageUrl,
            isVisible = isVisible,
            videoDurationLabel = buildVideoDurationInfo(model),
        )
    }

    fun formatImageUrl(image: ImageModel?): String? {
        // A null image gives a null URL, which makes hasImage false and hides the image. Otherwise
        // the URL requests a square crop at medium width.
        return image?.let {
            imageUrlProvider.buildImageUrl(
                imageModel = it,
                ratio = ImageModel.AspectRatio.ONE_ONE,
                width = ImageUrlBuilder.ImageSize.IMAGE_MEDIUM,
            )
        }
    }

    private fun buildVideoDurationInfo(model: TeaserListItemModel): VideoDurationLayout {
        val visibleLayout = buildVideoDurationLayout(model)
        // The badge is hidden for sport teasers even when a duration exists. The margin differs
        // between commercial and non-commercial teasers.
        val isVisible = isVideoDurationVisible(hasSportType(), visibleLayout)

        return VideoDurationLayout(
            isVisible = isVisible,
            layout = visibleLayout,
            marginPx = videoDurationMargin(isCommercial()),
        )
    }

    fun isVideoDurationVisible(
        isSport: Boolean,
        layout: VideoDurationLabelTextView.Layout?,
    ): Boolean {
        // For example, a sport teaser with a duration layout gives false, and a non-sport teaser
        // with no layout also gives false.
        return layout != null && !isSport
    }

    private fun selectLabelLayout(
        isSport: Boolean,
        model: TeaserListItemModel,
    ): TeaserLabelView.Layout {
        // The empty sport label is only a starting value; a successful loadData replaces it with
        // the event label.
        return if (isSport) {
            briveLixLabelLayoutProvider.createEmptyLabel().toLayout()
        } else {
            buildLabelLayout(model)
        }
    }

    private fun buildLabelLayout(model: TeaserListItemModel): TeaserLabelView.Layout {
        val accentColor = parseAccentColor(model.accentColorHex)
        val label = getLabelText(model)
        // Commercial teasers never show the teaser label, whatever text the model carries.
        val isVisible = isLabelVisible(isCommercial(), label)

        return TeaserLabelView.Layout(
            backgroundColor = accentColor,
            isVisible = isVisible,
            text = label,
            textColor = labelTextColor(),
        )
    }

    fun isLabelVisible(isCommercial: Boolean, labelText: String?) = !isCommercial && !labelText.isNullOrBlank()

    fun parseAccentColor(accentColorHex: String?): Int {
        // The elvis fallback applies when the hex is null or the color lookup returns null. In
        // that case color_primary is resolved through getColorResOrZero.
        return accentColorHex?.let { resourcesProvider.getColor(it) } ?: R.color.color_primary
            .let { resourcesProvider.getColorResOrZero(it) }
    }

    fun getLabelText(model: TeaserListItemModel): String? {
        return model.label?.let { htmlTextFormatter.toPlainText(it) }
    }

    fun labelTextColor(): Int {
        return resourcesProvider.getColorResOrZero(R.color.teaser_list_item_label_text_color)
    }

    /**
     * A hidden label with zero colors and no text or icon, published when the sport fetch fails.
     */
    private fun emptyLabelLayout(): TeaserLabelView.Layout {
        return TeaserLabelView.Layout(
            backgroundColor = 0,
            icon = null,
            isVisible = false,
            text = null,
            textColor = 0,
        )
    }

    fun commercialBorderFlag(commercialModel: LabeledModel?): Boolean? {
        // This is a three-way result: false for editorial, true for promo and sponsored, and null
        // for a missing model or any other type.
        return when (commercialModel) {
            is CommercialEditorialModel -> false
            is CommercialPromoModel -> true
            is CommercialSponsoredModel -> true
            else -> null
        }
    }

    @DrawableRes
    fun commercialBorderResId(isCommercialBorderVisible: Boolean?): Int? {
        // Only true yields the border drawable; both false and null yield null.
        return if (isCommercialBorderVisible == true) {
            R.drawable.teaser_list_item_commercial_image_border
        } else {
            null
        }
    }

    fun hasCommercialText(text: String?) = !text.isNullOrBlank()

    /**
     * Returns null when there is no commercial model or it has no label; otherwise the label is
     * converted to plain text.
     */
    fun getCommercialText(commercialModel: LabeledModel?) = commercialModel?.label?.let { htmlTextFormatter.toPlainText(it) }

    fun hasCommercialLogo(logoUrl: String?) = logoUrl != null

    fun getCommercialLogoUrl(commercialModel: LabeledModel?) =
        extractCommercialImage(commercialModel)?.let { formatLogoUrl(it) }

    /**
     * Only editorial and sponsored commercials carry a logo image. Promo commercials and all other
     * cases give null, so no logo is shown.
     */
    fun extractCommercialImage(commercialModel: LabeledModel?) =
        when (commercialModel) {
            is CommercialEditorialModel -> commercialModel.logoImageModel
            is CommercialSponsoredModel -> commercialModel.logoImageModel
            else -> null
        }

    fun hasImage(imageUrl: String?) = imageUrl != null

    /**
     * Logos keep a free aspect ratio at big logo width, unlike the square teaser image.
     */
    fun formatLogoUrl(imageModel: ImageModel): String {
        return imageUrlProvider.buildImageUrl(
            imageModel = imageModel,
            ratio = ImageModel.AspectRatio.FREE,
            width = ImageUrlBuilder.ImageSize.LOGO_BIG,
        )
    }

    private fun createLayout(): TeaserListItemViewHolder.Layout {
        // All sections are built from the same model in a single pass, on the first getLayout
        // call.
        return TeaserListItemViewHolder.Layout(
            catchword = buildLogoInfo(model),
            commercial = buildCommercialInfo(model.commercialModel),
            image = buildImageInfo(model),
            lastModifiedDate = formatLastModifiedDate(model),
            title = getTeaserTitle(model),
        )
    }

    fun formatLastModifiedDate(model: TeaserListItemModel): String? {
        // Returns null when the model has no last-modified date; otherwise the date goes through
        // formatDateOrPlaceholder.
        return model.lastModifiedDate?.let { dateFormatter.formatDateOrPlaceholder(it) }
    }

    fun isCommercial(): Boolean = isCommercialLazy.value

    fun hasSportType(): Boolean = hasSportLazy.value

    /**
     * Replaces the current label and is published to every label observer.
     */
    fun updateLabel(sportEventModel: SportEventModel) {
        briveLixLabelLayoutProvider.createLabel(
            model = sportEventModel,
        ).toLayout().also { layout -> publishLabelLayout(layout) }
    }

    fun updateDaltaTixEventSmall(sportEventModel: SportEventModel) {
        // Does nothing when no sport view model exists, for example after a CreationException.
        getSportViewModel()
            ?.setSportEvent(sportEventModel)
    }

    private fun dimenToPixels(@DimenRes resId: Int): Int {
        // getDimensionFloat may return null; orZero then makes the result 0, and toInt truncates
        // any fraction.
        return resourcesProvider.getDimensionFloat(resId)?.toInt().orZero()
    }

    /**
     * A CreationException becomes null. That makes stopSportViewModel and
     * updateDaltaTixEventSmall do nothing for this teaser.
     */
    fun createSportViewModel(sportType: SportType): DaltaTixEventSmallViewModel? {
        // Only CreationException is caught; any other exception from create propagates out of
        // sportViewModelLazy to its caller.
        return try {
            daltaTixEventSmallViewModelFactory.create(sportType)
        } catch (e: DaltaTixEventSmallViewModelFactory.CreationException) {
            null
        }
    }

    fun emitClickEvent() {
        // Sends a click event carrying this teaser's model to the shared widget event subject.
        widgetEventSubject.onNext(TeaserListItemClickEvent(model))
    }
}
