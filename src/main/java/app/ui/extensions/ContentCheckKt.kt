/*
 * Checks whether a page opens with an immersive TeaserToiModel, with isLiveAndFlagged also
 * requiring the metadata's immersive-hero flag.
 */
package app.ui.extensions

import app.page.Page
import teaser2.TeaserToiModel

fun Page.startsWithFlaggedItem(): Boolean {
    widgetModels.also { widgetModels ->
        if (widgetModels.isEmpty())
            // An empty list has no first item to inspect.
            return false
        widgetModels[0].let {
            return when (it) {
                is TeaserToiModel -> it.isImmersive
                else -> false
            }
        }
    }
}

fun Page.isLiveAndFlagged(): Boolean {
    return metadata.hasImmersiveHero && startsWithFlaggedItem()
}
