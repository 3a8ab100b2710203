/*
 * Koin definition that builds a MetadataParser around the DateParser resolved in the calling scope
 * and ignores passed parameters.
 */
package app.di13

import util.parsing.DateParser
import metadata.MetadataParser
import org.koin.core.scope.Scope

object UseCaseWithClientFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, MetadataParser> {
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): MetadataParser {
        return MetadataParser(scope.get<DateParser>())
    }
}
