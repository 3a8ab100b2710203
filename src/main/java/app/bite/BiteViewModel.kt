/*
 * Builds the display data for one bite card and emits that card's click events. The layout is
 * computed from the model on first access. It holds a 9:16 medium-width image URL when the model
 * has an image, the title, and a duration label with its play icon shown. emitClickEvent pushes a
 * BiteClickEvent wrapping this view model onto the shared event subject.
 */
package app.bite

import app.bites.model2.SolroRiaModel as BitesModel
import app.crop.ImageModel
import app.resources.ImageUrlBuilder
import app.widget.mapping.VideoDurationLabelMapper
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView
import io.reactivex.rxjava3.subjects.Subject
import java.util.UUID.randomUUID

class BiteViewModel(
    private val eventSubject: Subject<Any>,
    private val imageUrlProvider: ImageUrlBuilder,
    val model: BitesModel.Bite,
    private val videoDurationLabelLayoutProvider: VideoDurationLabelMapper
) {

    /**
     * Random id created on first read and kept stable for this instance afterwards.
     */
    val uuid: String by lazy { randomUUID().toString() }
    val layout: BiteView.Layout by lazy { createLayout(model) }

    fun createLayout(model: BitesModel.Bite): BiteView.Layout {
        return BiteView.Layout(
            imageUrl = model.image?.let { resolveImageUrl(it) },
            title = model.title,
            videoDurationLabelLayout = createVideoDurationLabelLayout(model)
        )
    }

    private fun resolveImageUrl(imageModel: ImageModel): String {
        return imageUrlProvider.buildImageUrl(
            imageModel = imageModel,
            ratio = ImageModel.AspectRatio.NINE_SIXTEEN,
            width = ImageUrlBuilder.ImageSize.IMAGE_MEDIUM
        )
    }

    fun createVideoDurationLabelLayout(model: BitesModel.Bite): VideoDurationLabelTextView.Layout {
        return videoDurationLabelLayoutProvider.buildLabelWithPlayIcon(isPlayIconVisible = true, videoDuration = model.video.duration)
    }

    fun emitClickEvent() {
        eventSubject.onNext(BiteClickEvent(this))
    }

    companion object
}
