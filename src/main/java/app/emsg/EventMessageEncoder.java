/*
 * Serializes an EventMessage into one byte array, reusing a single buffer and stream. Both are
 * shared instance state, so calls on one encoder must not overlap.
 */
package app.emsg;

import androidx.media3.extractor.metadata.emsg.EventMessage;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class EventMessageEncoder {

    public final ByteArrayOutputStream buffer = new ByteArrayOutputStream(512);
    public final DataOutputStream stream = new DataOutputStream(buffer);

    public final byte[] encode(EventMessage eventMessage) {
        ByteArrayOutputStream buffer = this.buffer;
        buffer.reset();
        DataOutputStream stream = this.stream;
        try {
            // writeBytes keeps only the low byte of each char; the zero byte after each string
            // terminates it.
            stream.writeBytes(eventMessage.schemeIdUri);
            stream.writeByte(0);
            String value = eventMessage.value;
            if (value == null) {
                value = "";
            }
            stream.writeBytes(value);
            stream.writeByte(0);
            stream.writeLong(eventMessage.durationMs);
            stream.writeLong(eventMessage.id);
            // Example: schemeIdUri "ab", a null value and 3 data bytes give 2+1+0+1+8+8+3 = 23
            // bytes.
            stream.write(eventMessage.messageData);
            stream.flush();
            return buffer.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
