package app.widget4

import app.videoplayer.ui.SeldaToVideoPresenter
import app.videoyoutube.YoutubeWidgetViewModel

/**
 * Supplies the video blocks and channels listed for display.
 */
interface ContentProvider {
    fun getBlocks(): List<SeldaToVideoPresenter>
    fun getChannels(): List<YoutubeWidgetViewModel>
}
