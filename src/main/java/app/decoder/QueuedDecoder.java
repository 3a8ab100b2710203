/*
 * Provides a pooled subtitle decoder whose decoding steps subclasses supply through decode,
 * shouldDecodeOutput and createSubtitle. A caller takes an input buffer, fills it and queues it
 * back, and each queued buffer gets a sequence number and waits in a priority queue ordered by
 * time. dequeueOutputBuffer drains queued inputs due at the position set by setPositionUs,
 * decoding each one. It returns an output buffer when the subclass has a subtitle ready or end of
 * stream is reached. Inputs return to their pool after use, and outputs return through their owner
 * on release.
 */
package app.decoder;

import tv.melsadex.android.exoplayer2.util.Assertions;

import tv.melsadex.android.exoplayer2.text.SubtitleDecoder;
import tv.melsadex.android.exoplayer2.text.SubtitleDecoderException;
import tv.melsadex.android.exoplayer2.text.SubtitleInputBuffer;
import tv.melsadex.android.exoplayer2.text.SubtitleOutputBuffer;

import tv.melsadex.android.exoplayer2.decoder.DecoderException;

import java.util.ArrayDeque;
import java.util.PriorityQueue;


public abstract class QueuedDecoder implements SubtitleDecoder {

    /**
     * Pool of free input buffers, ten at construction; dequeueInputBuffer returns null once all
     * are out.
     */
    public final ArrayDeque<InputBuffer> availableInputBuffers;
    /**
     * Two output buffers at construction, so while callers hold both, dequeueOutputBuffer returns
     * null.
     */
    public final ArrayDeque<SubtitleOutputBuffer> availableOutputBuffers;
    /**
     * Ordered by InputBuffer.compareTo, so poll yields the earliest buffer that is not end of
     * stream.
     */
    public final PriorityQueue<InputBuffer> queuedInputBuffers;

    /**
     * The one buffer handed out and not yet queued; at most one may exist at a time.
     */
    public InputBuffer pendingInputBuffer;
    /**
     * Gives each queued buffer a queueIndex, so buffers with equal timeUs leave the queue in the
     * order they were queued; flush resets it to zero.
     */
    public long sequenceCounter;

    public long positionUs;

    public QueuedDecoder() {
        this.availableInputBuffers = new ArrayDeque<>();
        for (int i = 0; i < 10; i++) {
            this.availableInputBuffers.add(new InputBuffer());
        }
        this.availableOutputBuffers = new ArrayDeque<>();
        for (int i = 0; i < 2; i++) {
            // Each output buffer holds an owner built from this decoder, which its release() uses
            // to return the buffer to this decoder's pool.
            this.availableOutputBuffers.add(new OutputBuffer(outputBuffer -> { outputBuffer.clear(); this.availableOutputBuffers.add(outputBuffer); }));
        }
        this.queuedInputBuffers = new PriorityQueue<>();
    }

    @Override
    public void flush() {
        this.sequenceCounter = 0;
        this.positionUs = 0;
        while (!this.queuedInputBuffers.isEmpty()) {
            final InputBuffer inputBuffer = this.queuedInputBuffers.poll();
            inputBuffer.clear();
            this.availableInputBuffers.add(inputBuffer);
        }
        if (this.pendingInputBuffer != null) {
            this.pendingInputBuffer.clear();
            this.availableInputBuffers.add(this.pendingInputBuffer);
            this.pendingInputBuffer = null;
        }
    }

    @Override
    public void release() {
        // NO-OP
    }

    @Override
    public final void setPositionUs(long positionUs) {
        this.positionUs = positionUs;
    }

    @Override
    public final Object dequeueInputBuffer() throws DecoderException {
        // Fails if a buffer is already out, which enforces the dequeue-then-queue order.
        Assertions.checkState(this.pendingInputBuffer == null);
        if (this.availableInputBuffers.isEmpty()) {
            return null;
        }
        this.pendingInputBuffer = this.availableInputBuffers.pollFirst();
        return this.pendingInputBuffer;
    }

