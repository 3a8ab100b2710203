/*
 * MoreAboutEvent whose only data is a publicly readable MoreAboutWidgetPresenter, compared by
 * value.
 */
package app.moreabout

import ch.blick.news.widgets.widgets.moreabout.ui.MoreAboutWidgetPresenter

data class MoreAboutSectionHeaderPartnerLogoClickEvent(val viewModel: MoreAboutWidgetPresenter) : MoreAboutEvent
