/*
 * Marks the welcome ad's events, such as AdClickedEvent and AdDismissedEvent, as widget events.
 */
package app.showaction

import app.widget4.WidgetEvent

interface AdWelcomeEvent : WidgetEvent
