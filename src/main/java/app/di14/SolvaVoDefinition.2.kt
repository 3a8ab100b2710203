package app.di14

import app.ui.nav.AppComponents
import solvavo.SolvaVoRepository
import ch.blick.news.news.data.solvaVo.datasource.remote.SolvaVoService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin definition for SolvaVoRepository, building its service from a Retrofit
 * instance created for the current base URL.
 */
internal object SolvaVoDefinition :
        (Scope, ParametersHolder) -> SolvaVoRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SolvaVoRepository {
        // AppComponents is fetched once so the base URL and the language come from the same
        // instance.
        val appComponents = scope.get<AppComponents>()
        val baseUrl = appComponents.resultHandler.baseUrl
        // The scheduler must be bound under the "ioScheduler" name; the language is taken from
        // AppComponents as it is at creation time.
        return SolvaVoRepository(
                teaserListParser = scope.get(qualifier = null, parameters = null),
                solvaVoService =
                        scope.get<Retrofit>(
                                qualifier = null,
                                parameters = SolvaVoBaseUrlProvider(baseUrl)
                        )
                                .create(SolvaVoService::class.java),
                scheduler = scope.get(qualifier = named("ioScheduler")),
                language = appComponents.language
        )
    }
}
