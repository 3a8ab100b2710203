/*
 * Click event pairing the tapped bite with the SolroRia widget presenter instance.
 */
package app.widget.solroria

import ch.blick.news.widgets.widgets.solroria.ui.SolroRiaWidgetPresenter
import app.bites.model2.SolroRiaModel

data class SolroRiaClickEvent(
    val clickedBite: SolroRiaModel.Bite,
    val viewModel: SolroRiaWidgetPresenter,
) : WidgetSolroRiaEvent
