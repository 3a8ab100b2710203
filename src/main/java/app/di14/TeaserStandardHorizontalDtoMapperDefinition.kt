/*
 * Koin definition that builds a new TeaserStandardHorizontalDtoMapper on each call. It resolves
 * eight collaborators from the scope by class, without qualifiers, and passes them by position.
 * The passed parameters are not read.
 */
package app.di14

import app.enums.parser.ValueEnumParser
import app.mapping2.CommercialMapper
import app.mapping2.ContentTypeMapper
import app.mapping2.LinkMapper
import app.ui.nav.AppComponents
import app.ads2.ColorSchemeResolver
import image.mapper.ImageDtoMapper
import io.TeaserStandardHorizontalDtoMapper
import video.duration.DurationMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds TeaserStandardHorizontalDtoMapper from nine scope lookups.
 */
internal object TeaserStandardHorizontalDtoMapperDefinition : (Scope, ParametersHolder) -> TeaserStandardHorizontalDtoMapper {
    /**
     * Lookups run in argument order, so the first collaborator with no binding stops the build
     * with Koin's resolution error, and later lookups are not tried.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TeaserStandardHorizontalDtoMapper {
        // Positional arguments; the order here differs from the other teaser mappers and must
        // follow this constructor.
        return TeaserStandardHorizontalDtoMapper(
            scope.get(CommercialMapper::class),

            scope.get(ImageDtoMapper::class),
            scope.get(LinkMapper::class),

            scope.get(AppComponents::class),

            scope.get(ValueEnumParser::class),
            scope.get(ContentTypeMapper::class),
            scope.get(DurationMapper::class),
            scope.get(ColorSchemeResolver::class),
        )
    }
}
