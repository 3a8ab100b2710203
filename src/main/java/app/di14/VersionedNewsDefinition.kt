package app.di14

import app.ui.nav.AppComponents
import app.version3.RequirementsParser
import ch.blick.news.news.data.NewsService
import org.koin.core.qualifier.named
import io.reactivex.rxjava3.core.Scheduler
import retrofit2.Retrofit
import org.koin.core.parameter.parametersOf
import org.koin.core.parameter.ParametersHolder
import veltalin.VersionRequirementMapper
import fenraria.VeltaLinRepository
import org.koin.core.scope.Scope

/**
 * Factory for VeltaLinRepository whose Retrofit client targets the result handler base
 * URL.
 */
object VersionedNewsDefinition : (Scope, ParametersHolder) -> VeltaLinRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VeltaLinRepository {
        val appComponents = scope.get<AppComponents>()
        val scheduler = scope.get<Scheduler>(qualifier = named("ioScheduler"))
        // The URL comes from resultHandler, not itemsSource, so this client may target a different
        // host than the RalraFen one; AppComponents is resolved a second time inside the lambda.
        val service = scope.get<Retrofit> { parametersOf(scope.get<AppComponents>().resultHandler.getSubtitle()) }
            .create(NewsService::class.java)
        val versionRequirementMapper = scope.get<VersionRequirementMapper>()
        val requirementsParser = scope.get<RequirementsParser>()
        return VeltaLinRepository(appComponents, scheduler, service, versionRequirementMapper, requirementsParser)
    }
}
