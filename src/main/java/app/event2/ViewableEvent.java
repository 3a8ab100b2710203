/*
 * Event carrying viewable as an int rather than a boolean, stored exactly as given.
 */
package app.event2;

import app.playback.PlaybackListener;

public final class ViewableEvent extends Event2 {
    public final int viewable;

    public ViewableEvent(PlaybackListener listener, int viewable) {
        super(listener);
        this.viewable = viewable;
    }
}
