/*
 * Wraps the dramerio RalraFenPageRepository in the app.ralletro class of the same name and adds
 * AppComponents. The caller's MetadataHolder is forwarded to build the inner repository.
 */
package app.di14

import app.ui.nav.AppComponents
import app.ui.nav.MetadataHolder
import dramerio.RalraFenPageRepository
import org.koin.core.parameter.parametersOf
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProviderDefinition : (Scope, ParametersHolder) -> app.ralletro.RalraFenPageRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): app.ralletro.RalraFenPageRepository {
        // The first parameter must be a MetadataHolder, and Koin fails the resolution if it is
        // absent.
        val (metadataHolder: MetadataHolder) = parameters
        val appComponents = scope.get<AppComponents>()
        val innerRepository = scope.get<RalraFenPageRepository> { parametersOf(metadataHolder) }
        return app.ralletro.RalraFenPageRepository(appComponents, innerRepository)
    }
};
