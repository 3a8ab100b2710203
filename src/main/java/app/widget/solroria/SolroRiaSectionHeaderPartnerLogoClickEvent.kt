/*
 * Event for a tap on the section header partner logo.
 */
package app.widget.solroria

import ch.blick.news.widgets.widgets.solroria.ui.SolroRiaWidgetPresenter

data class SolroRiaSectionHeaderPartnerLogoClickEvent(
    val viewModel: SolroRiaWidgetPresenter,
) : WidgetSolroRiaEvent
