package videoevents

import app.events.AppEvent
import app.videoplayer.ui.VideoPlayerViewModel

/** The preview of this view model's video is to be shown again. */
data class PreviewEvent(val videoPlayerViewModel: VideoPlayerViewModel) : AppEvent
