package player

import okhttp3.HttpUrl

/**
 * Asks the view to load the video at [videoUrl]; playback starts only on a later PlayAction.
 */
data class SetMediaAction(val videoUrl: HttpUrl) : PlayerViewModelAction
