/*
 * Data-class WidgetAction wrapping nullable Metadata; instances with equal metadata are equal.
 */
package app.home

import ch.blick.news.news.data.page.Metadata

public data class GoToLogoutAction(val metadata: Metadata?) : WidgetAction()
