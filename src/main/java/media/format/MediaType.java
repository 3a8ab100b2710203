/*
 * Eight media format kinds; their ordinals follow declaration order, starting at zero.
 */
package media.format;

public enum MediaType {
    HLS,
    MP4,
    ISM,
    MPD,
    AAC,
    MP3,
    WEBM,
    MPEG
}
