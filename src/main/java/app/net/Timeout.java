package app.net;

import java.util.concurrent.TimeUnit;

/**
 * Wraps a {@link TimeUnit} with its duration.
 */
public final class Timeout {

    public final int duration;
    public final TimeUnit unit;

    /**
     * Values are stored without checks; zero and negative durations are accepted.
     */
    public Timeout(int duration, TimeUnit unit) {
        this.duration = duration;
        this.unit = unit;
    }
}
