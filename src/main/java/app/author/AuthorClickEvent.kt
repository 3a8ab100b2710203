/*
 * Marker subtype of WidgetEvent that adds no members; ClickedAuthorModel implements it.
 */
package app.author

import app.widget4.WidgetEvent

interface AuthorClickEvent : WidgetEvent
