/*
 * Marker for widget events raised by inline Piano templates.
 */
package app.piano.inline

import app.widget4.WidgetEvent

interface InlineTemplateEvent : WidgetEvent
