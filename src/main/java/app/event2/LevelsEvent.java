/*
 * Event bundling an ad source, an id, an ad break, width and height, a level list and a default
 * index.
 */
package app.event2;

import java.util.ArrayList;
import java.util.List;

import ads.AdBreak2;
import ads.AdSource;
import app.playback.PlaybackListener;
import levels.Level;

public final class LevelsEvent extends Event2 {
    public final AdSource source;
    public final String id;
    public final AdBreak2 adBreak;
    public final int width;
    public final int height;
    public final List<Level> levels;
    public final Integer defaultIndex;

    /**
     * aNumber becomes width and aNumber2 becomes height, in that order; number stays a boxed
     * Integer, so defaultIndex may be null.
     */
    public LevelsEvent(PlaybackListener listener, AdSource source, String id, AdBreak2 adBreak, String str8, String str9, int aNumber, int aNumber2, ArrayList<Level> list, Integer number) {
        super(listener);
        this.source = source;
        this.id = id;
        this.adBreak = adBreak;
        this.width = aNumber;
        this.height = aNumber2;
        this.levels = list;
        this.defaultIndex = number;
    }
}
