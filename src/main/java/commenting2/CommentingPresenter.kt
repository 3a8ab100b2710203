/*
 * Listens on the app event stream for three kinds of commenting click event and answers each by
 * opening the discussion page for the current page's metadata. start subscribes once into a
 * CompositeDisposable, stop clears it, and reset clears and then subscribes again. openCommenting
 * is public too and reads the metadata fresh on every call.
 */
package commenting2

import app.events.AppEvent
import app.extensions.addTo
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import ch.blick.news.news.data.page.Metadata
import commenting3.CommentingAnswerClickEvent
import commenting3.CommentingCommentClickEvent
import commenting3.CommentingCtaButtonClickEvent
import commenting3.CommentingEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

class CommentingPresenter(
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator,
) : Resettable {

    private val disposables = CompositeDisposable()

    private fun subscribeToEvents() {
        // The container holds at most the one merged subscription, so any entry means start
        // already ran; a second call would otherwise deliver every click twice.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        events.ofType(CommentingEvent::class.java).subscribeCommentingEvents().addTo(disposables)
    }

    private fun loadMetadata(): Metadata? = metadataProvider.metadata

    fun openCommenting() {
        val metadata = loadMetadata()
        // The id must parse as a Long, for example "123" gives 123L, while "abc" or an empty id
        // gives null. When metadata itself is null this is null as well, but the check below
        // reports the missing metadata first.
        val discussionTypeId = metadata
            ?.id?.toLongOrNull()
        if (metadata == null) {
            Timber.e("Unable to go to Commenting because metadata is null.")
            return
        }
        if (discussionTypeId == null) {
            Timber.e("Unable to go to Commenting because discussionTypeId is not found.")
            return
        }
        navigationController.openDiscussion(discussionTypeId, metadata)
    }

    /**
     * Any CommentingEvent subtype other than these three is dropped. An error is only logged, and
     * it ends this subscription.
     */
    fun Observable<CommentingEvent>.subscribeCommentingEvents(): Disposable {
        return Observable.merge(
            ofType(CommentingAnswerClickEvent::class.java),
            ofType(CommentingCommentClickEvent::class.java),
            ofType(CommentingCtaButtonClickEvent::class.java)
        )
            .subscribe(
                { openCommenting() },
                { ex ->
                    Timber.e(ex)
                }
            )
    }

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        // Clear ends every subscription held in the container and keeps it usable for start.
        disposables.clear()
    }

    override fun reset() {
        // Clearing first empties the container, so the guard in subscribeToEvents lets the new
        // subscription through.
        disposables.clear()
        subscribeToEvents()
    }
}
