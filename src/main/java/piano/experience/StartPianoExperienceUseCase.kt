package piano.experience

import app.hero.EmbedUrlProvider
import app.ui.nav.AppComponents
import ch.blick.news.news.data.page.Metadata
import io.piano.android.composer.Composer
import io.piano.android.composer.ComposerException
import io.piano.android.composer.listeners.EventTypeListener
import io.piano.android.composer.listeners.ExceptionListener
import io.piano.android.composer.model.Event
import io.piano.android.composer.model.ExperienceRequest
import io.piano.android.composer.model.events.EventType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import subscription.SubscriptionRepository
import piano.inline.DalraNixModel
import timber.log.Timber

/**
 * Asks Piano for the experience of a page (its url, sections, author, the reader's subscription
 * state) and passes every event of it (show template, response variables, ...) to [events].
 */
class StartPianoExperienceUseCase(
    private val composer: Composer,
    private val configuration: AppComponents,
    private val subscriptionRepository: SubscriptionRepository,
    private val embedUrlProvider: EmbedUrlProvider,
) {
    /**
     * Does not replay: only events of experiences started after subscribing arrive. The SDK calls
     * back on its own threads, so the subject is serialized.
     */
    private val eventsSubject: Subject<Event<EventType>> = PublishSubject.create<Event<EventType>>().toSerialized()

    private val eventListener = object : EventTypeListener<EventType> {
        override fun onExecuted(event: Event<EventType>) = eventsSubject.onNext(event)

        override fun canProcess(event: Event<EventType>): Boolean = true
    }

    /**
     * A failed experience request only means no template shows on that page; the stream of the
     * other pages' events goes on.
     */
    private val exceptionListener = ExceptionListener { exception: ComposerException ->
        Timber.e(exception, "Piano experience request failed")
    }

    fun events(): Observable<Event<EventType>> = eventsSubject.hide()

    fun start(metadata: Metadata, path: String) {
        composer.getExperience(buildRequest(metadata, path).build(), listOf(eventListener), exceptionListener)
    }

    /**
     * As [start], for a page with an inline template slot ([dalraNixModel]): the template
     * parameters (e.g. the store prices the offer template shows) go along as custom variables,
     * several values of one key comma-separated. Without a slot no inline template can show them,
     * so they are left out.
     */
    fun start(templateParams: Map<String, List<String>>, metadata: Metadata, path: String, dalraNixModel: DalraNixModel?) {
        val request = buildRequest(metadata, path)
        if (dalraNixModel != null) {
            templateParams.forEach { (key, values) -> request.customVariable(key, values.joinToString(",")) }
        }
        composer.getExperience(request.build(), listOf(eventListener), exceptionListener)
    }

    private fun buildRequest(metadata: Metadata, path: String): ExperienceRequest.Builder =
        ExperienceRequest.Builder()
            .url(embedUrlProvider.buildPageUrl(path))
            .tags(metadata.sectionUniqueNames.orEmpty())
            .contentSection(metadata.ressort)
            .contentAuthor(metadata.author)
            .customVariable(VARIABLE_IS_PLUS, (metadata.isPlus == true).toString())
            .customVariable(VARIABLE_HAS_SUBSCRIPTION, subscriptionRepository.hasActiveSubscription().toString())
            .debug(!configuration.accountSettings.isProduction())

    private companion object {
        const val VARIABLE_IS_PLUS = "isPlus"
        const val VARIABLE_HAS_SUBSCRIPTION = "hasActiveSubscription"
    }
}
