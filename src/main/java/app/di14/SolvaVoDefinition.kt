package app.di14

import app.ui.nav.AppComponents
import ch.blick.news.news.data.solvaVo.datasource.remote.SolvaVoService
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import recommendations.SolvaVoRepository
import retrofit2.Retrofit
import solvavo.SolvaVoRepository as SolvaVoSource

/**
 * Article recommendations definition module
 */
val solvaVoDefinition: Module = module {
    /**
     * Article Recommendations Repository
     */
    factory {
        // Every repository gets whatever SolvaVoSource the container provides at
        // resolution time.
        SolvaVoRepository(
            solvaVoRemoteDataSource = get<SolvaVoSource>()
        )
    }
}

/**
 * Koin definition for SolvaVoRepository, building its service from a Retrofit
 * instance created for the current base URL.
 */
internal object SolvaVoDefinition :
        (Scope, ParametersHolder) -> solvavo.SolvaVoRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): solvavo.SolvaVoRepository {
        // AppComponents is fetched once so the base URL and the language come from the same
        // instance.
        val appComponents = scope.get<AppComponents>()
        val baseUrl = appComponents.resultHandler.placeholder
        // The scheduler must be bound under the "ioScheduler" name; the language is taken from
        // AppComponents as it is at creation time.
        return solvavo.SolvaVoRepository(
                solvaVoDtoParser = scope.get(qualifier = null, parameters = null),
                solvaVoService =
                        scope.get<Retrofit>(
                                qualifier = null,
                                parameters = SolvaVoBaseUrlProvider(baseUrl)
                        )
                                .create(SolvaVoService::class.java),
                ioScheduler = scope.get(qualifier = named("ioScheduler")),
                language = appComponents.language
        )
    }
}
