/*
 * Turns polls and riddle web view events from the app event stream into navigation.
 * Accept-all-cookies dismisses cmpRepository, more-info opens comments, and dismiss events send a
 * login action carrying the content id to widgetControllerActionSubject. Redirects navigate to the
 * converted link with the current metadata. Through Resettable, start subscribes once, stop
 * clears, and reset clears and then resubscribes.
 */
package embeddedcontent

import androidx.annotation.VisibleForTesting
import app.events.AppEvent
import app.extensions.addTo
import app.extensions.toLinkTarget
import app.ui.nav.Dismissible
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import app.net.target.Link
import ch.blick.news.news.data.page.Metadata
import cmp.webview.PollsRiddleAcceptAllCookiesClickEvent as AcceptAllCookiesClickEvent
import cmp.webview.PollsRiddleCmpMoreInfoClickEvent as CmpMoreInfoClickEvent
import cmp.webview.PollsRiddleDismissEvent as EmbeddedContentClickEvent
import cmp.webview.PollsRiddleEvent
import cmp.webview.PollsRiddleRedirectEvent as RedirectEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.Subject
import timber.log.Timber

/**
 * Class that contains the logic for navigating within widgets.
 */
class EmbeddedContentNavigator(
    private val cmpRepository: Dismissible,
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator,
    private val widgetControllerActionSubject: Subject<Any>,
) : Resettable {

    /**
     * Holds at most the single composite returned by bindEvents, and its size guards against a
     * second subscription.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Only dismisses cmpRepository; the event subscriptions stay active.
     */
    private fun disposeAll() {
        cmpRepository.dismiss()
    }

    /**
     * Read at each navigation rather than cached, so the latest metadata is used.
     */
    private fun getMetadata(): Metadata = metadataProvider.metadata

    private fun openDetails() {
        navigationController.openComments()
    }

    private fun goToLink(url: Link) {
        navigationController.goToLink(
            link = url,
            metadata = getMetadata(),
        )
    }

    /**
     * This method will communicate to the upper layer that an element has been clicked and that the
     * user should be taken to the login screen.
     */
    private fun goToLoginFromEmbeddedContent(embeddedContentId: String) {
        widgetControllerActionSubject.onNext(EmbeddedContentAction.GoToLoginFromEmbeddedContent(embeddedContentId))
    }

    @VisibleForTesting
    fun bindEvents(events: Observable<PollsRiddleEvent>): Disposable {
        // This local composite shadows the field, and the caller owns the returned group of four
        // subscriptions.
        val disposables = CompositeDisposable()
        // Each branch subscribes on its own and logs errors through Timber::e. An error ends only
        // that branch, never the others.
        events
            .ofType(AcceptAllCookiesClickEvent::class.java)
            .subscribe({
                disposeAll()
            }, Timber::e).addTo(disposables)
        events.ofType(CmpMoreInfoClickEvent::class.java).subscribe({
            openDetails()
        }, Timber::e).addTo(disposables)
        // The id comes from the event's view model, and a throw in map ends this branch after
        // logging.
        events
            .ofType(EmbeddedContentClickEvent::class.java)
            .map { event -> event.viewModel.model.id }
            .subscribe(::goToLoginFromEmbeddedContent, Timber::e)
            .addTo(disposables)
        // Converts the event's reference into a Link before navigating.
        events
            .ofType(RedirectEvent::class.java)
            .map { it.reference.toLinkTarget() }
            .subscribe(::goToLink, Timber::e)
            .addTo(disposables)
        return disposables
    }

    private fun subscribeEvents() {
        // Without this guard, a second start would double every navigation.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        // Only PollsRiddleEvent instances reach bindEvents; other AppEvents are filtered out.
        val pollsEvents = events.ofType(PollsRiddleEvent::class.java)
        bindEvents(pollsEvents).addTo(disposables)
    }

    override fun start() {
        subscribeEvents()
    }

    override fun stop() {
        // clear() ends the current subscriptions but keeps the composite reusable, so a start()
        // after stop() subscribes again.
        disposables.clear()
    }

    /**
     * The clear must come first, or the size guard in subscribeEvents would refuse to subscribe.
     */
    override fun reset() {
        disposables.clear()
        subscribeEvents()
    }
}
