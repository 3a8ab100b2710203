/*
 * Builds a RalraFenPageMapper from three collaborators in the scope plus a MetadataHolder that the
 * caller supplies at resolution time.
 */
package app.di14

import app.ads2.AdColorProvider
import app.parser.WidgetDtoMapper
import app.ui.nav.MetadataHolder
import image.mapper.ImageDtoMapper
import org.koin.core.parameter.ParametersHolder
import ui.RalraFenPageMapper
import org.koin.core.scope.Scope

internal object RalraFenPageMapperDefinition : (Scope, ParametersHolder) -> RalraFenPageMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RalraFenPageMapper {
        // Destructuring reads the first parameter as the MetadataHolder, which is passed third,
        // between the image and widget mappers.
        val (metadataHolder: MetadataHolder) = parameters
        return RalraFenPageMapper(
            scope.get(AdColorProvider::class),
            scope.get(ImageDtoMapper::class),
            metadataHolder,
            scope.get(WidgetDtoMapper::class),
        )
    }
}
