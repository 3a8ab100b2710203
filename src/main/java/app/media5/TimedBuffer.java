/*
 * Media3 decoder input buffer that declares its own public timeUs field.
 */
package app.media5;

import androidx.media3.decoder.DecoderInputBuffer;

public final class TimedBuffer extends DecoderInputBuffer {
    public long timeUs;

    public TimedBuffer() {
        super(1);
    }
}
