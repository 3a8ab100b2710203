/*
 * Koin module of factories, so each request builds a new PlaybackItemFactory or
 * SpacingItemDecoration, with constructor dependencies resolved by get().
 */
package app.di.feature

import app.videoitem.PlaybackItemFactory
import app.widget.ui.SpacingItemDecoration
import org.koin.core.module.Module
import org.koin.dsl.module

fun createFeatureModule(): Module = module {
    factory<PlaybackItemFactory> {
        PlaybackItemFactory(
            imageUrlProvider = get(),
            videoDurationLabelLayoutProvider = get()
        )
    }

    factory<SpacingItemDecoration> {
        SpacingItemDecoration(resourcesProvider = get())
    }
}
