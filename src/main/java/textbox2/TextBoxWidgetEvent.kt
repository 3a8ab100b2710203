/*
 * Groups text box events under the general WidgetEvent type used by the widget event subject.
 */
package textbox2

import app.widget4.WidgetEvent

interface TextBoxWidgetEvent : WidgetEvent
