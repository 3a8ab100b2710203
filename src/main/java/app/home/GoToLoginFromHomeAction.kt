/*
 * Value-compared WidgetAction holding only page Metadata, which may be null.
 */
package app.home

import ch.blick.news.news.data.page.Metadata

public data class GoToLoginFromHomeAction(val metadata: Metadata?) : WidgetAction()
