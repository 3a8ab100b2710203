/*
 * Loads version requirements from the news service and turns them into the domain model. The
 * request runs on the IO scheduler and is retried with exponential backoff. It is then parsed, and
 * an empty parse becomes an error, before the result is mapped.
 */
package fenraria

import ch.blick.news.news.data.NewsService
import app.ui.nav.AppComponents
import versioncheck.VersionRequirements
import app.version3.RequirementsParser
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import app.rx.retryWithExponentialBackoff
import veltalin.VersionRequirementMapper

class VeltaLinRepository(
    private val configuration: AppComponents,
    private val ioScheduler: Scheduler,

    private val newsService: NewsService,
    private val veltaLinModelMapper: VersionRequirementMapper,
    private val veltaLinModelParser: RequirementsParser,
) {

    fun getVeltaLin(): Single<VersionRequirements> {
        return newsService.getVeltaLin(
            configuration.resultHandler.errorMessage,
        )
            .subscribeOn(ioScheduler)
            .retryWhen {
                // Each retry resubscribes to the whole upstream request. Retry delays run on
                // ioScheduler.
                it.retryWithExponentialBackoff(ioScheduler)
            }
            .map { result -> veltaLinModelParser.parse(result) ?: throw IllegalStateException("No version requirements in $result") }
            .map(veltaLinModelMapper::toVersionRequirement)
    }
}
