package app.media5;

import decoder.DecoderBuffer;

public final class TimedBuffer extends DecoderBuffer {
    /**
     * Timestamp in microseconds carried with the buffer's data.
     */
    public long timeUs;

    public TimedBuffer() {
        super(1);
    }
}
