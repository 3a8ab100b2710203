/*
 * Gathers video players and YouTube widgets from a widget list, both direct matches and those
 * nested in ContentProvider widgets.
 */
package app.ui.extensions

import app.videoplayer.ui.VideoPlayerViewModel
import app.videoyoutube.YoutubeWidgetViewModel
import app.widget4.ContentProvider
import app.widget4.WidgetController

fun List<WidgetController>.collectNestedItems(): List<VideoPlayerViewModel> {
    // Direct matches come first, then nested ones.
    val topLevelItems = mapNotNull { it as? VideoPlayerViewModel }
    val nestedItems = mapNotNull { it as? ContentProvider }.flatMap { it.getBlocks() }
    return topLevelItems + nestedItems
}

/**
 * Renamed for the JVM because the extension compiles to the same static signature in this file
 * class.
 */
@JvmName("collectNestedItemsOf")
fun collectNestedItems(widgets: List<WidgetController>): List<VideoPlayerViewModel> = widgets.collectNestedItems()

fun List<WidgetController>.collectNestedTopics(): List<YoutubeWidgetViewModel> {
    val topLevelItems = mapNotNull { it as? YoutubeWidgetViewModel }
    val nestedChannels = mapNotNull { it as? ContentProvider }.flatMap { it.getChannels() }
    return topLevelItems + nestedChannels
}
