/*
 * Contract for decoding one TimedBuffer into a media3 Metadata object.
 */
package app.media5;

import androidx.media3.common.Metadata;

public interface MetadataBufferDecoder {
    Metadata decode(TimedBuffer buffer);
}
