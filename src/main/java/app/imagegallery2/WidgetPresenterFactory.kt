/*
 * Chooses the presenter for one gallery page from the item's subtype. An image item gets the
 * device info, URL builder, resources, UI scheduler and the event subject. An ad item gets only
 * resources and the scheduler, so it has no way to emit widget events. Both results are returned
 * as ViewModeListener.
 */
package app.imagegallery2

import app.gallery.ViewModeListener
import app.imagegallery.ImageGalleryModel.GalleryItem
import app.imagegallery3.ImageGalleryPresenter
import app.resources.DeviceInfoProvider
import app.resources.ImageUrlBuilder
import app.resources.ResourceProvider
import app.widget4.WidgetEvent
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.Subject
import ui.gallery.ad.AdGalleryItem

/**
 * Creates the presenter of each page of an image gallery: images report their events to the given
 * subject, ads report none.
 */
class WidgetPresenterFactory(
    private val deviceInformationProvider: DeviceInfoProvider,
    private val imageUrlProvider: ImageUrlBuilder,
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler,
) {

    /**
     * The when is an expression without else, so a new GalleryItem subtype will not compile until
     * it gets a branch here. The subject is supplied per call rather than held.
     */
    fun createPresenter(item: GalleryItem, widgetEventSubject: Subject<WidgetEvent>): ViewModeListener =
        when (item) {
            is GalleryItem.ImageItem -> ImageGalleryPresenter(
                deviceInformationProvider,
                imageUrlProvider,
                item,
                resourcesProvider,
                uiScheduler,
                widgetEventSubject,
            )
            is GalleryItem.Ad -> AdGalleryItem(item, resourcesProvider, uiScheduler)
        }
}
