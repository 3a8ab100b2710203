package app.widget.video

import app.widget4.WidgetEvent

/**
 * A click on a vertical video teaser; [viewModel] carries the teaser's model and content.
 */
class VideoWidgetEvent(val viewModel: VideoTeaserWidget) : WidgetEvent
