/*
 * Sets up a binary search over a stream of sample-numbered frames, each beginning with a two-byte
 * start marker. The constructor gives BinarySeeker the stream's duration and sample count, the
 * byte range, an average frame size estimate and a minimum step. PageSeeker answers each probe by
 * scanning forward from the current position for two consecutive valid frames and comparing their
 * first sample numbers with the target. Scans work by peeking and leave the peek position on a
 * frame start or at the end of input.
 */
package app.seek;

import app.location.ChunkReader;

import buffers.ByteSource;

import extractor.BinarySeeker;
import extractor.ExtractorStream;
import extractor.FrameReader;
import extractor.StreamInfo;

import java.io.IOException;

public final class OggSeekMap extends BinarySeeker {

    /**
     * sampleHolder is passed to each header check and read back afterward, so one instance carries
     * state from scan to scan.
     */
    public static final class PageSeeker implements BinarySeeker.PositionSeeker {
        public final StreamInfo streamInfo;
        /**
         * Compared with the next two input bytes read big-endian; for example, bytes 0xFF 0xF8
         * form 0xFFF8.
         */
        public final int frameStartMarker;
        public final FrameReader.SampleHolder sampleHolder;

        public PageSeeker(StreamInfo streamInfo, int frameStartMarker) {
            this.streamInfo = streamInfo;
            this.frameStartMarker = frameStartMarker;
            this.sampleHolder = new FrameReader.SampleHolder();
        }

        /**
         * Moves the peek position one byte at a time until it sits on a frame whose header passes
         * checkFrameHeader, then returns that frame's sample number. If fewer than six bytes
         * remain, it moves the peek to the input's end and returns totalSamples instead.
         */
        public final long findNextFrame(ExtractorStream input) throws IOException {
            long length;
            FrameReader.SampleHolder holder;
            StreamInfo info;
            while (true) {
                long peekPosition = input.getPeekPosition();
                length = input.length;
                holder = this.sampleHolder;
                info = streamInfo;
                // The last six bytes count as too short to hold a frame, so reaching them ends the
                // scan.
                if (peekPosition >= length - 6L) {
                    break;
                }
                long frameStart = input.getPeekPosition();
                byte[] syncBytes = new byte[2];
                input.peekFully(syncBytes, 0, 2, false);
                int sync = (syncBytes[0] & 0xff) << 8 | syncBytes[1] & 0xff;
                int marker = this.frameStartMarker;
                boolean found;
                if (sync == marker) {
                    // Copy the sync bytes and peek the rest of the frame header
                    ByteSource header = new ByteSource(16);
                    System.arraycopy(syncBytes, 0, header.data, 0, 2);
                    byte[] headerData = header.data;
                    int read;
                    int count;
                    // Fills header bytes 2 to 15, stopping early when peek reports end of input
                    // with -1.
                    for (read = 0; read < 14; read += count) {
                        count = input.peek(2 + read, headerData, 14 - read);
                        if (count == -1) {
                            break;
                        }
                    }
                    header.setLimit(read);
                    // Rewind the peek to the candidate's first byte, so a match leaves
                    // getPeekPosition there and a miss resumes one byte later.
                    input.peekOffset = 0;
                    input.advancePeek((int) (frameStart - input.position), false);
                    found = FrameReader.checkFrameHeader(header, info, marker, holder);
                } else {
                    input.peekOffset = 0;
                    input.advancePeek((int) (frameStart - input.position), false);
                    found = false;
                }
                if (found) {
                    break;
                }
                // No frame here; try the next byte offset.
                input.advancePeek(1, false);
            }
            // Reached only without a match, because any match starts before the tail; the peek
            // moves to length so the caller reads the end as the position.
            if (input.getPeekPosition() >= length - 6L) {
                input.advancePeek((int) (length - input.getPeekPosition()), false);
                return info.totalSamples;
            }
            return holder.sampleNumber;
        }

        /**
         * Reads the first frame at or after the probe position and the next frame after it, so the
         * two sample numbers bracket a range. For example, with left 4096 and right 8192, target
         * 5000 returns found at the left frame, target 9000 returns code -2 with 8192 and the
         * right frame's offset, and target 1000 returns code -1 with 4096 and the probe position.
         */
        @Override
        public final BinarySeeker.SearchResult search(ExtractorStream input, long targetSample) throws IOException {
            long searchPosition = input.position;
            long leftSample = findNextFrame(input);
            long leftFramePosition = input.getPeekPosition();
            // Skip at least past the left frame's start so the second scan cannot match the same
            // frame again.
            input.advancePeek(Math.max(6, this.streamInfo.minFrameSize), false);
            long rightSample = findNextFrame(input);
            long rightFramePosition = input.getPeekPosition();
            if (leftSample <= targetSample && rightSample > targetSample) {
                return BinarySeeker.SearchResult.found(leftFramePosition);
            }
            if (rightSample <= targetSample) {
                return new BinarySeeker.SearchResult(-2, rightSample, rightFramePosition);
            }
            return new BinarySeeker.SearchResult(-1, leftSample, searchPosition);
        }
    }

    /**
     * With maxFrameSize 10000 and minFrameSize 2000 the estimate is 6001. With no maxFrameSize,
     * unequal or zero block sizes, 2 channels and 16 bits, it is 4096 * 2 * 16 / 8 + 64 = 16448.
     */
    public OggSeekMap(StreamInfo streamInfo, int frameStartMarker, long firstFramePosition, long inputLength) {
        // The second to last argument approximates the number of bytes per frame
        super(new ChunkReader(streamInfo, 10), new PageSeeker(streamInfo, frameStartMarker), streamInfo.getDurationUs(), streamInfo.totalSamples, firstFramePosition, inputLength,
                streamInfo.maxFrameSize > 0
                        ? ((long) streamInfo.maxFrameSize + streamInfo.minFrameSize) / 2L + 1L
                        : (streamInfo.minBlockSize == streamInfo.maxBlockSize && streamInfo.minBlockSize > 0 ? streamInfo.minBlockSize : 4096L) * streamInfo.channels * streamInfo.bitsPerSample / 8L + 64L,
                Math.max(6, streamInfo.minFrameSize));
    }
}
