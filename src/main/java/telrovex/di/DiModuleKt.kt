/*
 * Registers Koin factories, so each injection of the list adapter or spacing decoration gets a new
 * instance whose arguments are resolved by type.
 */
package telrovex.di

import org.koin.core.module.Module
import org.koin.dsl.module
import widgetlist.WidgetListAdapter
import widgetlist.WidgetSpacingDecoration

fun diModule(): Module = module {
    factory {
        WidgetListAdapter(get(), get())
    }
    factory {
        WidgetSpacingDecoration(get())
    }
}
