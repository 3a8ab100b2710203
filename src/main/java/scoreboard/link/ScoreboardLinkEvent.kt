package scoreboard.link

import app.widget4.WidgetEvent

/**
 * Describes events for the Sport Scoreboard widget.
 */
internal interface ScoreboardLinkEvent : WidgetEvent
