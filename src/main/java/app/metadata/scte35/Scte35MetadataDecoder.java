/*
 * Decodes one SCTE-35 splice information section from a sample buffer into a Metadata holding at
 * most one splice command. decode first keeps a single TimestampAdjuster current in a field, and
 * the insert and time-signal branches pass their times through that adjuster. A bit reader takes
 * the packed header fields, then a byte reader over the same bytes walks the command body chosen
 * by the type byte. Unknown types and rejected private commands yield an empty Metadata.
 */
package app.metadata.scte35;

import bitstream.BitReader;

import buffer.SampleInfo;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import media.ByteReader;
import media.TimestampAdjuster;

import metadata.BufferMetadataDecoder;

import tv.melsadex.android.exoplayer2.C;
import tv.melsadex.android.exoplayer2.metadata.Metadata;
import tv.melsadex.android.exoplayer2.metadata.scte35.PrivateCommand;
import tv.melsadex.android.exoplayer2.metadata.scte35.SpliceCommand;
import tv.melsadex.android.exoplayer2.metadata.scte35.SpliceInsertCommand;
import tv.melsadex.android.exoplayer2.metadata.scte35.SpliceNullCommand;
import tv.melsadex.android.exoplayer2.metadata.scte35.SpliceScheduleCommand;
import tv.melsadex.android.exoplayer2.metadata.scte35.TimeSignalCommand;

public final class Scte35MetadataDecoder extends BufferMetadataDecoder {
  /**
   * Both readers are reused across calls and reset at the start of each decode, so one instance
   * must not decode two buffers at the same time.
   */
  public final ByteReader byteReader;
  public final BitReader bitReader;
  /**
   * Shared across decode calls; null until the first decode, and replaced whenever the sample's
   * positionUs differs from its timestampOffsetUs.
   */
  public TimestampAdjuster timestampAdjuster;

  public Scte35MetadataDecoder() {
    this.byteReader = new ByteReader();
    this.bitReader = new BitReader();
  }

