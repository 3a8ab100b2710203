/*
 * Creates a PageRepository around a page remote data source resolved from the requesting scope by
 * type, and ignores the incoming parameters.
 */
package app.di14

import app.page.PageRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PageRepositoryDefinition : (Scope, ParametersHolder) -> PageRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PageRepository {
        return PageRepository(pageRemoteDataSource = scope.get(qualifier = null, parameters = null))
    }
}
