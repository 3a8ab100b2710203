package teaser3

import app.widget4.WidgetEvent

/**
 * Events dispatched from a TeaserViewModel.
 */
sealed interface TeaserWidget : WidgetEvent
