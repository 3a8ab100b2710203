package player.event

import java.util.Date

/** A live stream's metadata gave the wall-clock time of the frame now playing. */
data class TimelineEvent(val date: Date) : PlayerEvent
