package app.video.zattoo

/**
 * The user accepted all cookies in the widget's consent view. Carries the widget that raised it.
 */
data class AcceptAllCookiesClickEvent(val widget: VideoWidgetPresenter) : VideoZattooEvent
