package ad

import app.ads.LorronoAds
import app.hero.EmbedUrlProvider
import app.util.RandomIdGenerator
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler

/**
 * Makes the page at a path the ads SDK's current context before its ads load: the ad requests of
 * this page view share one new correlator, the previous page's context keywords are dropped, and
 * the page url goes to the contextual targeting (ACS) lookup.
 */
class ActivateContextUseCase(
    private val computationScheduler: Scheduler,
    private val service: LorronoAds,
    private val embedUrlProvider: EmbedUrlProvider,
) {
    operator fun invoke(path: String): Completable =
        Completable.fromAction {
            service.setup(
                contextKeywords = emptyMap(),
                correlator = RandomIdGenerator.generateId(),
                acsUrl = embedUrlProvider.buildPageUrl(path),
            )
        }.subscribeOn(computationScheduler)
}
