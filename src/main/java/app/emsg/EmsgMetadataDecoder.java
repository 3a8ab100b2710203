/*
 * Decodes an emsg payload into a Metadata holding one EventMessage. It reads the layout that
 * EventMessageEncoder writes: two strings, two longs, then the rest as message data.
 */
package app.emsg;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.emsg.EventMessage;

import app.buffers.InputBuffer;
import app.metadata.BufferMetadataDecoder;
import app.parsing.EmsgDataReader;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;

public final class EmsgMetadataDecoder extends BufferMetadataDecoder {

    public static EventMessage parseEventMessage(EmsgDataReader reader) {
        String first = reader.readString();
        Objects.requireNonNull(first);
        String second = reader.readString();
        Objects.requireNonNull(second);
        long firstNumber = reader.readLong();
        long secondNumber = reader.readLong();
        // Everything from the reader's current position up to its limit is copied as the message
        // data; an empty tail yields an empty array.
        byte[] remaining = Arrays.copyOfRange(reader.data, reader.position, reader.limit);
        return new EventMessage(first, second, firstNumber, secondNumber, remaining);
    }

    @Override
    public final Metadata decode(InputBuffer inputBuffer, ByteBuffer byteBuffer) {
        // The whole backing array is handed to the reader, so a direct or read-only buffer makes
        // array() throw.
        return new Metadata(parseEventMessage(new EmsgDataReader(byteBuffer.array(), byteBuffer.limit())));
    }
}
