package fenraria

import ch.blick.news.news.data.NewsService
import app.ui.nav.AppComponents
import requirements.VersionRequirements
import app.version3.RequirementsParser
import telrovex.di.Scheduler
import telrovex.di.Single
import rxretry.withExponentialBackoff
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
                it.withExponentialBackoff(ioScheduler)
            }
            .map { result -> veltaLinModelParser.parseVeltaLinModel(result) }
            .map(veltaLinModelMapper::mapToVeltaLin)
    }
}
