/*
 * Event holding a cue list; the ArrayList argument is stored directly in the List-typed cues
 * field.
 */
package app.event2;

import java.util.ArrayList;
import java.util.List;

import app.playback.PlaybackListener;
import cues.Cue;

public final class CuesEvent extends Event2 {
    public final List<Cue> cues;

    public CuesEvent(PlaybackListener listener, ArrayList<Cue> list) {
        super(listener);
        this.cues = list;
    }
}
