/*
 * Turns one teaser model into what its view draws: a static Layout built lazily, an optional video
 * player and several Rx streams. Badge and footer work runs on the computation scheduler; badge,
 * footer, gradient and image visibility are delivered on the UI scheduler. For a teaser with a
 * sport, the footer and gradient observers share one upstream subscription to the live event.
 * Player events flow through playerEventSubject into image visibility. Clicks go out as
 * TeaserToiClickEvent on the widget event subject, and release() disposes the player.
 */
package ch.blick.news.widgets.widgets.teaser.toi.ui

import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.crop.ImageModel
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
import ch.blick.news.fr.R
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiView.FooterLayout
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiView.Layout
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView
import cydevo.media.MediaRepository
import duration.VideoDuration
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import liveevent.LiveEventViewModel
import model.PlayerModel
import teaser2.TeaserToiModel

/**
 * Presenter of the TOI teaser: its static layout, built once from the model, the player of its
 * video, if it has one, and the streams of its badge, footer (the live event of a linked match),
 * bottom gradient and image visibility.
 */
class TeaserToiPresenter(
    private val computationScheduler: Scheduler,
    private val htmlTextFormatter: HtmlTextFormatter,
    private val imageUrlProvider: ImageUrlBuilder,
    private val liveEventViewModels: (TeaserToiModel.Sport) -> Observable<LiveEventViewModel>,
    private val mediaRepository: MediaRepository,
    override val model: TeaserToiModel,
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler,
    private val videoDurationLabelMapper: VideoDurationLabelMapper,
    private val widgetEventSubject: Subject<in WidgetEvent>,
) : WidgetController {

    /**
     * Shared with the player, which posts its events here; a PublishSubject does not replay, so
     * observeImageVisibility supplies its own start value.
     */
    private val playerEventSubject: PublishSubject<TeaserToiPlayerEvent> = PublishSubject.create()

    /**
     * Computed on the first getSportLayout call from the model given at construction, then reused.
     */
    private val layout: Layout by lazy { buildLayout(model) }

    /**
     * Null when the model has no video; otherwise created on first access with this presenter's
     * schedulers and event subject.
     */
    private val player: VideoPlayerPresenter? by lazy {
        model.video?.let { video ->
            VideoPlayerPresenter(computationScheduler, playerEventSubject, mediaRepository, video.toPlayerModel(), uiScheduler)
        }
    }

    /**
     * Lazy so the footer and gradient streams read the same instance and therefore share its
     * replayed subscription.
     */
    private val footerLayouts: Observable<FooterLayout> by lazy { buildFooterLayouts(model) }

    fun getSportLayout(): Layout = layout

    fun getVideoPlayer(): VideoPlayerPresenter? = player

    /**
     * Reads the model directly, so it does not create the player.
     */
    val hasVideo: Boolean get() = model.video != null

    /**
     * True between startVideo() and stopVideo() (the player's started flag); false without video.
     */
    val isVideoPlaying: Boolean get() = player?.isStarted() == true

    /**
     * Without video this does nothing; the pause in stopVideo keeps the player, which is only
     * disposed in release.
     */
    fun startVideo() {
        player?.play()
    }

    fun stopVideo() {
        player?.pause()
    }

    fun emitOpenEvent() {
        // The event carries this presenter, so its receiver reaches the model through it.
        widgetEventSubject.onNext(TeaserToiClickEvent(this))
    }

    /**
     * fromCallable runs buildBadge once per subscriber, only when subscribed, and emits a single
     * layout.
     */
    fun observeBadgeLayout(): Observable<TeaserLabelView.Layout> =
        Observable.fromCallable { buildBadge(model.badge) }
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler)

    /**
     * Same shared stream as the gradient; only the delivery thread is set here.
     */
    fun observeFooterLayout(): Observable<FooterLayout> =
        footerLayouts.observeOn(uiScheduler)

    /**
     * A footer lying over the media's bottom gets a dark gradient behind it so its text stays
     * readable; otherwise the gradient is cleared (resource 0).
     */
    fun observeGradientBackgroundResId(): Observable<Int> =
        footerLayouts
            .map { footer ->
                if (footer.isVisible && footer.position == FooterLayout.FooterPosition.OVER_MEDIA_BOTTOM) {
                    // Each live event update for a sport teaser maps to the same resource, and
                    // distinctUntilChanged passes only the first.
                    R.drawable.text_box_gradient_overlay_style_dark
                } else {
                    0
                }
            }
            .distinctUntilChanged()
            .observeOn(uiScheduler)

    /**
     * The image shows until the video renders its first frame, and again if the video fails.
     */
    fun observeImageVisibility(): Observable<Boolean> =
        playerEventSubject
            .map { event -> event !is TeaserToiPlayerFirstFrameEvent }
            .startWithItem(true)
            .distinctUntilChanged()
            .observeOn(uiScheduler)

    override fun release() {
        player?.dispose()
    }

    /**
     * Adapts the model's video to the player's interface; each call reads the id and duration from
     * the captured video.
     */
    private fun TeaserToiModel.Video.toPlayerModel(): PlayerModel {
        val video = this
        return object : PlayerModel {
            override fun jwVideoId(): String = video.jwVideoId
            override fun videoDuration(): VideoDuration = video.videoDuration
        }
    }

    /**
     * A teaser linked to a match shows that match's live event under the media (over its bottom
     * for an immersive teaser); any other teaser keeps an empty, hidden footer.
     */
    private fun buildFooterLayouts(model: TeaserToiModel): Observable<FooterLayout> {
        // Without a sport, a single hidden placeholder of zero height is emitted and the stream
        // completes.
        val sport = model.sport
            ?: return Observable.just(FooterLayout.PlaceHolder(heightPx = 0, isVisible = false, position = null))
        // Immersive teasers lay the footer over the media's bottom, which is what turns on the
        // gradient; others put it below.
        val position = if (model.isImmersive) FooterLayout.FooterPosition.OVER_MEDIA_BOTTOM else FooterLayout.FooterPosition.BELOW_MEDIA
        // Each live event update becomes a visible Sport footer of wrap-content height.
        // replay(1).refCount() shares one upstream subscription, gives late observers the last
        // footer, and disconnects when the last observer leaves.
        return liveEventViewModels(sport)
            .map<FooterLayout> { viewModel ->
                FooterLayout.Sport(heightPx = WRAP_CONTENT, isVisible = true, position = position, daltaTixEventLargeViewModel = viewModel)
            }
            .subscribeOn(computationScheduler)
            .replay(1)
            .refCount()
    }

    private fun buildLayout(model: TeaserToiModel): Layout {
        // Immersive picks 5:8 for both the media ratio and the image crop, otherwise 3:4; the
        // background colour and guideline margin are fixed at 0.
        val mediaRatio = if (model.isImmersive) Layout.MediaRatio.FIVE_BY_EIGHT else Layout.MediaRatio.THREE_BY_FOUR
        // The subtitle shows only when its plain text is not blank; a null subtitle gives an
        // invisible Subtitle with null text, and the barrier space follows that visibility.
        val subtitle = model.subtitle?.let(htmlTextFormatter::toPlainText).let { Layout.Subtitle(!it.isNullOrBlank(), it) }
        return Layout(
            backgroundColorResId = 0,
            bulletPoints = buildBulletPoints(model),
            catchword = buildCatchword(model),
            guidelineTopMarginPx = 0,
            imageUrl = imageUrlProvider.buildImageUrl(
                model.imageModel,
                if (model.isImmersive) ImageModel.AspectRatio.FIVE_BY_EIGHT else ImageModel.AspectRatio.THREE_BY_FOUR,
                ImageUrlBuilder.ImageSize.IMAGE_BIG,
            ),
            isBarrierSpaceVisible = subtitle.isVisible,
            isGradientTopVisible = model.isImmersive,
            label = buildLabel(model),
            mediaRatio = mediaRatio,
            pictureOverPicture = buildPictureOverPicture(model.pictureOverPicture),
            subtitle = subtitle,
            title = htmlTextFormatter.toPlainText(model.title),
            video = buildVideo(model),
            videoDurationLabel = buildVideoDurationLabel(model),
        )
    }

    /**
     * An immersive teaser plays its video over the whole media; a regular one plays it 16:9
     * within the content area.
     */
    private fun buildVideo(model: TeaserToiModel): Layout.Video = if (model.isImmersive) {
        // The third argument is whether the model has a video, so this layout is built the same
        // way with or without one.
        Layout.Video(Layout.Video.AspectRatio.UNSET, Layout.Video.AvailableArea.FULL_VIEW, model.video != null)
    } else {
        Layout.Video(Layout.Video.AspectRatio.SIXTEEN_BY_NINE, Layout.Video.AvailableArea.WITHIN_CONTENT, model.video != null)
    }

    private fun buildPictureOverPicture(pictureOverPicture: TeaserToiModel.PictureOverPicture?): Layout.PictureOverPicture {
        // A small image with free aspect ratio, and only when the model supplies one.
        val imageUrl = pictureOverPicture?.imageModel?.let {
            imageUrlProvider.buildImageUrl(it, ImageModel.AspectRatio.FREE, ImageUrlBuilder.ImageSize.IMAGE_SMALL)
        }
        // Positions map one to one; there is no corner when the picture or its position is
        // missing.
        val position = when (pictureOverPicture?.position) {
            TeaserToiModel.PictureOverPicture.Position.BOTTOM_LEFT -> Layout.PictureOverPicture.PictureOverPictureCorner.BOTTOM_LEFT
            TeaserToiModel.PictureOverPicture.Position.BOTTOM_RIGHT -> Layout.PictureOverPicture.PictureOverPictureCorner.BOTTOM_RIGHT
            TeaserToiModel.PictureOverPicture.Position.TOP_LEFT -> Layout.PictureOverPicture.PictureOverPictureCorner.TOP_LEFT
            TeaserToiModel.PictureOverPicture.Position.TOP_RIGHT -> Layout.PictureOverPicture.PictureOverPictureCorner.TOP_RIGHT
            null -> null
        }
        // Visibility depends on the image alone: an image without position shows with a null
        // corner, a position without image stays hidden.
        return Layout.PictureOverPicture(imageUrl = imageUrl, isVisible = imageUrl != null, position = position)
    }

    private fun buildBulletPoints(model: TeaserToiModel): Layout.BulletPoints {
        // Every item shares this icon colour and the three dimensions below, each read once and 0
        // through orZero when absent.
        val iconColor = getAccentColor(model.accentColorHex)
        val iconRadiusPx = resourcesProvider.getDimensionPixels(R.dimen.teaser_toi_commercial_bullet_point_icon_radius).orZero()
        val marginBottomPx = resourcesProvider.getDimensionPixels(R.dimen.teaser_toi_commercial_bullet_point_margin_bottom).orZero()
        val textMarginStartPx = resourcesProvider.getDimensionPixels(R.dimen.teaser_toi_commercial_bullet_point_text_margin_start).orZero()
        // Points blank as plain text are dropped: three points, one of them blank, give two items,
        // and no items hide the list.
        val items = model.bulletPoints.orEmpty()
            .map(htmlTextFormatter::toPlainText)
            .filter { it.isNotBlank() }
            .map { Layout.BulletPoints.Item(iconColor, iconRadiusPx, marginBottomPx, it, textMarginStartPx) }
        return Layout.BulletPoints(isVisible = items.isNotEmpty(), items = items)
    }

    private fun buildCatchword(model: TeaserToiModel): Layout.Catchword {
        val text = model.catchword?.let(htmlTextFormatter::toPlainText)
        // Only a Plus teaser gets the logo.
        val logo = if (model.isPlus) {
            Layout.Catchword.Logo(R.drawable.ic_blick_plus, R.dimen.teaser_toi_video_catchword_logo_height)
        } else {
            null
        }
        // Shown with the logo alone, the text alone, or both; a non-Plus teaser with blank text
        // hides it.
        return Layout.Catchword(isVisible = logo != null || !text.isNullOrBlank(), logo = logo, text = text)
    }

    private fun buildLabel(model: TeaserToiModel): TeaserLabelView.Layout {
        // The label shares the accent colour with the bullet icons and hides when its plain text
        // is blank.
        val text = model.label?.let(htmlTextFormatter::toPlainText)
        return TeaserLabelView.Layout(
            backgroundColor = getAccentColor(model.accentColorHex),
            isVisible = !text.isNullOrBlank(),
            text = text,
            textColor = resourcesProvider.getColorRes(R.color.teaser_toi_commercial_label_text_color).orZero(),
        )
    }

    /**
     * The badge over the media takes its own background colour; it is hidden without a badge.
     */
    private fun buildBadge(badge: TeaserToiModel.Badge?): TeaserLabelView.Layout = TeaserLabelView.Layout(
        backgroundColor = badge?.backgroundColorHex?.let(resourcesProvider::getColor).orZero(),
        isVisible = badge != null && badge.text.isNotBlank(),
        text = badge?.text,
        textColor = resourcesProvider.getColorRes(R.color.teaser_toi_commercial_label_text_color).orZero(),
    )

    private fun buildVideoDurationLabel(model: TeaserToiModel): Layout.VideoDurationLabel {
        // A label is built only when the model's video label has a duration, mapped together with
        // the target content type.
        val layout = model.videoLabel?.videoDuration?.let {
            videoDurationLabelMapper.buildLabel(model.targetContentType, it)
        }
        // Visibility follows whether a label was built.
        return Layout.VideoDurationLabel(isVisible = layout != null, layout = layout)
    }

    /**
     * The model's accent colour when it parses, else the default accent.
     */
    private fun getAccentColor(accentColorHex: String?): Int =
        accentColorHex?.let(resourcesProvider::getColor)
            ?: resourcesProvider.getColorRes(R.color.teaser_toi_commercial_accent_color).orZero()
}
