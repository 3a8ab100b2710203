/*
 * Common parent type that lets consent events travel as ordinary widget events.
 */
package spotify.consent

import app.widget4.WidgetEvent

interface SpotifyCmpEvent : WidgetEvent
