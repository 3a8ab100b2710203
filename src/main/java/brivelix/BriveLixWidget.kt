/*
 * Presents a vertical standard teaser: it turns the model into a layout once, on first access,
 * and, for a teaser with sport data, replaces its placeholder label with one built from a fetched
 * sport event. loadData fetches on the computation scheduler and delivers on the UI scheduler,
 * pushing the event into a BehaviorSubject that holds the label and into the medium live-event
 * view model; a failed fetch pushes a hidden label instead. refresh cancels a running fetch, so
 * loadData must be called again to refetch. A click is sent as a BriveLixEvent carrying this
 * presenter on the shared widget event subject.
 */
package brivelix

import app.content.CommercialEditorialModel
import app.content.CommercialPromoModel
import app.content.CommercialSponsoredModel
import app.content.LabeledModel
import app.crop.ImageModel
import app.extensions.addTo
import app.extensions.getColorResOrZero
import app.extensions.orZero
import app.format2.HtmlTextFormatter
import app.modules.SportType
import app.resources.ImageUrlBuilder
import app.resources.ResourceProvider
import app.sport.data.SportEvent
import app.sport.liveevent.DaltaTixEventViewModelFactory
import app.sportevent.SportEventListener
import app.teaser3.TeaserStandardVerticalModel
import app.torteza.SportEventRepository
import app.widget.mapping.VideoDurationLabelMapper
import app.widget4.WidgetEvent
import app.widget4.WidgetPresenter
import brivelix.TeaserStandardViewHolder.Layout
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView
import ch.blick.news.fr.R
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import sport.label.TeaserLabelMapper
import timber.log.Timber

/**
 * Presenter of the vertical standard teaser: builds its layout once from the model and, for sport
 * teasers, fetches the event to fill the label and the medium live-event view.
 */
