package app.widget.welritor

/**
 * The sponsor area of one of the widget's standings was clicked; carries the widget, whose model
 * holds the sponsor link.
 */
data class WelriTorClickEvent(val widget: WelriTorWidgetPresenter) : WelriTorEvent
