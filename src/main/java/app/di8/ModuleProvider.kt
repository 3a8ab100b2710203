/*
 * Builds a Koin module that creates a new carousel adapter or spacing decoration on each request,
 * both resolved with a ResourceProvider.
 */
package app.di8

import app.carousel4.CarouselSpacingDecoration
import app.carousel4.WidgetCarouselAdapter
import app.resources.ResourceProvider
import app.widgets.WidgetViewFactory
import org.koin.core.module.Module
import org.koin.dsl.module

fun carouselModule(): Module {
  return module {
    factory { WidgetCarouselAdapter(get<ResourceProvider>(), get<WidgetViewFactory>()) }
    // Callers must pass the spacing as a Koin parameter, for example parametersOf(8).
    factory { (spacing: Int) -> CarouselSpacingDecoration(get<ResourceProvider>(), spacing) }
  }
}
