/*
 * Builds a TeaserListItemMapper from eight collaborators resolved by class from the Koin scope,
 * and ignores the parameters.
 */
package app.di14

import app.mapping2.CommercialMapper
import app.mapping2.ContentTypeMapper
import app.mapping2.LinkMapper
import app.enums.parser.ValueEnumParser
import app.ui.nav.AppComponents
import image.mapper.ImageDtoMapper
import io.TeaserListItemMapper
import util.parsing.DateParser
import video.duration.DurationMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TeaserListItemMapperDefinition : (Scope, ParametersHolder) -> TeaserListItemMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TeaserListItemMapper {
        // The arguments are positional and must follow the constructor order. Each scope.get is
        // typed by its class, so swapping two different types fails to compile, while a missing
        // binding fails only when the mapper is resolved.
        return TeaserListItemMapper(
            scope.get(CommercialMapper::class),
            scope.get(AppComponents::class),
            scope.get(DateParser::class),
            scope.get(ImageDtoMapper::class),
            scope.get(LinkMapper::class),
            scope.get(ValueEnumParser::class),
            scope.get(ContentTypeMapper::class),
            scope.get(DurationMapper::class),
        )
    }
}
