/*
 * Turns link clicks from the app event stream into page navigation, passing the current metadata
 * along. start subscribes and stop clears the subscriptions. reset clears and then subscribes
 * again. The stream is narrowed to RecipeSourceEvent and then to link clicks, and each link goes
 * to the page navigator.
 */
package app.navigation

import app.events.AppEvent
import app.extensions.addTo
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import app.net.target.Link
import ch.blick.news.news.data.page.Metadata
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import recipe.source.RecipeSourceEvent
import recipe.source.RecipeSourceLinkClickEvent
import timber.log.Timber

class LinkNavigator(
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator
) : Resettable {

    private val disposables = CompositeDisposable()

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        disposables.clear()
    }

    override fun reset() {
        // drops the current subscriptions before subscribing again
        disposables.clear()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // Prevents a second subscription, since calling start twice without stop would deliver
        // each click twice; reset passes this check because it clears first.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        events
            .ofType(RecipeSourceEvent::class.java)
            .let { subscribeLinks(it) }
            .addTo(disposables)
    }

    /**
     * The returned disposable is not tracked here, so the caller must dispose it. An error is only
     * logged, and under RxJava it ends the subscription.
     */
    fun subscribeLinks(events: Observable<RecipeSourceEvent>): Disposable {
        return events
            .ofType(RecipeSourceLinkClickEvent::class.java)
            .map { it.link }
            .subscribe({ goToLink(it) }, { Timber.e(it) })
    }

    /**
     * Read on every click, so navigation gets the metadata current at that moment.
     */
    private fun getMetadata(): Metadata = metadataProvider.metadata

    private fun goToLink(link: Link) {
        navigationController.goToLink(
            link = link,
            metadata = getMetadata()
        )
    }
}
