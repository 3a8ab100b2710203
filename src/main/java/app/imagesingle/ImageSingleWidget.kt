package app.imagesingle

import app.widget4.WidgetEvent

/**
 * Marker interface for [WidgetEvent] specific to Image Single widget
 */
interface ImageSingleWidget : WidgetEvent
