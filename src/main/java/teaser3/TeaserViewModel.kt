/*
 * Turns a TeaserToiVideoModel into the TeaserViewHolder.Layout that the holder draws, and reports
 * taps as widget events. The layout is built lazily on first read and then cached, so the
 * formatter, image URL builder and duration mapper run once per view model. The catchword and
 * title are converted from HTML to plain text, and the image URL asks for a 16:9 medium image.
 * Each visibility flag follows from whether its content exists.
 */
package teaser3

import androidx.annotation.VisibleForTesting
import app.crop.ImageModel
import app.crop.ImageModel.AspectRatio
import app.format2.HtmlTextFormatter
import app.resources.ImageUrlBuilder
import app.resources.ImageUrlBuilder.ImageSize
import app.teaser2.TeaserToiVideoModel
import app.widget.mapping.VideoDurationLabelMapper
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView
import ch.blick.news.fr.R
import io.reactivex.rxjava3.subjects.Subject

class TeaserViewModel(
    private val htmlTextFormatter: HtmlTextFormatter,
    private val imageUrlProvider: ImageUrlBuilder,
    override val model: TeaserToiVideoModel,
    private val videoDurationLabelLayoutProvider: VideoDurationLabelMapper,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetController {
    private fun buildCatchword(model: TeaserToiVideoModel): TeaserViewHolder.Layout.Catchword {
        val catchwordText = extractCatchwordText(model)
        val logo = createLogo(model)
        // Visibility is derived after both parts are built, because either the text or the plus
        // logo alone is enough to show the catchword.
        val catchwordIsVisible = isCatchwordVisible(logo, catchwordText)

        return TeaserViewHolder.Layout.Catchword(catchwordIsVisible, logo, catchwordText)
    }

    private fun buildImage(model: TeaserToiVideoModel): TeaserViewHolder.Layout.Image {
        return TeaserViewHolder.Layout.Image(formatImageUrl(model.imageModel))
    }

    private fun buildLayout(model: TeaserToiVideoModel): TeaserViewHolder.Layout =
        TeaserViewHolder.Layout(
            catchword = buildCatchword(model),
            image = buildImage(model),
            title = formatTitle(model),
            videoDurationLabel = buildVideoDurationLabel(model)
        )

    private fun buildVideoDurationLabel(model: TeaserToiVideoModel): TeaserViewHolder.Layout.VideoDurationLabel {
        val layout = createVideoDurationLabelLayout(model)
        val layoutIsVisible = isVideoDurationLabelVisible(layout)

        return TeaserViewHolder.Layout.VideoDurationLabel(layoutIsVisible, layout)
    }

    @VisibleForTesting
    fun createLogo(model: TeaserToiVideoModel): TeaserViewHolder.Layout.Catchword.Logo? =
        if (model.isPlus) {
            TeaserViewHolder.Layout.Catchword.Logo(
                R.drawable.ic_blick_plus,
                heightResId = R.dimen.teaser_toi_video_catchword_logo_height
            )
        } else {
            null
        }

    @VisibleForTesting
    fun extractCatchwordText(model: TeaserToiVideoModel) =
        model.catchword?.let(htmlTextFormatter::toPlainText)

    @VisibleForTesting
    fun formatImageUrl(imageModel: ImageModel): String =
        imageUrlProvider.buildImageUrl(imageModel, AspectRatio.SIXTEEN_NINE, ImageSize.IMAGE_MEDIUM)

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still build the layout only
     * once.
     */
    private val layoutLazy = lazy { buildLayout(model) }

    val layout: TeaserViewHolder.Layout
        get() = layoutLazy.value

    @VisibleForTesting
    fun formatTitle(model: TeaserToiVideoModel) = htmlTextFormatter.toPlainText(model.title)

    @VisibleForTesting
    fun createVideoDurationLabelLayout(
        model: TeaserToiVideoModel
    ): VideoDurationLabelTextView.Layout? {
        val duration = model.video.videoDuration
        return videoDurationLabelLayoutProvider.buildLabel(model.targetContentType, duration)
    }

    @VisibleForTesting
    fun isCatchwordVisible(logo: TeaserViewHolder.Layout.Catchword.Logo?, catchwordText: String?) =
        catchwordText.orEmpty().isNotBlank() || logo != null

    @VisibleForTesting
    fun isVideoDurationLabelVisible(layout: VideoDurationLabelTextView.Layout?) = layout != null

    fun onClick() {
        // Publishes a TeaserClickEvent carrying this view model to the subject, where subscribers
        // decide how to react.
        widgetEventSubject.onNext(TeaserClickEvent(this))
    }
}
