/*
 * Koin definition that returns a new MetadataTimeParser on each call and uses neither the scope
 * nor the parameters.
 */
package app.di13

import metadata.MetadataTimeParser
import org.koin.core.scope.Scope

object UseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, MetadataTimeParser> {
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): MetadataTimeParser {
        return MetadataTimeParser()
    }
}
