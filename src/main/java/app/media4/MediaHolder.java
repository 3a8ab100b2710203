/*
 * Holds one Media reference in a public final field set only by the constructor.
 */
package app.media4;

import media.Media;

public final class MediaHolder {
    public final Media media;

    public MediaHolder(Media media) {
        this.media = media;
    }
}
