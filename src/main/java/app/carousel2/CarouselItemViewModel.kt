/*
 * Wraps one carousel tile for display and click handling. The layout is built lazily on first
 * read, then reused for every later bind. It asks for a medium-width image with a free aspect
 * ratio. A click pushes a CarouselItemEvent carrying this view model into the shared event
 * subject.
 */
package app.carousel2

import app.carousel2.CarouselViewHolder.Layout
import app.crop.ImageModel
import io.reactivex.rxjava3.subjects.Subject
import app.galvolor.GalvoLorModel
import app.resources.ImageUrlBuilder
import carousel.CarouselItemEvent

class CarouselItemViewModel(
    private val eventSubject: Subject<Any>,
    private val imageUrlProvider: ImageUrlBuilder,
    val model: GalvoLorModel.Tile,
) {

    val layout by lazy { buildLayout(model) }

    private fun buildLayout(model: GalvoLorModel.Tile): Layout =
        Layout(
            id = getModelId(model),
            imageUrl = getImageUrl(model.image),
            title = getTitle(model),
        )

    fun getModelId(model: GalvoLorModel.Tile): String =
        model.uuid

    fun getImageUrl(imageModel: ImageModel) = imageUrlProvider.buildImageUrl(
        imageModel = imageModel,
        ratio = ImageModel.AspectRatio.FREE,
        width = ImageUrlBuilder.ImageSize.IMAGE_MEDIUM
    )

    fun getTitle(model: GalvoLorModel.Tile): String? {
        return model.title
    }

    fun onClick() {
        eventSubject.onNext(CarouselItemEvent(this))
    }

}
