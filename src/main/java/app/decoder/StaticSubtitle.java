/*
 * Presents a fixed list of cues as a subtitle with one event at time 0, so the cues apply from
 * time 0 on and none apply before it.
 */
package app.decoder;

import androidx.media3.common.util.Assertions;

import androidx.media3.extractor.text.Subtitle;

import java.util.Collections;
import java.util.List;

public final class StaticSubtitle implements Subtitle {

    public final List<androidx.media3.common.text.Cue> cues;

    public StaticSubtitle(List<androidx.media3.common.text.Cue> cues) {
        this.cues = cues;
    }

    @Override
    public final int getNextEventTimeIndex(final long timeUs) {
        // Index 0 for any negative time, else -1 because no later event exists: -5 gives 0 and
        // 1000 gives -1.
        return timeUs < 0 ? 0 : -1;
    }

    @Override
    public final int getEventTimeCount() {
        return 1;
    }

    @Override
    public final long getEventTime(final int index) {
        Assertions.checkArgument(index == 0);
        return 0;
    }

    @Override
    public final List<androidx.media3.common.text.Cue> getCues(final long timeUs) {
        return timeUs >= 0 ? this.cues : Collections.emptyList();
    }
}
