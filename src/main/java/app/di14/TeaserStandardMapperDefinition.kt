/*
 * Builds a TeaserStandardMapper from seven collaborators in the scope. Compared with the list item
 * mapper, it takes a ColorSchemeResolver and leaves out the CommercialMapper and the DateParser.
 */
package app.di14

import app.ads2.ColorSchemeResolver
import app.enums.parser.ValueEnumParser
import app.mapping2.ContentTypeMapper
import app.mapping2.LinkMapper
import app.ui.nav.AppComponents
import image.mapper.ImageDtoMapper
import io.TeaserStandardMapper
import video.duration.DurationMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TeaserStandardMapperDefinition : (Scope, ParametersHolder) -> TeaserStandardMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TeaserStandardMapper {
        // The arguments are positional, running from AppComponents first to ColorSchemeResolver
        // last, and the order must match the constructor.
        return TeaserStandardMapper(
            scope.get(AppComponents::class),

            scope.get(ImageDtoMapper::class),
            scope.get(LinkMapper::class),
            scope.get(ValueEnumParser::class),
            scope.get(ContentTypeMapper::class),
            scope.get(DurationMapper::class),
            scope.get(ColorSchemeResolver::class),
        )
    }
};
