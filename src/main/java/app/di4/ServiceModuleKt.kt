/*
 * Builds a Koin module with two factory bindings, so each lookup creates a new instance and passes
 * it a dependency resolved through get.
 */
package app.di4

import commenting.spacing.ItemSpacingDecoration as ResourceProviderAdapter
import app.commenting.ui2.CommentingAdapter as WidgetViewFactoryProvider
import app.resources.ResourceProvider
import app.widgets.WidgetViewFactory
import org.koin.core.module.Module
import org.koin.dsl.module

fun createServiceModule(): Module = module {
    factory { WidgetViewFactoryProvider(get<WidgetViewFactory>()) }
    factory { ResourceProviderAdapter(get<ResourceProvider>()) }
}
