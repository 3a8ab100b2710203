package widget

import app.events.AppEvent
import app.widget4.WidgetController

/** These widgets left the screen for good; their players are to be released. */
data class ViewModelsDetachedEvent(val viewModels: List<WidgetController>) : AppEvent
