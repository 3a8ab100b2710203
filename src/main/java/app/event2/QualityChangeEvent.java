/*
 * Event describing a quality change: whether selection is automatic or manual, the reason for the
 * change, and the quality level involved.
 */
package app.event2;

import com.jwplayer.pub.api.media.adaptive.QualityLevel;

import app.playback.PlaybackListener;

public final class QualityChangeEvent extends Event2 {
    public final QualitySelection selection;
    public final QualityChangeReason reason;
    public final QualityLevel level;

    public QualityChangeEvent(PlaybackListener listener, QualitySelection selection, QualityChangeReason reason, QualityLevel level) {
        super(listener);
        this.selection = selection;
        this.reason = reason;
        this.level = level;
    }

    /**
     * AUTO exists in both nested enums, so compare against the right type: QualitySelection.AUTO
     * or QualityChangeReason.AUTO.
     */
    public enum QualitySelection {
        AUTO,
        MANUAL
    }

    public enum QualityChangeReason {
        INITIAL,
        AUTO,
        API,
        UNKNOWN
    }
}
