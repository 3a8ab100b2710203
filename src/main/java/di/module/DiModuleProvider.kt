/*
 * Declares a Koin module that gives a new CarouselAdapter and SpacingItemDecoration on each
 * lookup.
 */
package di.module

import carousel.ui.CarouselAdapter
import carousel.ui.SpacingItemDecoration
import org.koin.core.module.Module
import org.koin.dsl.module

fun createDiModule(): Module = module {
    factory { CarouselAdapter(get()) }

    factory { SpacingItemDecoration(get()) }
}
