/*
 * Wires video consent click events from the app event stream to actions. Accepting all cookies
 * calls dismiss on cmpRepository. The settings click (PlayClickEvent under an alias) builds an
 * embed URL for the widget's channel and opens it with a referrer from cmpService. The more-info
 * click calls openComments. Lifecycle follows start, stop and reset, with the same guard against
 * subscribing twice.
 */
package video.consent

import androidx.annotation.VisibleForTesting
import app.events.AppEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.extensions.addTo
import app.extensions.toLinkTarget
import app.hero.EmbedUrlProvider
import app.net.target.Link
import timber.log.Timber
import app.ui.nav.AppComponents
import app.ui.nav.Dismissible
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import app.video.zattoo.AcceptAllCookiesClickEvent
import app.video.zattoo.CmpMoreInfoClickEvent
import app.video.zattoo.PlayClickEvent as SettingsClickEvent
import app.video.zattoo.VideoZattooEvent

internal class VideoConsentHandler(
    private val cmpRepository: Dismissible,
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator
) : Resettable {

    private val subscriptions = CompositeDisposable()
    /**
     * Both services are resolved lazily from Koin on first use rather than passed through the
     * constructor, so they are resolved only when a settings click is handled.
     */
    private val cmpService: AppComponents by org.koin.java.KoinJavaComponent.inject(AppComponents::class.java)
    private val settingsService: EmbedUrlProvider by org.koin.java.KoinJavaComponent.inject(EmbedUrlProvider::class.java)

    override fun start() =
        subscribeEvents()

    override fun stop() =
        subscriptions.clear()

    override fun reset() {
        subscriptions.clear()
        subscribeEvents()
    }

    private fun subscribeEvents() {
        if (subscriptions.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        bindEvents(events.ofType(VideoZattooEvent::class.java))
            .addTo(subscriptions)
    }

    /**
     * The three subscriptions are bundled in one CompositeDisposable, so subscriptions holds a
     * single entry and clearing it disposes all three.
     */
    @VisibleForTesting
    fun bindEvents(events: Observable<VideoZattooEvent>): Disposable {
        val disposables = CompositeDisposable()

        events.ofType(AcceptAllCookiesClickEvent::class.java)
            .subscribe({ loadConsent() }, Timber::e)
            .addTo(disposables)

        // Each settings click builds a fresh URL for that widget's channel and reads the referrer
        // description at that moment; an error ends only this subscription, and the other two keep
        // running.
        events.ofType(SettingsClickEvent::class.java)
            .map { settingsService.buildEmbedUrl(channel = it.widget.model.channel).toLinkTarget() }
            .subscribe({ openLink(it, cmpService.resultHandler.getDescription()) }, Timber::e)
            .addTo(disposables)

        events.ofType(CmpMoreInfoClickEvent::class.java)
            .subscribe({ openCmpSettings() }, Timber::e)
            .addTo(disposables)

        return disposables
    }

    private fun loadConsent() =
        cmpRepository.dismiss()

    private fun openCmpSettings() =
        navigationController.openComments()

    private fun openLink(link: Link, referrer: String) =
        navigationController.goToLink(link = link, metadata = metadata, referrer = referrer)

    private val metadata
        get() = metadataProvider.metadata
}
