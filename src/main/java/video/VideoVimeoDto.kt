/*
 * Widget DTO for a Vimeo video, with hand-written equals, hashCode and toString that each cover
 * the subscription flag, uuid and videoId.
 */
package video

import app.parser.WidgetDto

class VideoVimeoDto(
    val isSubscriptionRequired: Boolean?,
    val uuid: String?,
    val videoId: String?
) : WidgetDto {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoVimeoDto) return false

        if (isSubscriptionRequired != other.isSubscriptionRequired) return false
        if (uuid != other.uuid) return false
        if (videoId != other.videoId) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0, so with only videoId = "a" set the hash is 97, and with only
        // uuid = "a" set it is 31 * 97 = 3007.
        var result = isSubscriptionRequired.hashCode()
        result = 31 * result + (uuid?.hashCode() ?: 0)
        result = 31 * result + (videoId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VideoVimeoDto(isSubscriptionRequired=$isSubscriptionRequired, uuid=$uuid, videoId=$videoId)"
    }
}
