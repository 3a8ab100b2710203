/*
 * Turns author click events from the shared app event stream into page navigation. start or reset
 * subscribes, keeping only clicked-author events. Each clicked id is looked up among the view
 * model's authors, misses are dropped, and a found link goes to the navigator with the current
 * metadata. One CompositeDisposable holds the subscription, and its size blocks a second one.
 */
package app.authors

import app.author.AuthorClickEvent as AuthorsEvent
import app.author.ClickedAuthorModel
import app.events.AppEvent
import app.extensions.addTo
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import app.util.view.toOptional
import authors.AuthorsWidgetMapper
import app.net.target.Link
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

internal class AuthorLinkHandler(
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator,
) : Resettable {

    private val disposables = CompositeDisposable()

    override fun start() {
        subscribeIfNeeded()
    }

    override fun stop() {
        // Clear ends all subscriptions and keeps the container usable; reset also subscribes again.
        disposables.clear()
    }

    override fun reset() {
        disposables.clear()
        subscribeIfNeeded()
    }

    private fun subscribeIfNeeded() {
        // A non-empty container means a subscription is already live, so subscribing again would
        // navigate twice for each click.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        createSubscription(events.ofType(AuthorsEvent::class.java)).addTo(disposables)
    }

    fun createSubscription(events: Observable<AuthorsEvent>): Disposable {
        // toOptional plus the filter drop unknown ids, so the !! below only ever sees found links;
        // an error is logged by Timber and ends the subscription.
        return events.ofType(ClickedAuthorModel::class.java)
            .map { event ->
                event.viewModel.findAuthor(authorId = event.clickedAuthorId).toOptional()
            }
            .filter {
                it.hasValue()
            }
            .map {
                it.value!!
            }
            .subscribe(
                ::goToLink,
                Timber::e,
            )
    }

    private fun goToLink(link: Link) {
        navigationController.goToLink(
            link = link,
            metadata = metadataProvider.metadata,
        )
    }

    internal companion object AuthorFinder {
        fun AuthorsWidgetMapper.findAuthor(authorId: String): Link? {
            // The first author with a matching id wins; no match gives null.
            return model.authors.firstOrNull { author -> author.id == authorId }?.link
        }
    }
}
