/*
 * Wraps each tile in a new carousel item view model that shares the caller's event subject and
 * this factory's URL builder.
 */
package ui.item

import app.carousel2.CarouselItemViewModel
import io.reactivex.rxjava3.subjects.Subject
import app.galvolor.GalvoLorModel
import app.resources.ImageUrlBuilder

class ItemViewFactory(
    private val imageUrlProvider: ImageUrlBuilder,
) {

    /**
     * Every call builds a fresh view model, so repeated calls for one tile give separate objects.
     */
    fun createItemView(eventSubject: Subject<Any>, model: GalvoLorModel.Tile): CarouselItemViewModel =
        CarouselItemViewModel(eventSubject, imageUrlProvider, model)
}
