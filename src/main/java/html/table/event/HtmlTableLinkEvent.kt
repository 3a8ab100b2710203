package html.table.event

import app.widget4.WidgetEvent

/** Marker for events raised by links in HTML tables. */
interface HtmlTableLinkEvent : WidgetEvent
