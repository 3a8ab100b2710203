/*
 * Builds a RalraFenMapper from a MetadataHolder that the caller passes at position 0 and an
 * AdColorProvider resolved from the scope.
 */
package app.di18

import app.ads2.AdColorProvider
import app.screen.mapping.RalraFenMapper
import app.ui.nav.MetadataHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for the cue live mapper; parameter 0 is the [MetadataHolder].
 *
 * Returns: [RalraFenMapper]
 */
class ItemFactory : Function2<Scope, ParametersHolder, RalraFenMapper> {

  override fun invoke(factory: Scope, parametersHolder: ParametersHolder): RalraFenMapper {
    // Destructuring reads positional parameter 0 as a MetadataHolder; ModelFactory supplies it
    // this way.
    val (metadataHolder: MetadataHolder) = parametersHolder
    val adColorProvider = factory.get<AdColorProvider>()
    return RalraFenMapper(adColorProvider, metadataHolder)
  }

  companion object {
    val instance = ItemFactory()
  }
}
