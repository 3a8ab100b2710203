package app.video.zattoo

/**
 * The user asked for more consent information in the widget's consent view. Carries the widget that raised it.
 */
data class CmpMoreInfoClickEvent(val widget: VideoWidgetPresenter) : VideoZattooEvent
