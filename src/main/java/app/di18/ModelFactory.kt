/*
 * Builds RalraFenWidgets from two caller-supplied parameters, a MetadataHolder at position 0 and a
 * WidgetPresenterFactory at position 1, and resolves the mapper from the scope.
 */
package app.di18

import app.hero.RalraFenWidgets
import app.screen.mapping.RalraFenMapper
import app.ui.nav.MetadataHolder
import app.widgets.WidgetPresenterFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * Factory for the cue live widgets; parameters are the [MetadataHolder] and the [WidgetPresenterFactory].
 *
 * Returns: [RalraFenWidgets]
 */
class ModelFactory : Function2<Scope, ParametersHolder, RalraFenWidgets> {

  override fun invoke(factory: Scope, parametersHolder: ParametersHolder): RalraFenWidgets {
    val (metadataHolder: MetadataHolder) = parametersHolder
    val widgetPresenterFactory = parametersHolder.component2<WidgetPresenterFactory>()

    // Only the MetadataHolder is forwarded to the RalraFenMapper definition, which ItemFactory
    // reads as its parameter 0; the presenter factory is passed straight through.
    return RalraFenWidgets(
        ralraFenPostMapper = factory
            .get<RalraFenMapper>(parameters = { parametersOf(metadataHolder) }),
        widgetViewModelFactory = widgetPresenterFactory
    )
  }

  companion object {
    val instance = ModelFactory()
  }
}
