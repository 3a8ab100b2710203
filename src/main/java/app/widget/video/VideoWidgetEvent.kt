package app.widget.video

import app.widget4.WidgetEvent

/**
 * A click on a vertical video teaser; [teaser] carries the teaser's model and content.
 */
class VideoWidgetEvent(val teaser: VideoTeaserWidget) : WidgetEvent
