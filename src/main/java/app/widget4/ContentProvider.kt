/*
 * Supplies lists of video player and YouTube widget view models on demand.
 */
package app.widget4

import app.videoplayer.ui.VideoPlayerViewModel
import app.videoyoutube.YoutubeWidgetViewModel

interface ContentProvider {
    fun getBlocks(): List<VideoPlayerViewModel>
    fun getChannels(): List<YoutubeWidgetViewModel>
}
