/*
 * Marks events from the author headline widget as widget events.
 */
package author.headline

import app.widget4.WidgetEvent

interface AuthorHeadLineEvent : WidgetEvent
