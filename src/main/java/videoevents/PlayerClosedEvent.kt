package videoevents

import app.events.AppEvent
import app.videoplayer.ui.VideoPlayerViewModel

/** The user closed the player of this view model. */
data class PlayerClosedEvent(val videoPlayerViewModel: VideoPlayerViewModel) : AppEvent
