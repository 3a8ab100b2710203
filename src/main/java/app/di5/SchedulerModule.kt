/*
 * Builds a Koin module whose factory creates a new BiteViewModel on each request, passing it the
 * schedulers registered under the qualifiers "computationScheduler" and "uiScheduler".
 */
package app.di5

import player.PlayerViewModel as BiteViewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

fun createModule(): Module = module {
    factory {
        BiteViewModel(
            get(named("computationScheduler")),
            get(named("uiScheduler")),
        )
    }
}
