/*
 * Turns form events from the shared app event stream into navigation and widget actions. start()
 * narrows the stream to MelsaToEvent and passes it to bindEvents, which splits it by event type
 * into four subscriptions. start() binds the events, stop() clears them, and reset() does both in
 * turn.
 */
package app.embedded

import app.extensions.addTo
import app.extensions.toLinkTarget
import ch.blick.news.news.data.page.Metadata
import app.net.target.Link
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.disposables.Disposable
import app.ui.nav.Dismissible
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import app.melsato.events.FormClosedEvent
import app.melsato.events.MelsaToAcceptAllCookiesClickEvent
import app.melsato.events.MelsaToCmpMoreInfoClickEvent
import app.melsato.events.MelsaToEvent
import app.melsato.events.MelsaToRedirectEvent
import app.events.AppEvent

class EmbeddedContentPresenter(
    private val cmpRepository: Dismissible,
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator,
    private val widgetControllerActionSubject: Subject<Any>,
) : Resettable {
    /**
     * Holds at most the one Disposable from bindEvents, and its size doubles as the already-bound
     * flag in subscribeToEvents.
     */
    private val subscriptions = io.reactivex.rxjava3.disposables.CompositeDisposable()

    private fun reloadCmp() {
        cmpRepository.dismiss()
    }

    private fun subscribeToEvents() {

        // bindEvents adds a single composite, so a non-zero count means the events are already
        // bound, and binding again would handle each event twice.
        val count = subscriptions.size()
        if (count > 0) {
            timber.log.Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        bindEvents(events.ofType(MelsaToEvent::class.java))
            .addTo(subscriptions)
    }

    /**
     * Read on every call, so a redirect uses the metadata current when the event arrives, not the
     * metadata at subscription time.
     */
    private fun currentMetadata(): Metadata = metadataProvider.metadata

    private fun goBack() {
        navigationController.openComments()
    }

    private fun goToLink(link: Link) {
        navigationController.goToLink(
            link = link,
            metadata = currentMetadata(),
        )
    }

    private fun goToLoginFromEmbeddedContent(embeddedContentId: String) {
        widgetControllerActionSubject.onNext(
            EmbeddedContentAction.GoToLoginFromEmbeddedContent(embeddedContentId),
        )
    }

    override fun start() {
        subscribeToEvents()
    }

    /**
     * Clears the current subscriptions but keeps the container usable, so start() after stop()
     * binds the events again.
     */
    override fun stop() {
        subscriptions.clear()
    }

    override fun reset() {
        // Clearing first empties the container, so the guard in subscribeToEvents lets the new
        // binding through.
        subscriptions.clear()
        subscribeToEvents()
    }

    // Subscribes to every kind of form event; errors are only logged.
    fun bindEvents(events: Observable<MelsaToEvent>): Disposable {
        // Inner container, so the caller can dispose all four subscriptions through the one
        // returned handle.
        val compositeDisposable = io.reactivex.rxjava3.disposables.CompositeDisposable()

        // Passing Timber::e as onError logs the error, but under RxJava the failing subscription
        // then ends, so later events of that type go unhandled until the next bind.
        events.ofType(MelsaToAcceptAllCookiesClickEvent::class.java)
            .subscribe(
                {
                    reloadCmp()
                },
                timber.log.Timber::e,
            )
            .addTo(compositeDisposable)

        events.ofType(MelsaToCmpMoreInfoClickEvent::class.java)
            .subscribe(
                {
                    goBack()
                },
                timber.log.Timber::e,
            )
            .addTo(compositeDisposable)

        // The id of the closed form's embedded content becomes the payload of the login action.
        events.ofType(FormClosedEvent::class.java)
            .map { it.form.embeddedContent.id }
            .subscribe(
                {
                    goToLoginFromEmbeddedContent(it)
                },
                timber.log.Timber::e,
            )
            .addTo(compositeDisposable)

        events.ofType(MelsaToRedirectEvent::class.java)
            .map { it.reference.toLinkTarget() }
            .subscribe(
                {
                    goToLink(it)
                },
                timber.log.Timber::e,
            )
            .addTo(compositeDisposable)

        return compositeDisposable
    }
}
