/*
 * Widget DTO for a Zattoo stream with a channel, start and end times and a subscription flag,
 * which is compared, hashed and printed field by field.
 */
package video

import app.parser.WidgetDto

class VideoZattooDto(
    val channel: String?,
    val endTime: String?,
    val isSubscriptionRequired: Boolean?,
    val startTime: String?
) : WidgetDto {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoZattooDto) return false

        if (channel != other.channel) return false
        // Start and end times are kept as strings, so equality compares their raw text and not the
        // moments they name.
        if (endTime != other.endTime) return false
        if (isSubscriptionRequired != other.isSubscriptionRequired) return false
        if (startTime != other.startTime) return false

        return true
    }

    /**
     * Every field goes through the same null-to-0 fallback, in declaration order, to match the
     * order equals uses.
     */
    override fun hashCode(): Int {
        var result = channel?.hashCode() ?: 0
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + (isSubscriptionRequired?.hashCode() ?: 0)
        result = 31 * result + (startTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VideoZattooDto(channel=$channel, endTime=$endTime, isSubscriptionRequired=$isSubscriptionRequired, startTime=$startTime)"
    }

}
