/*
 * Turns social Twitter events from the app event stream into actions: an accept-all-cookies click
 * dismisses the consent component, a more-info click opens comments through the navigator, and a
 * redirect is mapped to a link target and opened with the current page metadata. start binds the
 * handlers, stop clears them, and reset clears and binds again. All handlers live in one
 * CompositeDisposable, whose size decides whether binding is skipped.
 */
package app.twitter

import androidx.annotation.VisibleForTesting
import ch.blick.news.news.data.page.Metadata
import app.events.AppEvent
import app.extensions.addTo
import app.extensions.toLinkTarget
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.net.target.Link
import app.ui.nav.Dismissible
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import timber.log.Timber
import app.obralia.SocialTwitterAcceptAllCookiesClickEvent
import app.obralia.SocialTwitterCmpMoreInfoClickEvent
import app.obralia.SocialTwitterEvent
import app.obralia.SocialTwitterRedirectEvent

class TwitterPresenter(
    private val cmpRepository: Dismissible,
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator
) : Resettable {
    /**
     * Read through the holder on each access, so a redirect uses the metadata current at
     * navigation time rather than at construction.
     */
    private val metadata: Metadata get() = metadataProvider.metadata

    private val disposables = CompositeDisposable()

    override fun start() = subscribeToEvents()

    override fun stop() = disposables.clear()

    override fun reset() {
        // Drops the current subscriptions but keeps the container usable
        disposables.clear()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // bindEvents returns one composite, so the size is 1 after binding; without this check,
        // calling start twice without stop would register every handler twice.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        bindEvents(events.ofType(SocialTwitterEvent::class.java))
            .addTo(disposables)
    }

    private fun refreshConsent() {
        cmpRepository.dismiss()
    }

    private fun navigateBack() {
        navigationController.openComments()
    }

    private fun goToLink(link: Link) {
        navigationController.goToLink(link = link, metadata = metadata)
    }

    /**
     * Each handler logs an error through Timber, which ends only that handler's subscription;
     * disposing the returned composite ends all three at once.
     */
    @VisibleForTesting
    fun bindEvents(events: Observable<SocialTwitterEvent>): Disposable = CompositeDisposable().apply {
        // region CMP widget
        events.ofType(SocialTwitterAcceptAllCookiesClickEvent::class.java)
            .subscribe({ refreshConsent() }, Timber::e)
            .addTo(this)

        events.ofType(SocialTwitterCmpMoreInfoClickEvent::class.java)
            .subscribe({ navigateBack() }, Timber::e)
            .addTo(this)
        // endregion

        // region Redirect
        events.ofType(SocialTwitterRedirectEvent::class.java)
            .map { it.reference.toLinkTarget() }
            .subscribe(::goToLink, Timber::e)
            .addTo(this)
        // endregion
    }
}
