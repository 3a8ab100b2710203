/*
 * Turns a commercial TOI teaser model into layout data ready for binding and, when the model has a
 * video, drives an inline player for it. The layout is computed once, lazily, from the model with
 * the HTML formatter, the image URL builder and the resource provider. The player is also created
 * lazily and sends its events into a private subject that observeImageVisible reads, so the image
 * hides once the first frame arrives. Clicks go out on the shared widget event subject, and
 * release disposes the player.
 */
package app.events2

import app.content.CommercialEditorialModel
import app.content.CommercialPromoModel
import app.content.CommercialSponsoredModel
import app.content.LabeledModel
import app.crop.ImageModel
import app.extensions.getColorResOrZero
import app.extensions.orZero
import app.format2.HtmlTextFormatter
import app.player.video.TeaserToiPlayerEvent
import app.player.video.TeaserToiPlayerFirstFrameEvent
import app.player.video.VideoPlayerPresenter
import app.resources.ImageUrlBuilder
import app.resources.ResourceProvider
import app.widget.mapping.VideoDurationLabelMapper
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import app.events2.TeaserToiCommercialViewHolder.Layout
import ch.blick.news.fr.R
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView
import cydevo.media.MediaRepository
import duration.VideoDuration
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import model.PlayerModel
import teaser.TeaserToiCommercialModel
import ui.TeaserToiCommercialClickEvent

/**
 * Presenter of the commercial TOI teaser: its layout, built once from the model, and the player of
 * its video, if it has one.
 */
