package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import ch.blick.news.fr.R;

/**
 * Binding of the live_event_tile_live_label layout, the live label of a live event's tile: a merge layout, so its text
 * goes straight into the view that inflates it.
 */
public final class LiveEventTileLiveLabelBinding {
    public final ViewGroup root;
    public final TextView daltaTixEventTileLiveLabelText;

    private LiveEventTileLiveLabelBinding(ViewGroup root, TextView daltaTixEventTileLiveLabelText) {
        this.root = root;
        this.daltaTixEventTileLiveLabelText = daltaTixEventTileLiveLabelText;
    }

    /** A merge layout has no root of its own: it can only be inflated into (attached to) a parent. */
    public static LiveEventTileLiveLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        if (parent == null || !attachToParent) {
            throw new IllegalArgumentException("live_event_tile_live_label is a merge layout: it needs a parent to attach to");
        }
        inflater.inflate(R.layout.live_event_tile_live_label, parent);
        return new LiveEventTileLiveLabelBinding(parent, parent.findViewById(R.id.dalta_tix_event_tile_live_label_text));
    }
}
