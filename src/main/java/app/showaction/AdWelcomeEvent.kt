package app.showaction

import app.widget4.WidgetEvent

/**
 * Common type of the welcome ad widget's events, so the page's welcome ad controller can pick
 * them out of the widget events.
 */
interface AdWelcomeEvent : WidgetEvent
