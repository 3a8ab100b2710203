package app.di.cmp

import app.imagegallery2.ImageGalleryViewHolderFactory
import app.imagegallery2.WidgetPresenterFactory
import gallery.ui.ImageGalleryAdapter
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * DI module providing the image gallery view holder factory, presenter factory and adapter.
 */
fun createModule(): Module {
    // Each factory builds a new instance on every lookup, so nothing here is shared.
    return module {

        factory {
            ImageGalleryViewHolderFactory(get())
        }

        factory {
            // The last argument is resolved by the "uiScheduler" qualifier, so that definition
            // must exist.
            WidgetPresenterFactory(get(), get(), get(), get(named("uiScheduler")))
        }

        factory {
            ImageGalleryAdapter(get())
        }
    }
}
