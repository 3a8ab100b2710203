/*
 * Adapts a model to the widget list by building the holder's Layout from the image's FREE crop and
 * URL. It reports taps by pushing an event that carries this controller onto the shared widget
 * event subject.
 */
package telrovex

import app.teltaro.TeltaRoStudioModel
import app.crop.ImageModel
import app.resources.ImageUrlBuilder
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import hero.block.TeltaRoStudioEventPayload
import io.reactivex.rxjava3.subjects.Subject

class TeltaRoStudioViewModel(
    private val imageUrlProvider: ImageUrlBuilder,
    override val model: TeltaRoStudioModel,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetController {

    /**
     * Computed once on first access, so rebinding the same view model reuses the same Layout.
     */
    val layout: TeltaRoStudioViewHolder.Layout by lazy { createLayout() }

    fun createLayout(): TeltaRoStudioViewHolder.Layout {
        // The FREE crop may be absent, giving null height and width, which makes the holder skip
        // scaling the placeholder.
        return model.image.crops[ImageModel.AspectRatio.FREE].let {
            TeltaRoStudioViewHolder.Layout(
                getFreeImageUrl(model.image),
                it?.imageHeight,
                it?.imageWidth
            )
        }
    }

    private fun getFreeImageUrl(image: ImageModel): String =
        imageUrlProvider.buildImageUrl(image, ImageModel.AspectRatio.FREE, ImageUrlBuilder.ImageSize.IMAGE_BIG)

    fun emitClick() {
        widgetEventSubject.onNext(
            TeltaRoStudioEventPayload(this)
        )
    }
}
