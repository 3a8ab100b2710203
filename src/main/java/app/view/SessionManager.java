/*
 * A lazily created singleton that pairs a clock and a config with a float progress value that
 * starts at zero. The listener and registry fields are not set by the constructor, so they stay
 * null until assigned.
 */
package app.view;

import com.google.android.gms.internal.cast.p1_2;

import app.volume3.VolumeListener;
import app.volume3.VolumeObserver;
import timing.Clock;

public final class SessionManager
        implements CommentingRepository.Listener, VolumeListener {

    public float progress;

    public VolumeObserver listener;
    public ListenerRegistry registry;

    public final Clock clock;
    public final p1_2 config;

    public static SessionManager instance;

    public SessionManager(Clock clock, p1_2 config) {
        this.progress = 0f;
        this.clock = clock;
        this.config = config;
    }

    /**
     * The first call builds the instance with new p1_2(8) and new Clock(11), and later calls
     * return that same object. Because the instance field is public, assigning it directly changes
     * what this method returns.
     */
    public static SessionManager getInstance() {
        if (instance == null) {

            p1_2 config = new p1_2(8);
            Clock clock = new Clock(11);

            instance = new SessionManager(clock, config);
        }
        return instance;
    }
}
