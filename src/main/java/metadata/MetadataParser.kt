/*
 * Reads ID3 private frames from player metadata by owner ID: one payload becomes a text cue,
 * another is parsed into a date. Each lookup takes the first matching frame and returns null when
 * none matches.
 */
package metadata

import androidx.media3.extractor.metadata.id3.PrivFrame
import app.texttrack.TextCue
import util.parsing.DateParser
import com.jwplayer.pub.api.media.meta.Metadata
import java.util.Date

class MetadataParser(private val dateParser: DateParser) {

    companion object {
        private const val GFX_OWNER_ID = "com.blick.tv.gfx"
        private const val TIMESTAMP_OWNER_ID = "com.elementaltechnologies.timestamp.utc"
    }

    fun findGfxFrame(metadata: Metadata): TextCue? {
        return metadata
            .id3Metadata
            .filterIsInstance<PrivFrame>()
            .firstOrNull { it.owner == GFX_OWNER_ID }
            ?.let {
                // Start and end are zero, so the cue carries only the payload text, decoded as
                // UTF-8.
                TextCue(
                    startTimeInMs = 0,
                    endTimeInMs = 0,
                    text = String(it.privateData)
                )
            }
    }

    fun findTimestamp(metadata: Metadata): Date? {
        return metadata
            .id3Metadata
            .filterIsInstance<PrivFrame>()
            .firstOrNull { it.owner == TIMESTAMP_OWNER_ID }
            ?.let { dateParser.parse(String(it.privateData, Charsets.UTF_8), "yyyy-MM-dd'T'HH:mm:ss.SSSX") }
    }

}
