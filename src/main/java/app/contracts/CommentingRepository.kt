/*
 * Declares a repository contract that is also a WidgetEvent.
 */
package app.contracts

import app.widget4.WidgetEvent

interface CommentingRepository : WidgetEvent
