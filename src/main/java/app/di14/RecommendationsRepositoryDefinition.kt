package app.di14

import recommendations.SolvaVoRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates the recommendations repository on top of the remote data source, which is resolved unqualified from the scope.
 */
internal object RecommendationsRepositoryDefinition : (Scope, ParametersHolder) -> SolvaVoRepository {

    override fun invoke(
        scope: Scope,
        mp: ParametersHolder,
    ): SolvaVoRepository =
        SolvaVoRepository(
            solvaVoRemoteDataSource = scope.get(qualifier = null, parameters = null),
        )
}
