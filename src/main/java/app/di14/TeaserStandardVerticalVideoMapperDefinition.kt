/*
 * Koin definition that builds a TeaserStandardVerticalVideoMapper from five unqualified class
 * lookups in the given scope and never reads the call parameters, so the mapper's collaborators
 * all come from the scope's bindings.
 */
package app.di14

import app.mapping2.ContentTypeMapper
import app.mapping2.LinkMapper
import app.ui.nav.AppComponents
import image.mapper.ImageDtoMapper
import io.TeaserStandardVerticalVideoMapper
import video.duration.DurationMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds TeaserStandardVerticalVideoMapper from five scope lookups.
 */
object TeaserStandardVerticalVideoMapperDefinition : (Scope, ParametersHolder) -> TeaserStandardVerticalVideoMapper {
    /**
     * Kotlin evaluates the arguments left to right, so if one lookup fails, construction stops
     * before the later ones are tried.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TeaserStandardVerticalVideoMapper {
        // Positional arguments must follow the constructor order.
        return TeaserStandardVerticalVideoMapper(
            scope.get(ImageDtoMapper::class),
            scope.get(LinkMapper::class),
            scope.get(AppComponents::class),

            scope.get(ContentTypeMapper::class),
            scope.get(DurationMapper::class),
        )
    }
}
