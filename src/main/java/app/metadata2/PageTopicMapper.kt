package app.metadata2

import app.extensions.toLinkTarget
import app.page.Page
import page.dto.PageDto

/**
 * Maps the topic links of a page. A topic without a link address or without a text is dropped.
 */
class PageTopicMapper {

    fun map(topicDto: PageDto.TopicDto): Page.Topic? {
        val href = topicDto.linkDto?.href?.takeUnless { it.isBlank() } ?: return null
        val text = topicDto.text?.takeUnless { it.isBlank() } ?: return null
        return Page.Topic(link = href.toLinkTarget(), text = text)
    }
}
