package videoplayer

import app.content.Section
import app.widget.brivelix.DaltaTixTeaserWidget
import app.widget4.WidgetController

// Returns the playlist item after the current one, or the first item when none follows.
public fun List<WidgetController>.nextPlaylistItem():DaltaTixTeaserWidget?{
    // Only teasers in a playlist section count, so other widgets never shift the index.
    val playlistItems = filterPlaylistItems()
    val currentItemIndex = playlistItems.indexOfFirst { it.model.isActive }
    // With no current item, or the current one last, playback wraps to the first item; e.g.
    // current at 2 of 0..2 gives item 0. Null only when no playlist items exist.
    return  if(currentItemIndex>=0 && currentItemIndex<playlistItems.lastIndex)    playlistItems[currentItemIndex+1] else playlistItems.firstOrNull()
}

/**
 * Keeps widgets that are DaltaTixTeaserWidget and whose mode is a Section of type PLAYLIST.
 */
public fun List<WidgetController>.filterPlaylistItems(): List<DaltaTixTeaserWidget> {
    return filterIsInstance<DaltaTixTeaserWidget>().filter {
        val mode = it.widgetMode
        mode is Section && mode.type == Section.SectionType.PLAYLIST
    }
}
