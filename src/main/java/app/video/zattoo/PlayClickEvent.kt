package app.video.zattoo

/**
 * The user clicked the thumbnail or the play icon. Carries the widget that raised it.
 */
data class PlayClickEvent(val widget: VideoWidgetPresenter) : VideoZattooEvent
