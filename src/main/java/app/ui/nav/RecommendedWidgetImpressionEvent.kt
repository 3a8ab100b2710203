/*
 * Event value holding a list of aureus offer ids; equality compares that list.
 */
package app.ui.nav

data class RecommendedWidgetImpressionEvent(val aureusOfferIds: List<String>): Marker
