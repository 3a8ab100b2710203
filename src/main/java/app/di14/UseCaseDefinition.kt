/*
 * Builds the kj SkeletonRepository with a remote data source whose type Koin infers from the named
 * constructor argument.
 */
package app.di14

import kj.SkeletonRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UseCaseDefinition : (Scope, ParametersHolder) -> SkeletonRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SkeletonRepository {
        return SkeletonRepository(skeletonRemoteDataSource = scope.get())
    }
}
