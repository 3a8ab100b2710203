package app.di13

import metadata.MetadataTimeParser
import org.koin.core.scope.Scope

/**
 * Takes no dependencies and ignores the parameters; every resolve yields a new parser.
 */
object UseCaseFactory : Function2<Scope, so0.a_2, MetadataTimeParser> {
    override fun invoke(
        scope: Scope,
        params: so0.a_2,
    ): MetadataTimeParser {
        return MetadataTimeParser()
    }
}
