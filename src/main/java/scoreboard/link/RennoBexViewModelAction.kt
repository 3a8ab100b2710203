/*
 * A marker type for events that RennoBexView receives from its presenter's action stream.
 */
package scoreboard.link

internal interface RennoBexViewModelAction
