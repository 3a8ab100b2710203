/*
 * WidgetModel wrapping an optional screen result, compared by value through data-class equality.
 */
package app.home

import ch.blick.news.news.interfaces.BlickScreenResult

public data class HomeNavigationBackEvent(val screenResult: BlickScreenResult?) : WidgetModel
