package app.di13

import util.parsing.DateParser
import metadata.MetadataParser
import org.koin.core.scope.Scope

/**
 * The date parsing used for metadata comes from whatever DateParser the scope provides.
 */
object UseCaseWithClientFactory : Function2<Scope, so0.a_2, MetadataParser> {
    override fun invoke(
        scope: Scope,
        params: so0.a_2,
    ): MetadataParser {
        return MetadataParser(scope.get<DateParser>())
    }
}
