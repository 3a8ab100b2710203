package app.di13

import text.cue.MediaDtoMapper
import org.koin.core.scope.Scope

/**
 * Builds a MediaDtoMapper bound to the language reported at resolve time; later language changes
 * reach only mappers resolved afterwards.
 */
object LanguageProviderFactory : Function2<Scope, so0.a_2, MediaDtoMapper> {
    override fun invoke(
        scope: Scope,
        params: so0.a_2,
    ): MediaDtoMapper {
        return MediaDtoMapper(scope.get<CommentingRepository>().getLanguage())
    }
}
