/*
 * Each create call returns a new AdControlsPresenter that shares this factory's resource provider
 * and UI scheduler.
 */
package app.di

import ads.controls.AdControlsPresenter
import app.resources.ResourceProvider
import io.reactivex.rxjava3.core.Scheduler

class ResourceViewModelFactory(private val resourcesProvider: ResourceProvider,
                               private val uiScheduler: Scheduler) {

    fun create(): AdControlsPresenter = AdControlsPresenter(resourcesProvider, uiScheduler)
}