  @Override
  public final Metadata decode(SampleInfo sampleInfo, ByteBuffer buffer) {
    TimestampAdjuster adjuster = this.timestampAdjuster;
    // A new adjuster is needed when the buffer's offset no longer matches the current one.
    boolean outdated = adjuster == null;
    if (!outdated) {
      long offsetUs;
      // Reads the offset while holding the adjuster's monitor, so the read is ordered with any
      // other code synchronizing on the same adjuster.
      synchronized (adjuster) {
        offsetUs = adjuster.timestampOffsetUs;
      }
      outdated = sampleInfo.positionUs != offsetUs;
    }
    // Must run before parsing, because the splice insert and time signal branches call
    // adjustTsTimestamp on this field, which would still be null on a first call.
    if (outdated) {
      this.timestampAdjuster = new TimestampAdjuster(sampleInfo.timeUs);
      this.timestampAdjuster.adjustSampleTimestamp(sampleInfo.timeUs - sampleInfo.positionUs);
    }

    // buffer.array() needs an accessible backing array and throws otherwise; limit, not capacity,
    // bounds both readers.
    final byte[] data = buffer.array();
    final int size = buffer.limit();
    final ByteReader byteReader = this.byteReader;
    byteReader.reset(size, data);
    final BitReader bitReader = this.bitReader;
    bitReader.reset(size, data);

    // The 39 skipped bits, the 33-bit value read next, 20 more skipped bits, the 12-bit length and
    // the 8-bit type add up to 112 bits, exactly the 14 bytes the byte reader skips below.
    bitReader.skipBits(39);
    // The single high bit is shifted to bit 32, and the low 32 bits are masked with 0xFFFFFFFFL so
    // a negative int from readBits does not sign-extend; high bit 1 and low bits 0x10 give
    // 0x100000010.
    final long ptsTime =
        ((long) bitReader.readBits(1) << 32) | (bitReader.readBits(32) & 0xFFFFFFFFL);
    bitReader.skipBits(20);
    int privateFieldSize = bitReader.readBits(12);
    final int commandType = bitReader.readBits(8);

    SpliceCommand timeSignalCommand = null;
    byteReader.skipBytes(14);
    switch (commandType) {
      case 0x00: // splice_null()
        timeSignalCommand = new SpliceNullCommand();
        break;
      case 0x04: // splice_schedule()
        final int spliceCount = byteReader.readUnsignedByte();
        final List<SpliceScheduleCommand.Event> scheduledEvents = new ArrayList<>(spliceCount);
        // spliceCount comes from one unsigned byte, so at most 255 events are read; a cancelled
        // event reads only its id and flag byte and keeps the defaults set here.
        for (int i = 0; i < spliceCount; i++) {
          long spliceEventId = byteReader.readUnsignedInt();
          boolean spliceEventCancelIndicator = (byteReader.readUnsignedByte() & 0x80) != 0;
          long utcSpliceTime = C.TIME_UNSET;
          boolean outOfNetworkIndicator = false;
          boolean programSpliceFlag = false;
          boolean durationFlag = false;
          List<SpliceScheduleCommand.ComponentSplice> componentSpliceList =
              new ArrayList<>();
          boolean timeSpecifiedFlag = false;
          long duration = C.TIME_UNSET;
          int uniqueProgramId = 0;
          int availNum = 0;
          int availsExpected = 0;
          if (!spliceEventCancelIndicator) {
            int spliceScheduleMaskByte = byteReader.readUnsignedByte();
            outOfNetworkIndicator = (spliceScheduleMaskByte & 0x80) != 0;
            programSpliceFlag = (spliceScheduleMaskByte & 0x40) != 0;
            durationFlag = (spliceScheduleMaskByte & 0x20) != 0;
            if (programSpliceFlag) {
              utcSpliceTime = byteReader.readUnsignedInt();
            }
            if (!programSpliceFlag) {
              int spliceComponentCount = byteReader.readUnsignedByte();
              componentSpliceList = new ArrayList<>(spliceComponentCount);
              for (int j = 0; j < spliceComponentCount; j++) {
                int componentTag = byteReader.readUnsignedByte();
                long componentUtcSpliceTime = byteReader.readUnsignedInt();
                componentSpliceList.add(new SpliceScheduleCommand.ComponentSplice(componentTag, componentUtcSpliceTime));
              }
            }
            if (durationFlag) {
              final long breakDurationByte = byteReader.readUnsignedByte();
              timeSpecifiedFlag = (breakDurationByte & 0x80) != 0;
              // breakDurationByte is a long, so the shift by 32 keeps the high bit, where an int
              // shift by 32 would leave the value unchanged; the 33-bit count is then scaled by
              // 1000/90, so 90000 becomes 1000000.
              duration = (((breakDurationByte & 1) << 32) | byteReader.readUnsignedInt()) * 1000 / 90;
            }
            uniqueProgramId = byteReader.readUnsignedShort();
            availNum = byteReader.readUnsignedByte();
            availsExpected = byteReader.readUnsignedByte();
          }
          scheduledEvents.add(new SpliceScheduleCommand.Event(spliceEventId, spliceEventCancelIndicator,
              outOfNetworkIndicator, programSpliceFlag, componentSpliceList, utcSpliceTime, timeSpecifiedFlag,
              duration, uniqueProgramId, availNum, availsExpected));
        }
        timeSignalCommand = new SpliceScheduleCommand(scheduledEvents);
        break;
      case 0x05: // splice_insert
        final long spliceEventId = byteReader.readUnsignedInt();
        boolean spliceEventCancelIndicator = (byteReader.readUnsignedByte() & 0x80) != 0;
        boolean outOfNetworkIndicator = false;
        boolean programSpliceFlag = false;
        boolean spliceImmediateFlag = false;
        boolean autoReturn = false;
        boolean durationFlag = false;
        int uniqueProgramId = 0;
        int availNum = 0;
        int availsExpected = 0;
        long pts = C.TIME_UNSET;
        List<SpliceInsertCommand.ComponentSplice> componentSpliceList =
            Collections.emptyList();
        long duration = C.TIME_UNSET;
        if (!spliceEventCancelIndicator) {
          int spliceInsertMaskByte = byteReader.readUnsignedByte();
          outOfNetworkIndicator = (spliceInsertMaskByte & 0x80) != 0;
          programSpliceFlag = (spliceInsertMaskByte & 0x40) != 0;
          durationFlag = (spliceInsertMaskByte & 0x20) != 0;
          spliceImmediateFlag = (spliceInsertMaskByte & 0x10) != 0;
          // A program time is read only for a program-wide, non-immediate splice; otherwise pts
          // stays C.TIME_UNSET and no bytes are consumed for it.
          pts = programSpliceFlag && !spliceImmediateFlag ? TimeSignalCommand.a(ptsTime, byteReader) : C.TIME_UNSET;
          if (!programSpliceFlag) {
            int componentCount = byteReader.readUnsignedByte();
            componentSpliceList = new ArrayList<>(componentCount);
            for (int i = 0; i < componentCount; i++) {
              int componentTag = byteReader.readUnsignedByte();
              long componentPts = spliceImmediateFlag ? C.TIME_UNSET
                  : TimeSignalCommand.a(ptsTime, byteReader);
              componentSpliceList.add(new SpliceInsertCommand.ComponentSplice(componentTag, componentPts, timestampAdjuster.adjustTsTimestamp(componentPts)));
            }
          }
          if (durationFlag) {
            long breakDuration = byteReader.readUnsignedByte();
            autoReturn = (breakDuration & 0x80) != 0;
            duration = (((breakDuration & 0x01) << 32) | byteReader.readUnsignedInt()) * 1000 / 90;
          }
          uniqueProgramId = byteReader.readUnsignedShort();
          availNum = byteReader.readUnsignedByte();
          availsExpected = byteReader.readUnsignedByte();
        }
        timeSignalCommand = new SpliceInsertCommand(spliceEventId, spliceEventCancelIndicator,
            outOfNetworkIndicator, programSpliceFlag, spliceImmediateFlag, pts, timestampAdjuster.adjustTsTimestamp(pts), componentSpliceList, autoReturn,
            duration, uniqueProgramId, availNum, availsExpected);
        break;
      case 0x06: // time_signal()
        final long timeSignalPts = TimeSignalCommand.a(ptsTime, byteReader);
        timeSignalCommand = new TimeSignalCommand(timeSignalPts, timestampAdjuster.adjustTsTimestamp(timeSignalPts));
        break;
      case 0xFF: // private command
        long identifier = byteReader.readUnsignedInt();
        // The private bytes follow the 14 skipped bytes and the 4-byte identifier.
        final int privateLength = privateFieldSize - 4;
        // Rejects a command length under 4, and any private part longer than the bytes left after
        // the first 18; e.g. size 30 allows at most 12 private bytes. A rejected command leaves
        // the result null, so an empty Metadata is returned.
        if (privateLength < 0 || privateLength > size - 18) {
          break;
        }
        byte[] privateBytes = new byte[privateLength];
        byteReader.readBytes(0, privateBytes, privateBytes.length);
        timeSignalCommand = new PrivateCommand(identifier, privateBytes, ptsTime);
        break;
      default: // Do nothing.
    }
    return timeSignalCommand == null ? new Metadata() : new Metadata(timeSignalCommand);
  }
}
