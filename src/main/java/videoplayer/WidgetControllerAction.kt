package videoplayer

/** Actions the video player controller sends to the screen's widget coordinator. */
sealed interface WidgetControllerAction {
    /** A player started on the screen: other playing media is to stop. */
    object Stop : WidgetControllerAction

    /** The previews of the screen's players are to be shown again. */
    object ShowPreview : WidgetControllerAction
}
