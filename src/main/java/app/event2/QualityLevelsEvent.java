/*
 * Event holding the available quality levels and a selected index into them; the list is the same
 * ArrayList passed in, not a copy.
 */
package app.event2;

import com.jwplayer.pub.api.media.adaptive.QualityLevel;

import java.util.ArrayList;
import java.util.List;

import app.playback.PlaybackListener;

public final class QualityLevelsEvent extends Event2 {
    public final List<QualityLevel> levels;
    public final int selectedIndex;

    public QualityLevelsEvent(PlaybackListener listener, ArrayList<QualityLevel> levels, int selectedIndex) {
        super(listener);
        this.levels = levels;
        this.selectedIndex = selectedIndex;
    }
}
