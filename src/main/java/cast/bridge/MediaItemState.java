/*
 * Holds an item source, a caption mapper and a request, together with two mutable tracking fields.
 */
package cast.bridge;

import android.util.SparseLongArray;

import com.google.android.gms.internal.ads.pk0_2;

public final class MediaItemState {

    public final ObservableItem source;
    public final CaptionTrackMapper trackMapper;
    public final pk0_2 request;

    public SparseLongArray requestTimes;

    /**
     * Starts at -1, and requestTimes starts null; nothing in this class assigns either of them
     * later.
     */
    public int lastResult = -1;

    public MediaItemState(ObservableItem source, CaptionTrackMapper trackMapper, pk0_2 request) {
        this.source = source;
        this.trackMapper = trackMapper;
        this.request = request;
    }
}
