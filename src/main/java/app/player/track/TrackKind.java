package app.player.track;

/**
 * Enumerates track kinds, with ordinals running from 0 for CAPTIONS to 2 for THUMBNAILS.
 */
public enum TrackKind {
    CAPTIONS,
    CHAPTERS,
    THUMBNAILS
}
