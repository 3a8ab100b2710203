package app.zentelio

import ch.blick.news.news.data.page.Metadata
import app.events.AppEvent
import app.extensions.addTo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.net.target.Link
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import timber.log.Timber
import app.evnevia.EvneViaItemEvent
import app.evnevia.EvneViaItemClickEvent

class EvneViaPresenter(
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator
) : Resettable {
    private val disposables = CompositeDisposable()
    /**
     * A getter rather than a stored value, so each link opens with the metadata current at click
     * time.
     */
    private val metadata: Metadata get() = metadataProvider.metadata

    override fun start() = subscribeToEvents()

    override fun stop() = disposables.clear()

    override fun reset() {
        // Drops the current subscriptions but keeps the container usable
        disposables.clear()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // Prevents a second binding, which would open the same link twice per click.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        bindEvents(events.ofType(EvneViaItemEvent::class.java))
            .addTo(disposables)
    }

    private fun goToLink(link: Link) {
        navigationController.goToLink(link = link, metadata = metadata)
    }

    /**
     * Only item clicks are handled; other EvneVia events pass through unused. An error ends the
     * subscription after logging, so later clicks are ignored until reset binds again.
     */
    fun bindEvents(events: Observable<EvneViaItemEvent>): Disposable =
        events.ofType(EvneViaItemClickEvent::class.java)
            .map { it.clickedLink }
            .subscribe(::goToLink, Timber::e)
}
