/*
 * Turns a VideoRecommendation into a teaser layout and reports interaction through a shared event
 * subject. The lazy content tree is built once from three parts. The first is a catchword section
 * with an optional plus logo and a plain-text label. The second is an image section with a 16:9
 * medium image URL and an optional duration label, and the third is the plain-text title. Each
 * section carries a visibility flag derived from whether its parts exist.
 */
package app.widget.video

import app.crop.ImageModel
import app.resources.ImageUrlBuilder
import app.format2.HtmlTextFormatter
import video.VideoRecommendation
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import app.widget.mapping.VideoDurationLabelMapper
import app.widget.video.TeaserStandardVerticalVideoWidget.Layout
import app.widget.video.TeaserStandardVerticalVideoWidget.Layout.CommercialTextLayout
import app.widget.video.TeaserStandardVerticalVideoWidget.Layout.CommercialTextLayout.DurationLabelSection
import app.widget.video.TeaserStandardVerticalVideoWidget.Layout.LogoSection
import app.widget.video.TeaserStandardVerticalVideoWidget.Layout.LogoSection.LogoResource
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView
import ch.blick.news.fr.R
import io.reactivex.rxjava3.subjects.Subject

class VideoTeaserWidget(
    private val htmlTextFormatter: HtmlTextFormatter,
    private val imageUrlProvider: ImageUrlBuilder,
    override val model: VideoRecommendation,
    private val videoDurationLabelLayoutProvider: VideoDurationLabelMapper,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetController {
    /**
     * Built on first access, then cached for the lifetime of this widget.
     */
    val content: Layout by lazy { createContent(model) }

    private fun createContent(model: VideoRecommendation): Layout {
        return Layout(
            buildCatchwordSection(model),
            buildImageSection(model),
            createTitle(model)
        )
    }

    private fun buildImageSection(model: VideoRecommendation): CommercialTextLayout {
        return CommercialTextLayout(
            loadImageUrl(model.image),
            buildDurationSection(model)
        )
    }

    private fun buildDurationSection(model: VideoRecommendation): DurationLabelSection {
        val durationLayout = createDurationLayout(model)
        // The flag is true exactly when the mapper produced a layout.
        return DurationLabelSection(hasDurationLayout(durationLayout), durationLayout)
    }

    private fun buildCatchwordSection(model: VideoRecommendation): LogoSection {
        val logoResource = createLogo(model)
        val catchwordText = createCatchwordText(model)
        return LogoSection(hasCatchword(logoResource, catchwordText), logoResource, catchwordText)
    }

    fun createLogo(model: VideoRecommendation): LogoResource? {
        // Only plus videos get a logo; its drawable and height are passed as resource ids.
        return if (model.isPlus) {
            LogoResource(
                drawable = R.drawable.ic_blick_plus,
                size = R.dimen.teaser_standard_vertical_video_catchword_logo_height
            )
        } else {
            null
        }
    }

    fun createCatchwordText(model: VideoRecommendation): String? {
        // A missing label stays null rather than becoming empty text.
        return model.label?.let { htmlTextFormatter.toPlainText(it) }
    }

    fun loadImageUrl(imageModel: ImageModel): String? {
        return imageUrlProvider.buildImageUrl(
            imageModel,
            ImageModel.AspectRatio.SIXTEEN_NINE,
            ImageUrlBuilder.ImageSize.IMAGE_MEDIUM
        )
    }

    fun createTitle(model: VideoRecommendation): String? {
        return htmlTextFormatter.toPlainText(model.title)
    }

    fun createDurationLayout(model: VideoRecommendation): VideoDurationLabelTextView.Layout? {
        // The mapper works from the content kind and duration; a null result means no duration
        // label.
        val duration = model.videoContent.videoDuration
        return videoDurationLabelLayoutProvider.buildLabel(model.targetContentKind, duration)
    }

    fun hasCatchword(logo: LogoResource?, text: String?): Boolean {
        // This parses as logo != null || (text?.isNotBlank() ?: false). No logo with a null label
        // gives false, a plus logo alone gives true, and a label whose plain text is blank, with
        // no logo, gives false.
        return logo != null || text?.isNotBlank() ?: false
    }

    fun hasDurationLayout(layout: VideoDurationLabelTextView.Layout?): Boolean {
        return layout != null
    }

    fun emitWidgetEvent() {
        // Wraps this widget in a VideoWidgetEvent for whoever subscribes to the subject.
        widgetEventSubject.onNext(VideoWidgetEvent(this))
    }
}
