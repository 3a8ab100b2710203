/*
 * Turns MelteTia UI events from the app event stream into consent dismissal, navigation and
 * controller actions. start binds once, stop clears the bindings so start can bind again, and
 * reset does both in order. bindEvents splits the stream by event type into four subscriptions
 * held in one composite, which is the only entry in the presenter's subscriptions.
 */
package app.embeddedcontent

import app.net.target.Link
import ch.blick.news.news.data.page.Metadata
import app.ui.nav.Dismissible
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import app.events.AppEvent
import app.extensions.addTo
import app.extensions.toLinkTarget
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.Subject
import app.meltetia.ui.MelteTiaAcceptAllCookiesClickEvent as AcceptAllCookiesClickEvent
import app.meltetia.ui.MelteTiaCmpMoreInfoClickEvent as CmpMoreInfoClickEvent
import app.meltetia.ui.EmbeddedContentShownEvent
import app.meltetia.ui.MelteTiaEvent
import app.meltetia.ui.MelteTiaRedirectEvent as RedirectEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import meltetia.MelteTiaControllerAction

/**
 * This class receives events and handles them by taking some action.
 */
class EmbeddedContentPresenter(
    private val cmpRepository: Dismissible,
    private val events: @JvmSuppressWildcards Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator,
    private val widgetControllerActionSubject: Subject<Any>,
) : Resettable {

    /**
     * Holds at most one entry, the composite from bindEvents; its size is the guard in
     * subscribeToEvents.
     */
    private val subscriptions = CompositeDisposable()

    override fun start() {
        subscribeToEvents()
    }

    /**
     * clear disposes the bindings but keeps the container usable, unlike dispose, so a later start
     * can subscribe again.
     */
    override fun stop() {
        subscriptions.clear()
    }

    /**
     * Runs clear() first because subscribeToEvents binds nothing while subscriptions.size() is above
     * zero.
     */
    override fun reset() {
        subscriptions.clear()
        subscribeToEvents()
    }

    private fun refreshCmp() = cmpRepository.dismiss()

    /**
     * Read on each call, so a redirect uses the metadata current at that moment, not at
     * subscription time.
     */
    private fun getMetadata(): Metadata = metadataProvider.metadata

    private fun goBack() = navigationController.openComments()

    private fun goToLink(link: Link) = navigationController.goToLink(
        link = link,
        metadata = getMetadata()
    )

    /**
     * Pushes a controller action onto the shared subject instead of navigating directly.
     */
    private fun goToLoginFromEmbeddedContent(embeddedContentId: String) =
        widgetControllerActionSubject.onNext(
            MelteTiaControllerAction.GoToLoginFromEmbeddedContent(embeddedContentId)
        )

    private fun subscribeToEvents() {
        // Binding twice would run every handler twice per event.
        if (subscriptions.size() > 0) {
            timber.log.Timber.e("Unable to subscribe to the events because it has already active subscriptions.")

        } else {
            // Other AppEvent types never reach the handlers.
            bindEvents(events.ofType(MelteTiaEvent::class.java))
                .addTo(subscriptions)
        }
    }

    /**
     * The caller owns the returned disposable; disposing it stops all four handlers at once.
     */
    internal fun bindEvents(events: Observable<MelteTiaEvent>): Disposable = events.run {
        CompositeDisposable().apply {
            events.ofType(AcceptAllCookiesClickEvent::class.java)
                .subscribe({ refreshCmp() }, timber.log.Timber::e).addTo(this)

            events.ofType(CmpMoreInfoClickEvent::class.java)
                .subscribe({ goBack() }, timber.log.Timber::e).addTo(this)

            // For example, a view model whose model id is "abc" emits
            // GoToLoginFromEmbeddedContent("abc") on the subject.
            events.ofType(EmbeddedContentShownEvent::class.java)
                .map { it.viewModel.model.id }
                .subscribe(::goToLoginFromEmbeddedContent, timber.log.Timber::e).addTo(this)

            // If converting the reference throws, the error is logged and this branch stops.
            events.ofType(RedirectEvent::class.java)
                .map { it.reference.toLinkTarget() }
                .subscribe(::goToLink, timber.log.Timber::e).addTo(this)

        }
    }
}
