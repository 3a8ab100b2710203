/*
 * WidgetModel pairing a non-null Page with an isViewVisible flag, compared by value.
 */
package app.home

import app.page.Page

public data class HomePageFetchedEvent(val isViewVisible: Boolean, val page: Page) : WidgetModel
