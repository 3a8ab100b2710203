/*
 * Koin module giving a fresh ModuleComponent per request, its argument resolved by get().
 */
package di3

import component.ModuleComponent
import org.koin.dsl.module

fun diModule() = module {
    factory { ModuleComponent(get()) }
}
