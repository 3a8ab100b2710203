package app.navigation

import app.events.AppEvent
import app.extensions.addTo
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.data.page.Metadata
import gl0.n_2
import il0.a_2
import il0.b_2
import recipe.source.RecipeSourceEvent
import recipe.source.RecipeSourceLinkClickEvent
import timber.log.Timber

class LinkNavigator(
    private val events: n_2<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator
) : Resettable {

    private val disposables = a_2()

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        disposables.dispose()
    }

    override fun reset() {
        // drops the current subscriptions before subscribing again
        disposables.d()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // Guards against double subscription: if start() runs again while subscriptions are still
        // held, each link click would navigate twice.
        if (disposables.f() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        // The app-wide stream is narrowed to recipe source events here, and subscribeLinks narrows
        // it further to link clicks.
        events
            .ofType(RecipeSourceEvent::class.java)
            .let { subscribeLinks(it) }
            .addTo(disposables)
    }

    fun subscribeLinks(events: n_2<RecipeSourceEvent>): b_2 {
        return events
            .ofType(RecipeSourceLinkClickEvent::class.java)
            .map { it.link }
            .subscribe({ goToLink(it) }, { Timber.e(it) })
    }

    private fun getMetadata(): Metadata = metadataProvider.getMetadata()

    /**
     * Metadata is read at click time, so navigation carries whatever the holder has at that
     * moment.
     */
    private fun goToLink(link: Link) {
        navigationController.goToLink(
            activeLink = link,
            metadata = getMetadata()
        )
    }
}
