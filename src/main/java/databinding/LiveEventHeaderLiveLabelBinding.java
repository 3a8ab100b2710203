package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import ch.blick.news.fr.R;

/**
 * Binding of the live_event_header_live_label layout, the live label of a live event's header: a merge layout, so its text
 * goes straight into the view that inflates it.
 */
public final class LiveEventHeaderLiveLabelBinding {
    public final ViewGroup root;
    public final TextView daltaTixEventHeaderLabelText;

    private LiveEventHeaderLiveLabelBinding(ViewGroup root, TextView daltaTixEventHeaderLabelText) {
        this.root = root;
        this.daltaTixEventHeaderLabelText = daltaTixEventHeaderLabelText;
    }

    /** A merge layout has no root of its own: it can only be inflated into (attached to) a parent. */
    public static LiveEventHeaderLiveLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        if (parent == null || !attachToParent) {
            throw new IllegalArgumentException("live_event_header_live_label is a merge layout: it needs a parent to attach to");
        }
        inflater.inflate(R.layout.live_event_header_live_label, parent);
        return new LiveEventHeaderLiveLabelBinding(parent, parent.findViewById(R.id.dalta_tix_event_header_label_text));
    }
}
