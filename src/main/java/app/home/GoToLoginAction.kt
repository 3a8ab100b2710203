/*
 * Immutable WidgetAction holding a login case, optional page metadata and a source string.
 */
package app.home

import ch.blick.news.news.data.page.Metadata

public data class GoToLoginAction(val loginCase: String, val metadata: Metadata?, val source: String) : WidgetAction()
