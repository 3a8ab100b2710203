/*
 * Holds the fields of a video player widget and of its optional trailer as plain nullable values,
 * with equality, hashing and text output written out by hand. VideoPlayerDto and its nested
 * TrailerDto follow the same pattern: equals compares every constructor property in declaration
 * order, hashCode folds the same properties with a factor of 31, and toString lists them. The
 * three methods are kept in step by hand, so a new property has to be added to all three or equal
 * objects could hash differently.
 */
package video

import app.image2.ImageDto
import app.parser.WidgetDto
import app.media.dto.IabCategoryDto

/**
 * Every property is nullable, so an instance can be built from partial input, and nothing here
 * checks that any field is set.
 */
class VideoPlayerDto(
    val catchword: String?,
    val daiAssetKey: String?,
    val durationInSeconds: Int?,
    val iabCategoryDtos: List<IabCategoryDto>?,
    val imageDto: ImageDto?,
    val isAdDisabled: Boolean?,
    val isAnimatedPreviewDisabled: Boolean?,
    val isPlus: Boolean?,
    val isSubscriptionRequired: Boolean?,
    val jwVideoId: String?,
    val syndication: String?,
    val trailerDto: TrailerDto?,
    val videoId: String?,
    val videoTitle: String?
) : WidgetDto {

    /**
     * The `is` check matches only this exact class, because a Kotlin class without `open` cannot
     * be subclassed. iabCategoryDtos is compared with List equality, so element order matters and
     * each element uses its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoPlayerDto) return false

        if (catchword != other.catchword) return false
        if (daiAssetKey != other.daiAssetKey) return false
        if (durationInSeconds != other.durationInSeconds) return false
        if (iabCategoryDtos != other.iabCategoryDtos) return false
        if (imageDto != other.imageDto) return false
        if (isAdDisabled != other.isAdDisabled) return false
        if (isAnimatedPreviewDisabled != other.isAnimatedPreviewDisabled) return false
        if (isPlus != other.isPlus) return false
        if (isSubscriptionRequired != other.isSubscriptionRequired) return false
        if (jwVideoId != other.jwVideoId) return false
        if (syndication != other.syndication) return false
        if (trailerDto != other.trailerDto) return false
        if (videoId != other.videoId) return false
        if (videoTitle != other.videoTitle) return false
        return true
    }

    /**
     * hashCode() on a nullable value is Kotlin's extension that returns 0 for null, so an absent
     * field adds nothing but still shifts the total. For example, with only videoTitle = "a" the
     * result is 97, while with only videoId = "a" it is 31 * 97 = 3007.
     */
    override fun hashCode(): Int {
        var result = catchword.hashCode()
        result = 31 * result + daiAssetKey.hashCode()
        result = 31 * result + durationInSeconds.hashCode()
        result = 31 * result + iabCategoryDtos.hashCode()
        result = 31 * result + imageDto.hashCode()
        result = 31 * result + isAdDisabled.hashCode()
        result = 31 * result + isAnimatedPreviewDisabled.hashCode()
        result = 31 * result + isPlus.hashCode()
        result = 31 * result + isSubscriptionRequired.hashCode()
        result = 31 * result + jwVideoId.hashCode()
        result = 31 * result + syndication.hashCode()
        result = 31 * result + trailerDto.hashCode()
        result = 31 * result + videoId.hashCode()
        result = 31 * result + videoTitle.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoPlayerDto(" +
                "catchword=$catchword, " +
                "daiAssetKey=$daiAssetKey, " +
                "durationInSeconds=$durationInSeconds, " +
                "iabCategoryDtos=$iabCategoryDtos, " +
                "imageDto=$imageDto, " +
                "isAdDisabled=$isAdDisabled, " +
                "isAnimatedPreviewDisabled=$isAnimatedPreviewDisabled, " +
                "isPlus=$isPlus, " +
                "isSubscriptionRequired=$isSubscriptionRequired, " +
                "jwVideoId=$jwVideoId, " +
                "syndication=$syndication, " +
                "trailerDto=$trailerDto, " +
                "videoId=$videoId, " +
                "videoTitle=$videoTitle" +
                ")"
    }

    /**
     * Trailer data nested under the player, with a subset of the player's fields and title in
     * place of videoTitle.
     */
    class TrailerDto(
        val catchword: String?,
        val durationInSeconds: Int?,
        val isAdDisabled: Boolean?,
        val isAnimatedPreviewDisabled: Boolean?,
        val jwVideoId: String?,
        val title: String?,
        val videoId: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TrailerDto) return false

            if (catchword != other.catchword) return false
            if (durationInSeconds != other.durationInSeconds) return false
            if (isAdDisabled != other.isAdDisabled) return false
            if (isAnimatedPreviewDisabled != other.isAnimatedPreviewDisabled) return false
            if (jwVideoId != other.jwVideoId) return false
            if (title != other.title) return false
            if (videoId != other.videoId) return false
            return true
        }

        /**
         * Same folding as the outer hashCode, so all seven properties null give 0.
         */
        override fun hashCode(): Int {
            var result = catchword.hashCode()
            result = 31 * result + durationInSeconds.hashCode()
            result = 31 * result + isAdDisabled.hashCode()
            result = 31 * result + isAnimatedPreviewDisabled.hashCode()
            result = 31 * result + jwVideoId.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + videoId.hashCode()
            return result
        }

        /**
         * This text appears inside the outer toString wherever trailerDto is set, and null is
         * printed otherwise.
         */
        override fun toString(): String {
            return "TrailerDto(" +
                    "catchword=$catchword, " +
                    "durationInSeconds=$durationInSeconds, " +
                    "isAdDisabled=$isAdDisabled, " +
                    "isAnimatedPreviewDisabled=$isAnimatedPreviewDisabled, " +
                    "jwVideoId=$jwVideoId, " +
                    "title=$title, " +
                    "videoId=$videoId" +
                    ")"
        }
    }

}
