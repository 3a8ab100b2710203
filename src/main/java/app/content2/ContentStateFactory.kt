/*
 * Builds a StoryContentFragment.Layout by passing the content type and view model through
 * unchanged, nulls included.
 */
package app.content2

import app.contenttype.ContentType
import app.player3.PlayerViewModel
import app.story.StoryContentFragment

class ContentStateFactory {
    fun create(
        contentType: ContentType?,
        contentViewModel: PlayerViewModel?
    ): StoryContentFragment.Layout = StoryContentFragment.Layout(
            contentType = contentType,
            contentViewModel = contentViewModel
        )
}
