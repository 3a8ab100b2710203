/*
 * Koin definition that builds a MediaDtoMapper for the language set in the app configuration.
 */
package app.di13

import text.cue.MediaDtoMapper
import org.koin.core.scope.Scope
import app.config4.code

object LanguageProviderFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, MediaDtoMapper> {
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): MediaDtoMapper {
        // Resolves AppConfig from the scope and passes its language through the imported code
        // extension into the mapper.
        return MediaDtoMapper(scope.get<AppConfig>().language.code)
    }
}