class BriveLixWidget(
    private val computationScheduler: Scheduler,
    private val htmlTextFormatter: HtmlTextFormatter,
    private val imageUrlProvider: ImageUrlBuilder,
    override val model: TeaserStandardVerticalModel,
    private val resourcesProvider: ResourceProvider,
    private val sportEventRepository: SportEventRepository,
    private val sportEventViewModelFactory: DaltaTixEventViewModelFactory,
    private val teaserLabelMapper: TeaserLabelMapper,
    private val uiScheduler: Scheduler,
    private val videoDurationLabelMapper: VideoDurationLabelMapper,
    private val widgetEventSubject: Subject<in WidgetEvent>,
) : WidgetPresenter {

    /**
     * Holds the running fetch subscription so that refresh() can cancel it.
     */
    private val disposables = CompositeDisposable()

    private val isSport: Boolean get() = model.sport != null

    /**
     * Commercial teasers never show the model's own label, see buildLabel.
     */
    private val isCommercial: Boolean get() = model.commercialModel != null

    /**
     * The teaser's layout, built on first access from the model given at construction.
     */
    val viewModel: Layout by lazy { buildLayout(model) }

    /**
     * The medium live-event view model of a sport teaser; null without sport or for a sport that
     * has no medium view.
     */
    val sportMediumViewModel: SportEventListener? by lazy {
        // Created on first access, possibly from onSportEventFetched; createSportViewModel turns
        // an unsupported sport type into null.
        model.sport?.sportType?.let(::createSportViewModel)
    }

    /**
     * Sport teasers start with the placeholder label until their event is fetched; the others
     * show the label of the model.
     */
    private val teaserLabelLayoutSubject by lazy {
        // A BehaviorSubject replays its latest label, so a view that subscribes after the fetch
        // still gets the event's label rather than the placeholder.
        BehaviorSubject.createDefault(
            if (isSport) teaserLabelMapper.createEmptyLabel().toLayout() else buildLabel(model)
        )
    }

    /**
     * Every label, including the hidden one pushed on failure, reaches observers on the UI
     * scheduler.
     */
    fun observeTeaserLabelLayout(): Observable<TeaserLabelView.Layout> =
        teaserLabelLayoutSubject.observeOn(uiScheduler)

    /**
     * Fetches the sport event of a sport teaser; on success the label and the live-event view get
     * it, on failure the label is hidden.
     */
    override fun loadData() {
        // Without sport data nothing is fetched, and the label stays the one built from the model.
        val sport = model.sport ?: return
        // Each call starts a new fetch whose subscription is collected in disposables; refresh()
        // cancels fetches still running.
        sportEventRepository
            .fetchSportEvent(eventId = sport.matchId, sportType = sport.sportType)
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler)
            .subscribe(::onSportEventFetched) { error ->
                Timber.w(error, "Fetch SportEventModel failed")
                // Failure replaces the placeholder with an invisible label, so no empty label
                // stays on screen.
                teaserLabelLayoutSubject.onNext(hiddenLabel())
            }
            .addTo(disposables)
    }

    override fun refresh() {
        // clear() disposes the pending fetch but keeps the container usable, so a later loadData
        // can add to it again.
        disposables.clear()
    }

    fun emitClickEvent() {
        // The event carries this presenter, so the handler reaches the model and its link.
        widgetEventSubject.onNext(BriveLixEvent(this))
    }

    private fun onSportEventFetched(sportEvent: SportEvent) {
        teaserLabelLayoutSubject.onNext(teaserLabelMapper.createLabel(model = sportEvent).toLayout())
        // Touching the lazy property here creates the medium view model if no one has read it yet.
        sportMediumViewModel?.onSportEventSelected(sportEvent)
    }

    private fun createSportViewModel(sportType: SportType): SportEventListener? =
        try {
            // The factory throws for sport types that have no medium live-event view.
            sportEventViewModelFactory.createViewModel(sportType)
        } catch (e: DaltaTixEventViewModelFactory.UnsupportedSportTypeException) {
            Timber.d(e, "No live event view for this teaser")
            null
        }

    private fun buildLayout(model: TeaserStandardVerticalModel): Layout {
        // The position is worked out once and used both for the margin and for the layout.
        val labelPosition = getLabelPosition(model)
        return Layout(
            catchword = buildCatchword(model),
            commercial = buildCommercial(model.commercialModel),
            image = buildImage(model),
            isSeparatorVisible = model.isSeparatorVisible,
            labelMarginTop = getLabelMarginTop(labelPosition),
            labelPosition = labelPosition,
            title = Layout.Title(
                text = htmlTextFormatter.toPlainText(model.title),
                textAppearanceResId = getTitleTextAppearance(model.layoutTemplate),
            ),
        )
    }

    private fun buildCatchword(model: TeaserStandardVerticalModel): Layout.Catchword {
        val text = model.catchword?.let(htmlTextFormatter::toPlainText)
        // Only plus teasers get the logo.
        val logo = if (model.isPlus) {
            Layout.Catchword.Logo(R.drawable.ic_blick_plus, R.dimen.teaser_standard_vertical_catchword_logo_height)
        } else {
            null
        }
        // Example: a teaser that is not plus and whose catchword is blank gets no logo and no
        // text, so the catchword is hidden.
        return Layout.Catchword(isVisible = logo != null || !text.isNullOrBlank(), logo = logo, text = text)
    }

    private fun buildCommercial(commercialModel: LabeledModel?): Layout.Commercial {
        // Only editorial and sponsored models carry a logo, so a promo or a missing model gives a
        // null URL and a hidden logo.
        val logoUrl = getCommercialLogo(commercialModel)?.let { logo ->
            imageUrlProvider.buildImageUrl(logo, ImageModel.AspectRatio.FREE, ImageUrlBuilder.ImageSize.LOGO_BIG)
        }
        // A null model or a null label gives null text, which hides the text.
        val text = commercialModel?.label?.let(htmlTextFormatter::toPlainText)
        return Layout.Commercial(
            isLogoVisible = logoUrl != null,
            isTextVisible = !text.isNullOrBlank(),
            logoUrl = logoUrl,
            text = text,
        )
    }

    private fun getCommercialLogo(commercialModel: LabeledModel?): ImageModel? = when (commercialModel) {
        is CommercialEditorialModel -> commercialModel.logoImageModel
        is CommercialSponsoredModel -> commercialModel.logoImageModel
        else -> null
    }

    /**
     * Promo and sponsored teasers get a border over the image; editorial and plain teasers none.
     */
    private fun getImageForeground(commercialModel: LabeledModel?): Int? = when (commercialModel) {
        is CommercialPromoModel,
        is CommercialSponsoredModel -> R.drawable.teaser_standard_vertical_commercial_image_border
        else -> null
    }

    private fun buildImage(model: TeaserStandardVerticalModel): Layout.Image {
        // The duration label exists only when the video has a duration.
        val durationLayout: VideoDurationLabelTextView.Layout? = model.video?.videoDuration?.let {
            videoDurationLabelMapper.buildLabel(model.targetContentType, it)
        }
        return Layout.Image(
            foregroundDrawableResId = getImageForeground(model.commercialModel),
            imageUrl = imageUrlProvider.buildImageUrl(
                model.imageModel,
                ImageModel.AspectRatio.SIXTEEN_NINE,
                ImageUrlBuilder.ImageSize.IMAGE_BIG,
            ),
            // Sport teasers show the live-event view instead of the duration.
            videoDurationLabel = Layout.Image.VideoDurationLabel(
                isVisible = durationLayout != null && !isSport,
                layout = durationLayout,
            ),
        )
    }

    /**
     * The compact template puts the label under the image; the default one lays it over the
     * image's top.
     */
    private fun getLabelPosition(model: TeaserStandardVerticalModel): Layout.LabelPosition =
        when (model.layoutTemplate) {
            TeaserStandardVerticalModel.LayoutTemplate.COMPACT -> Layout.LabelPosition.BELOW_IMAGE
            TeaserStandardVerticalModel.LayoutTemplate.DEFAULT -> Layout.LabelPosition.ON_TOP_OF_THE_IMAGE
        }

    private fun getLabelMarginTop(labelPosition: Layout.LabelPosition): Int = when (labelPosition) {
        // The margin applies only below the image; orZero gives 0 when the dimension resolves to
        // null.
        Layout.LabelPosition.BELOW_IMAGE -> resourcesProvider.getDimensionPixels(R.dimen.teaser_standard_vertical_label_margin_top).orZero()
        Layout.LabelPosition.ON_TOP_OF_THE_IMAGE -> 0
    }

    private fun getTitleTextAppearance(layoutTemplate: TeaserStandardVerticalModel.LayoutTemplate): Int =
        when (layoutTemplate) {
            TeaserStandardVerticalModel.LayoutTemplate.COMPACT -> R.style.TeaserStandardVerticalCompactTitleStyle
            TeaserStandardVerticalModel.LayoutTemplate.DEFAULT -> R.style.TeaserStandardVerticalTitleStyle
        }

    /**
     * The model's own label, hidden for commercial teasers and for a blank label; the accent
     * colour is its background when it parses.
     */
    private fun buildLabel(model: TeaserStandardVerticalModel): TeaserLabelView.Layout {
        // The text is null when the model has no label, which hides the label.
        val text = model.label?.let(htmlTextFormatter::toPlainText)
        return TeaserLabelView.Layout(
            backgroundColor = model.accentColorHex?.let(resourcesProvider::getColor)
                ?: resourcesProvider.getColorResOrZero(R.color.teaser_standard_vertical_label_background_color),
            isVisible = !isCommercial && !text.isNullOrBlank(),
            text = text,
            textColor = resourcesProvider.getColorResOrZero(R.color.teaser_standard_vertical_label_text_color),
        )
    }

    /**
     * Pushed when the fetch fails: the label is invisible and both colours are 0.
     */
    private fun hiddenLabel() = TeaserLabelView.Layout(
        backgroundColor = 0,
        isVisible = false,
        textColor = 0,
    )
}
