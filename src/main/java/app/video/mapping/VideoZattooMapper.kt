/*
 * Builds a VideoZattooModel from a VideoZattooDto only while the stream is airing, meaning the
 * current time from CalendarProvider lies between the parsed start and end times. The extract
 * methods throw AdException on a missing or unparsable time or a blank channel. toVideoModel
 * catches that exception, logs it and returns null. ForcedValues, when present, supply the module
 * and take precedence for the subscription flag.
 */
package app.video.mapping

import app.error.AdException
import app.resources.CalendarProvider
import timber.log.Timber
import java.util.Date
import util.parsing.DateParser
import app.content.Module
import app.parser.WidgetDtoMapper.ForcedValues
import video.VideoZattooDto
import video3.VideoZattooModel

class VideoZattooMapper(
    private val calendarProvider: CalendarProvider,
    private val dateParser: DateParser
) {

    fun toVideoModel(
        forcedValues: ForcedValues?,
        videoZattooDto: VideoZattooDto
    ): VideoZattooModel? {
        try {
            // Both times are parsed before the airing check, so a bad start or end time fails even
            // for a stream that would be off air. The channel is only checked once the stream is
            // airing.
            val startTime = extractStartTime(videoZattooDto)
            val endTime = extractEndTime(videoZattooDto)

            return if (isAiring(startTime, endTime)) {
                VideoZattooModel(
                    extractForcedChannel(forcedValues),
                    extractChannel(videoZattooDto),
                    extractLiveFlag(forcedValues, videoZattooDto)
                )
            } else {
                Timber.i("Unable to extract VideoZattooModel from VideoZattooDto because stream has not been started yet or has already finished: $videoZattooDto")
                null
            }
        } catch (e: AdException) {
            Timber.e(e)
        }

        return null
    }

    fun extractForcedChannel(forcedValues: ForcedValues?): Module? {
        return forcedValues?.module
    }

    @Throws(AdException::class)
    fun extractChannel(videoZattooDto: VideoZattooDto): String {
        val channel = videoZattooDto.channel
        // Null, empty and whitespace-only channels all throw.
        return if (channel.isNullOrBlank()) {
            throw AdException("Unable to extract VideoZattooModel from VideoZattooDto because channel is missing: $videoZattooDto")
        } else {
            channel
        }
    }

    @Throws(AdException::class)
    fun extractEndTime(videoZattooDto: VideoZattooDto): Date {
        videoZattooDto.endTime?.let {
            // A present but unparsable value falls through to the same exception as a missing one.
            val date = dateParser.parse(it, DATE_FORMAT)
            if (date != null) {
                return date
            }
        }

        throw AdException("Unable to extract VideoZattooModel from VideoZattooDto because endTime is missing: $videoZattooDto")
    }

    @Throws(AdException::class)
    fun extractStartTime(videoZattooDto: VideoZattooDto): Date {
        videoZattooDto.startTime?.let {
            val date = dateParser.parse(it, DATE_FORMAT)
            if (date != null) {
                return date
            }
        }

        throw AdException("Unable to extract VideoZattooModel from VideoZattooDto because startTime is missing: $videoZattooDto")
    }

    fun isAiring(startTime: Date, endTime: Date): Boolean {
        val currentTime = calendarProvider.getCalendar().time
        // Both bounds are inclusive: with start 10:00 and end 11:00, a current time of exactly
        // 11:00 still counts as airing.
        return currentTime >= startTime && currentTime <= endTime
    }

    fun extractLiveFlag(
        forcedValues: ForcedValues?,
        videoZattooDto: VideoZattooDto
    ): Boolean? {
        // A non-null forced value wins. A null one, or no ForcedValues at all, falls back to the
        // DTO, and the result is null if both are null.
        return forcedValues?.subscriptionRequired ?: videoZattooDto.isSubscriptionRequired
    }

    companion object {
        private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssX"
    }
}
