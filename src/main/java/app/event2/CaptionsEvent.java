/*
 * Event with a caption list and the index of the selected caption; both are stored as passed, and
 * the index is not checked against the list size.
 */
package app.event2;

import com.jwplayer.pub.api.media.captions.Caption;

import java.util.ArrayList;
import java.util.List;

import app.playback.PlaybackListener;

public final class CaptionsEvent extends Event2 {
    public final List<Caption> captions;
    public final int selectedIndex;

    public CaptionsEvent(PlaybackListener listener, ArrayList<Caption> captions, int selectedIndex) {
        super(listener);
        this.captions = captions;
        this.selectedIndex = selectedIndex;
    }
}
