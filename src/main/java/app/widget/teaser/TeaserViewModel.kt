/*
 * Widget controller that only exposes a VideoPlaylistPlaceholderModel.
 */
package app.widget.teaser

import videoplaylist2.VideoPlaylistPlaceholderModel
import app.widget4.WidgetController

class TeaserViewModel(
    override val model: VideoPlaylistPlaceholderModel
) : WidgetController
