/*
 * Lists player states; toString returns the name lowercased under a fixed US locale, e.g. PLAYING
 * gives "playing".
 */
package app.player5;

import java.util.Locale;

public enum PlayerState {
    PLAYING,
    PAUSED,
    LOADING,
    BUFFERING,
    READY,
    COMPLETE;

    @Override
    public String toString() {
        return super.toString().toLowerCase(Locale.US);
    }
}
