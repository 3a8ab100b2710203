package app.event

import app.widget4.WidgetEvent

/**
 * The widget events a teaser list item sends, so teaser tracking can pick them out of the widget
 * event stream.
 */
interface TeaserListItemEvent : WidgetEvent
