/*
 * Maps a Page.Topic to its link property, performing no checks or conversion.
 */
package app.home

import app.page.Page
import app.net.target.Link

private object TopicLinkMapper : (Page.Topic) -> Link {
    override fun invoke(topic: Page.Topic): Link {
        return topic.link
    }

}
