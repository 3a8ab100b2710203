/*
 * Sealed marker that lets brand box events travel as WidgetEvent values.
 */
package brandbox

import app.widget4.WidgetEvent

sealed interface BrandBoxEvent : WidgetEvent
