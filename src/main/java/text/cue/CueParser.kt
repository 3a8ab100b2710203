/*
 * Turns text track cues into caption models, which copy text and timing, or into metadata cues
 * read from tagged text. Each cue is tried against the headline pattern, then the name and
 * function patterns together, then the source pattern, and the first match picks the model. A cue
 * that fits none is logged and becomes null, which the list method drops. The patterns are
 * compiled once, while each call builds its own Matcher.
 */
package text.cue

import app.seldato.model.CaptionsCueModel
import app.seldato.model.MetadataHeadlineCueModel
import app.seldato.model.MetadataNameAndFunctionCueModel
import app.seldato.model.MetadataSourceCueModel
import app.seldato.model.TimedCue
import app.texttrack.TextCue
import app.texttrack.TextTrackModel
import logging.Logger
import java.util.regex.Matcher
import java.util.regex.Pattern

class CueParser {

    fun toCue(textCue: TextCue): CaptionsCueModel {
        return CaptionsCueModel(
            captions = textCue.text,
            endTimeInMs = textCue.endTimeInMs,
            startTimeInMs = textCue.startTimeInMs,
        )
    }

    fun toCues(textTrackModel: TextTrackModel): List<CaptionsCueModel> {
        return textTrackModel.textCues.map(::toCue)
    }

    /**
     * Because the headline is checked first, a cue with both a headline tag and name tags becomes
     * a headline cue.
     */
    fun toMetadataCue(textCue: TextCue): TimedCue? {
        val headlineGroupsMatcher = headlinePattern.matcher(textCue.text)

        if (headlineGroupsMatcher.find()) {
            val title = extractGroup(headlineGroupsMatcher) ?: run {
                Logger.log("Unable to create metadataCue because headline is missing")
                return null
            }

            return MetadataHeadlineCueModel(
            startTimeInMs = textCue.startTimeInMs,
            endTimeInMs = textCue.endTimeInMs,
            headline = title.trim()
        )}

        val nameGroupsMatcher = namePattern.matcher(textCue.text)
        val functionGroupsMatcher = functionPattern.matcher(textCue.text)

        // Both must match. If only one does, this block is skipped and the cue falls through to
        // the source check.
        if (nameGroupsMatcher.find() && functionGroupsMatcher.find()) {
            val name = extractGroup(nameGroupsMatcher)
            val function = extractGroup(functionGroupsMatcher)
            if (name != null && function != null) {
                return MetadataNameAndFunctionCueModel(
                    startTimeInMs = textCue.startTimeInMs,
                    endTimeInMs = textCue.endTimeInMs,
                    name = name.trim(),
                    function = function.trim(),
                )
            } else {
                Logger.log("Unable to create metadataCue because name or function is missing")
                return null
            }
        }

        val sourceGroupsMatcher = sourcePattern.matcher(textCue.text)
        if (sourceGroupsMatcher.find()) {
            val source = extractGroup(sourceGroupsMatcher) ?: run {
                Logger.log("Unable to create metadataCue because source is missing")
                return null
            }

            return MetadataSourceCueModel(
                startTimeInMs = textCue.startTimeInMs,
                endTimeInMs = textCue.endTimeInMs,
                source = source.trim(),
            )
        }
        Logger.log("Unable to create metadataCue because name, function or headline is missing")
        return null
    }

    fun toMetadataCues(textTrackModel: TextTrackModel): List<TimedCue> {
        val metadataCues = mutableListOf<TimedCue>()
        for (textCue in textTrackModel.textCues) {
            // Null results are skipped, so the output keeps input order but may be shorter than
            // the track.
            val metadataCue: TimedCue = toMetadataCue(textCue) ?: continue
            metadataCues.add(metadataCue)
        }
        return metadataCues
    }

    /**
     * Group 1 is the text between the opening tag and the next '<'. If no match was made or the
     * group is absent, the exception is logged and null is returned.
     */
    fun extractGroup(matcher: Matcher): String? {
        var group: String? = null
        try {
            group = matcher.group(1)
        } catch (e: IllegalStateException) {
            Logger.logException(e, "Unable to parse graphic line from TextCueDto")
        } catch (e: IndexOutOfBoundsException) {
            Logger.logException(e, "Unable to parse graphic line from TextCueDto")
        }
        return group
    }

    companion object {
        /**
         * For "<c.gfx_headline>Breaking</c>", group 1 is "Breaking". The capture needs at least
         * one character and ends at the first '<', so an inner tag cuts it short.
         */
        private val headlinePattern = Pattern.compile("<c\\.gfx_headline>([^<]+)</c.*>")
        private val namePattern = Pattern.compile("<c\\.gfx_name>([^<]+)</c.*>")
        private val functionPattern = Pattern.compile("<c\\.gfx_function>([^<]+)</c.*>")
        private val sourcePattern = Pattern.compile("<c\\.gfx_source>([^<]+)</c.*>")
    }
}