class TeaserToiCommercialPresenter(
    private val computationScheduler: Scheduler,
    private val htmlTextFormatter: HtmlTextFormatter,
    private val imageUrlProvider: ImageUrlBuilder,
    private val mediaRepository: MediaRepository,
    override val model: TeaserToiCommercialModel,
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler,
    private val videoDurationLabelMapper: VideoDurationLabelMapper,
    private val widgetEventSubject: Subject<in WidgetEvent>,
) : WidgetController {

    /**
     * A private channel handed only to this teaser's player, so image visibility follows this
     * player's events alone.
     */
    private val playerEventSubject: PublishSubject<TeaserToiPlayerEvent> = PublishSubject.create()

    /**
     * The teaser's layout, built on first access.
     */
    val teaserState: Layout by lazy { buildLayout(model) }

    /**
     * The player of the teaser's video; null for a teaser without video.
     */
    val playerViewModel: VideoPlayerPresenter? by lazy {
        // A model without video keeps this null for the presenter's whole lifetime, and every
        // player call below becomes a no-op.
        model.video?.let { video ->
            VideoPlayerPresenter(computationScheduler, playerEventSubject, mediaRepository, video.toPlayerModel(), uiScheduler)
        }
    }

    /**
     * The image shows until the video renders its first frame, and again if the video fails.
     */
    fun observeImageVisible(): Observable<Boolean> =
        playerEventSubject
            .map { event -> event !is TeaserToiPlayerFirstFrameEvent }
            .startWithItem(true)
            .distinctUntilChanged()
            .observeOn(uiScheduler)

    /**
     * Sends a click event carrying this presenter onto the shared widget stream, so handlers can
     * reach its model and player state.
     */
    fun emitWidgetEvent() {
        widgetEventSubject.onNext(TeaserToiCommercialClickEvent(this))
    }

    /**
     * Reads the model directly, so checking it never creates the player.
     */
    val hasVideo: Boolean get() = model.video != null

    /**
     * True between startVideo() and stopVideo() (the player's started flag); false without video.
     */
    val isPlayerActive: Boolean get() = playerViewModel?.isStarted() == true

    /**
     * The first call creates the lazy player before it is told to play.
     */
    fun startVideo() {
        playerViewModel?.play()
    }

    /**
     * Pauses without disposing; only release disposes the player.
     */
    fun stopVideo() {
        playerViewModel?.pause()
    }

    /**
     * A teaser without video has no player, so there is nothing to dispose.
     */
    override fun release() {
        playerViewModel?.dispose()
    }

    /**
     * Adapts the model's video to PlayerModel by reading its id and duration on each call.
     */
    private fun TeaserToiCommercialModel.Video.toPlayerModel(): PlayerModel {
        val video = this
        return object : PlayerModel {
            override fun jwVideoId(): String = video.jwVideoId
            override fun videoDuration(): VideoDuration = video.videoDuration
        }
    }

    /**
     * Sponsored is built first because the commercial barrier space is shown only when its logo or
     * its text is visible.
     */
    private fun buildLayout(model: TeaserToiCommercialModel): Layout {
        val sponsored = buildSponsored(model.commercialModel)
        // The border appears for promo and sponsored models only, and the subtitle is hidden when
        // its plain text is null or blank.
        return Layout(
            aspectRatio = getAspectRatio(model.layoutTemplate),
            badge = buildBadge(model.commercialModel),
            bulletPoints = buildBulletPoints(model),
            catchword = buildCatchword(model),
            imageUrl = imageUrlProvider.buildImageUrl(
                model.imageModel,
                getImageRatio(model.layoutTemplate),
                ImageUrlBuilder.ImageSize.IMAGE_BIG,
            ),
            isBorderVisible = model.commercialModel is CommercialPromoModel || model.commercialModel is CommercialSponsoredModel,
            isCommercialBarrierSpaceVisible = sponsored.isLogoVisible || sponsored.isTextVisible,
            isVideoVisible = model.video != null,
            label = buildLabel(model),
            sponsored = sponsored,
            subtitle = model.subtitle?.let(htmlTextFormatter::toPlainText).let { Layout.Subtitle(!it.isNullOrBlank(), it) },
            title = Layout.Title(htmlTextFormatter.toPlainText(model.title), getTitleTextAppearance(model.layoutTemplate)),
            videoDurationLabel = buildVideoDurationLabel(model),
        )
    }

    /**
     * BIG maps to a 3:4 frame and COMPACT to a square; getImageRatio requests images in the same
     * proportions, so the crop matches the frame.
     */
    private fun getAspectRatio(template: TeaserToiCommercialModel.LayoutTemplate): Layout.AspectRatio = when (template) {
        TeaserToiCommercialModel.LayoutTemplate.BIG -> Layout.AspectRatio.THREE_BY_FOUR
        TeaserToiCommercialModel.LayoutTemplate.COMPACT -> Layout.AspectRatio.ONE_BY_ONE
    }

    private fun getImageRatio(template: TeaserToiCommercialModel.LayoutTemplate): ImageModel.AspectRatio = when (template) {
        TeaserToiCommercialModel.LayoutTemplate.BIG -> ImageModel.AspectRatio.THREE_BY_FOUR
        TeaserToiCommercialModel.LayoutTemplate.COMPACT -> ImageModel.AspectRatio.ONE_ONE
    }

    private fun getTitleTextAppearance(template: TeaserToiCommercialModel.LayoutTemplate): Int = when (template) {
        TeaserToiCommercialModel.LayoutTemplate.BIG -> R.style.TeaserToiCommercialTitleStyle
        TeaserToiCommercialModel.LayoutTemplate.COMPACT -> R.style.TeaserToiCommercialCompactTitleStyle
    }

    /**
     * Promo content carries its commercial label as a badge over the media.
     */
    private fun buildBadge(commercialModel: LabeledModel): Layout.Badge {
        // Only promo models yield text, so the badge is hidden for editorial and sponsored models,
        // and also when a promo label formats to blank.
        val text = (commercialModel as? CommercialPromoModel)?.label?.let(htmlTextFormatter::toPlainText)
        return Layout.Badge(isVisible = !text.isNullOrBlank(), text = text)
    }

    /**
     * Editorial and sponsored content name their sponsor (label and logo) under the text; the
     * logo keeps a gap to the text only when both are shown.
     */
    private fun buildSponsored(commercialModel: LabeledModel): Layout.Sponsored {
        // Used as an expression without else, so these three types must cover every LabeledModel;
        // promo never has a logo.
        val logo = when (commercialModel) {
            is CommercialEditorialModel -> commercialModel.logoImageModel
            is CommercialSponsoredModel -> commercialModel.logoImageModel
            is CommercialPromoModel -> null
        }
        // Logos are requested at a free aspect ratio and LOGO_BIG size; no logo means no URL and a
        // hidden logo.
        val logoUrl = logo?.let { imageUrlProvider.buildImageUrl(it, ImageModel.AspectRatio.FREE, ImageUrlBuilder.ImageSize.LOGO_BIG) }
        val text = if (commercialModel is CommercialPromoModel) null else htmlTextFormatter.toPlainText(commercialModel.label)
        val isTextVisible = !text.isNullOrBlank()
        // Example: a sponsored model with a logo and a non-blank label shows both with the end
        // margin; if its label is blank, the margin becomes the none variant.
        return Layout.Sponsored(
            isLogoVisible = logoUrl != null,
            isTextVisible = isTextVisible,
            logoMarginEndResId = if (isTextVisible) R.dimen.teaser_toi_commercial_sponsored_logo_margin_end else R.dimen.teaser_toi_commercial_sponsored_logo_margin_none,
            logoUrl = logoUrl,
            text = text,
        )
    }

    /**
     * Every bullet shares one icon colour and one bottom margin; an entry that formats to blank is
     * dropped, so one blank and one filled entry give a single item.
     */
    private fun buildBulletPoints(model: TeaserToiCommercialModel): Layout.BulletPoints {
        val iconColor = getAccentColor(model.accentColorHex)
        // A missing dimension becomes 0 px.
        val marginBottomPx = resourcesProvider.getDimensionPixels(R.dimen.teaser_toi_commercial_bullet_point_margin_bottom).orZero()
        val items = model.bulletPoints.orEmpty()
            .map(htmlTextFormatter::toPlainText)
            .filter { it.isNotBlank() }
            .map { Layout.BulletPoints.Item(iconColor = iconColor, marginBottomPx = marginBottomPx, text = it) }
        // An absent list, or one where every entry is blank, hides the whole block.
        return Layout.BulletPoints(isVisible = items.isNotEmpty(), items = items)
    }

    private fun buildCatchword(model: TeaserToiCommercialModel): Layout.Catchword {
        val text = model.catchword?.let(htmlTextFormatter::toPlainText)
        // Only plus content gets the logo, and that logo keeps the catchword visible even when its
        // text is null or blank.
        val logo = if (model.isPlus) {
            Layout.Catchword.Logo(R.drawable.ic_blick_plus, R.dimen.teaser_toi_commercial_catchword_logo_height)
        } else {
            null
        }
        return Layout.Catchword(isVisible = logo != null || !text.isNullOrBlank(), logo = logo, text = text)
    }

    private fun buildLabel(model: TeaserToiCommercialModel): TeaserLabelView.Layout {
        // The label's background uses the same accent colour as the bullet icons, and the label is
        // hidden when its text is null or blank.
        val text = model.label?.let(htmlTextFormatter::toPlainText)
        return TeaserLabelView.Layout(
            backgroundColor = getAccentColor(model.accentColorHex),
            isVisible = !text.isNullOrBlank(),
            text = text,
            textColor = resourcesProvider.getColorResOrZero(R.color.teaser_toi_commercial_label_text_color),
        )
    }

    private fun buildVideoDurationLabel(model: TeaserToiCommercialModel): Layout.VideoDurationLabel {
        // Built only when the model has a video label with a duration, and the mapper also
        // receives the target content type.
        val layout = model.videoLabel?.videoDuration?.let {
            videoDurationLabelMapper.buildLabel(model.targetContentType, it)
        }
        return Layout.VideoDurationLabel(isVisible = layout != null, layout = layout)
    }

    /**
     * The model's accent colour when it parses, else the default accent.
     */
    private fun getAccentColor(accentColorHex: String?): Int =
        accentColorHex?.let(resourcesProvider::getColor)
            ?: resourcesProvider.getColorResOrZero(R.color.teaser_toi_commercial_accent_color)
}
