/*
 * Routes social media clicks from an author headline either to the mail composer or to link
 * navigation. The presenter narrows the shared event stream to headline events, and bindEvents
 * splits each click into a mail path and a link path. start and reset subscribe, and stop clears.
 * All subscriptions sit in one CompositeDisposable, so a second subscribe is skipped while any
 * subscription is active.
 */
package reader

import app.extensions.addTo
import app.extensions.toLinkTarget
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import app.util.view.toOptional
import app.events.AppEvent
import author.headline.AuthorHeadLineEvent
import author.headline.AuthorHeadLineSocialMediaClickEvent
import author.headline.AuthorHeadLineViewModel
import author.model2.AuthorSocialMediaModel
import author.social.SocialMediaType
import app.net.target.Link
import ch.blick.news.news.data.page.Metadata
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

class SocialMediaPresenter(
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator
) : Resettable {
    /**
     * Holds the one disposable from bindEvents; its size is what subscribeEvents checks.
     */
    private val disposables = CompositeDisposable()

    override fun start() {
        subscribeEvents()
    }

    override fun stop() {
        // clear disposes the subscriptions but leaves the container reusable, so a later start can
        // subscribe again.
        disposables.clear()
    }

    override fun reset() {
        // Clearing first brings the size to zero, so the next subscribe is not skipped.
        disposables.clear()
        subscribeEvents()
    }

    private fun subscribeEvents() {
        // Without this guard, calling start twice would handle each click twice.
        if (disposables.size() > 0) {
            Timber.d("Unable to subscribe to the events because it has already active subscriptions.")
        } else {
            bindEvents(events.ofType(AuthorHeadLineEvent::class.java)).addTo(disposables)
        }
    }

    private fun getMetadata(): Metadata = metadataProvider.metadata

    /**
     * Metadata is read when the click happens, not when the subscription is made.
     */
    private fun goToLink(link: Link) = navigationController.goToLink(link = link, metadata = getMetadata())

    private fun composeEmail(receiverEmailAddress: String) =
        navigationController.sendEmail(receiverEmailAddress)

    // Mail entries open the mail composer, every other social media entry is opened as a link.
    fun bindEvents(events: Observable<AuthorHeadLineEvent>): Disposable = CompositeDisposable().apply {
        // Clicks with no model of the clicked type are dropped. Both branches below subscribe to
        // this chain separately, so the lookup runs once per branch for each click.
        val clickedSocialMediaModels = events.ofType(AuthorHeadLineSocialMediaClickEvent::class.java)
            .map { it.viewModel.findLink(it.clickedType).toOptional() }
            .filter { it.hasValue() }
            .map { it.value!! }

        clickedSocialMediaModels.filter { it.type == SocialMediaType.MAIL }
            .map { it.src }
            .subscribe(::composeEmail, Timber::e)
            .addTo(this)

        clickedSocialMediaModels.filter { it.type != SocialMediaType.MAIL }
            .map { it.src.toLinkTarget() }
            .subscribe(::goToLink, Timber::e)
            .addTo(this)
    }

    companion object LinkFinder {
        /**
         * When several models share a type, only the first one counts.
         */
        fun AuthorHeadLineViewModel.findLink(linkType: SocialMediaType): AuthorSocialMediaModel? {
            return model.authorSocialMediaModels.firstOrNull { it.type == linkType }
        }
    }
}