    @Override
    public final void queueInputBuffer(SubtitleInputBuffer inputBuffer) throws DecoderException {
        // Only the buffer handed out by dequeueInputBuffer may be queued.
        Assertions.checkArgument(inputBuffer == this.pendingInputBuffer);
        InputBuffer inputBufferCasted = (InputBuffer) inputBuffer;
        // Decode-only buffers go straight back to the pool without being decoded.
        if (inputBufferCasted.isDecodeOnly()) {
            inputBufferCasted.clear();
            this.availableInputBuffers.add(inputBufferCasted);
        } else {
            inputBufferCasted.queueIndex = this.sequenceCounter++;
            this.queuedInputBuffers.add(inputBufferCasted);
        }
        this.pendingInputBuffer = null;
    }

    @Override
    public SubtitleOutputBuffer dequeueOutputBuffer() throws SubtitleDecoderException {
        // Nothing is consumed while no output buffer is free, so queued input waits for one to be
        // released.
        if (this.availableOutputBuffers.isEmpty()) {
            return null;
        }
        while (!this.queuedInputBuffers.isEmpty()) {
            // Stops at the first buffer later than the position: with positionUs 500 and queued
            // times 300 and 800, only the 300 buffer is handled.
            if (this.queuedInputBuffers.peek().timeUs > this.positionUs) {
                break;
            }
            final InputBuffer inputBuffer = this.queuedInputBuffers.poll();
            if (inputBuffer.isEndOfStream()) {
                final SubtitleOutputBuffer outputBuffer = this.availableOutputBuffers.pollFirst();
                // End of stream yields an output buffer with flag 4 added and no content set.
                outputBuffer.addFlag(4);
                inputBuffer.clear();
                this.availableInputBuffers.add(inputBuffer);
                return outputBuffer;
            }
            decode(inputBuffer);
            // Inputs that do not complete a subtitle are still consumed and recycled below, and
            // the loop moves on to the next due buffer.
            if (shouldDecodeOutput()) {
                final StaticSubtitle sub = createSubtitle();
                final SubtitleOutputBuffer outputBuffer = this.availableOutputBuffers.pollFirst();
                // The subtitle is stamped with the time of the input buffer that completed it.
                outputBuffer.setContent(inputBuffer.timeUs, sub, Long.MAX_VALUE);
                inputBuffer.clear();
                this.availableInputBuffers.add(inputBuffer);
                return outputBuffer;
            }
            inputBuffer.clear();
            this.availableInputBuffers.add(inputBuffer);
        }
        return null;
    }

    public abstract boolean shouldDecodeOutput();

    public abstract void decode(final InputBuffer inputBuffer);

    public abstract StaticSubtitle createSubtitle();

    public static final class OutputBuffer extends SubtitleOutputBuffer {

        public final tv.melsadex.android.exoplayer2.decoder.DecoderOutputBuffer.Owner<OutputBuffer> owner;

        public OutputBuffer(final tv.melsadex.android.exoplayer2.decoder.DecoderOutputBuffer.Owner<OutputBuffer> owner) {
            this.owner = owner;
        }

        @Override
        public final void release() {
            // The owner given at construction returns the buffer to the pool it came from.
            this.owner.releaseOutputBuffer(this);
        }
    }

    public static final class InputBuffer extends SubtitleInputBuffer implements Comparable<InputBuffer> {

        public long queueIndex;

        public InputBuffer() {
        }

        @Override
        public int compareTo(final InputBuffer other) {
            final boolean aIsEndOfStream = isEndOfStream();
            final boolean bIsEndOfStream = other.isEndOfStream();
            if (aIsEndOfStream != bIsEndOfStream) {
                // End-of-stream buffers sort after all others, whatever their time.
                return isEndOfStream() ? 1 : -1;
            }

            final long startTimeDiff = this.timeUs - other.timeUs;
            if (startTimeDiff == 0) {
                // Equal times fall back to queue order: buffers queued as 3 and then 4 at the same
                // timeUs compare as -1, so 3 leaves first.
                final long queueIndexDiff = this.queueIndex - other.queueIndex;
                if (queueIndexDiff == 0) {
                    return 0;
                } else {
                    return (queueIndexDiff > 0) ? 1 : -1;
                }
            }
            return (startTimeDiff > 0) ? 1 : -1;
        }

    }
}
