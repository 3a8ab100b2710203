/*
 * Marker interface: a content block is a WidgetEvent with no added members.
 */
package app.widget.brivelix

import app.widget4.WidgetEvent

interface ContentBlock : WidgetEvent
