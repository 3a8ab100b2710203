/*
 * Event holding a caption text-value list; its provider is a CaptionsListener, which the base
 * constructor accepts as a PlaybackListener.
 */
package app.event2;

import java.util.ArrayList;
import java.util.List;

import app.player.track.TextValue;
import captions.CaptionsListener;

public final class CaptionListEvent extends Event2 {
    public final List<TextValue> captions;

    public CaptionListEvent(CaptionsListener listener, ArrayList<TextValue> captions) {
        super(listener);
        this.captions = captions;
    }
}
