/*
 * Turns a DVB application information table section into media3 Metadata holding one AppInfoTable
 * for each application whose descriptors supply both a URL base and a URL extension. decode checks
 * the table id and then walks the section with a ParsableBitArray. An outer loop goes over
 * application entries and an inner loop over each entry's descriptors. After every descriptor and
 * every entry the reader jumps to the recorded end offset. It returns null for other tables and
 * for sections that yield no complete URL.
 */
package dvb;

import androidx.media3.common.util.ParsableBitArray;

import androidx.media3.extractor.metadata.MetadataInputBuffer;

import com.google.common.base.Charsets;

import androidx.media3.extractor.metadata.SimpleMetadataDecoder;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.dvbsi.AppInfoTable;

public final class DvbAppInfoDecoder extends SimpleMetadataDecoder {
    @Override
    public final Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer buffer) {
        int tableId = buffer.get();
        // 116 (0x74) identifies an application information table
        if (tableId != 116) {
            return null;
        } else {
            // The reader starts at index 0 of the backing array, independent of the ByteBuffer
            // position. When the buffer began at index 0, the 12 skipped bits therefore cover the
            // table id byte again plus four more bits.
            ParsableBitArray reader = new ParsableBitArray(buffer.array(), buffer.limit());
            reader.skipBits(12);
            int sectionLength = reader.readBits(12);
            // the trailing 4 bytes of the section hold the CRC
            int sectionEnd = reader.getBytePosition() + sectionLength - 4;
            reader.skipBits(44);
            reader.skipBytes(reader.readBits(12));
            reader.skipBits(16);
            ArrayList entries = new ArrayList();

            while (reader.getBytePosition() < sectionEnd) {
                reader.skipBits(48);
                int controlCode = reader.readBits(8);
                reader.skipBits(4);
                int descriptorsLength = reader.readBits(12);
                int descriptorsEnd = reader.getBytePosition() + descriptorsLength;
                String urlBase = null;
                String urlExtension = null;

                while (reader.getBytePosition() < descriptorsEnd) {
                    int descriptorTag = reader.readBits(8);
                    int descriptorLength = reader.readBits(8);
                    int descriptorEnd = reader.getBytePosition() + descriptorLength;
                    if (descriptorTag == 2) {
                        // transport protocol descriptor
                        int protocolId = reader.readBits(16);
                        reader.skipBits(8);
                        if (protocolId == 3) {
                            // A URL base is read on each pass, so when one descriptor holds
                            // several bases only the last one survives. Each extension listed
                            // after a base is skipped using its 8-bit length.
                            while (reader.getBytePosition() < descriptorEnd) {
                                int urlBaseLength = reader.readBits(8);
                                Charset charset = Charsets.US_ASCII;
                                byte[] urlBaseBytes = new byte[urlBaseLength];
                                reader.readBytes(urlBaseBytes, 0, urlBaseLength);
                                urlBase = new String(urlBaseBytes, charset);
                                int extensionCount = reader.readBits(8);

                                for (int index = 0; index < extensionCount; ++index) {
                                    reader.skipBytes(reader.readBits(8));
                                }
                            }
                        }
                    } else if (descriptorTag == 21) {
                        // simple application location descriptor
                        Charset charset = Charsets.US_ASCII;
                        byte[] extensionBytes = new byte[descriptorLength];
                        reader.readBytes(extensionBytes, 0, descriptorLength);
                        urlExtension = new String(extensionBytes, charset);
                    }

                    // Jumping to the recorded end skips unknown tags and corrects any under-read
                    // or over-read inside a descriptor, which keeps the next tag aligned.
                    reader.setPosition(descriptorEnd * 8);
                }

                reader.setPosition(descriptorsEnd * 8);
                // Base and extension are joined as they are, so a base "a/" and an extension "b"
                // give "a/b". An entry missing either part is dropped.
                if (urlBase != null && urlExtension != null) {
                    entries.add(new AppInfoTable(controlCode, urlBase.concat(urlExtension)));
                }
            }

            Metadata metadata = null;
            if (!entries.isEmpty()) {
                metadata = new Metadata(entries);
            }

            return metadata;
        }
    }
}
