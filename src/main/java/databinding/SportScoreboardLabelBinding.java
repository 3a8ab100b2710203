package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ch.blick.news.fr.R;
import ch.blick.news.widgets.widgets.sport.liveevent.ui.LiveIndicatorView;
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.RennoBexLabelView;

/**
 * Binding of the sport_scoreboard_label layout, the label of a scoreboard: a merge layout, so its
 * views go straight into the label view that inflates it. Its one variable, the label's layout,
 * sets the text on its background colour, the live indicator and the secondary text.
 */
public final class SportScoreboardLabelBinding {
    public final ViewGroup root;
    public final LiveIndicatorView sportScoreboardLabelLiveIndicator;
    public final TextView sportScoreboardLabelText;
    public final TextView sportScoreboardLabelTextSecondary;
    private RennoBexLabelView.Layout layout;

    private SportScoreboardLabelBinding(ViewGroup root) {
        this.root = root;
        this.sportScoreboardLabelLiveIndicator = root.findViewById(R.id.sport_scoreboard_label_live_indicator);
        this.sportScoreboardLabelText = root.findViewById(R.id.sport_scoreboard_label_text);
        this.sportScoreboardLabelTextSecondary = root.findViewById(R.id.sport_scoreboard_label_text_secondary);
    }

    public RennoBexLabelView.Layout getLayout() {
        return layout;
    }

    public void setLayout(RennoBexLabelView.Layout layout) {
        this.layout = layout;
        sportScoreboardLabelLiveIndicator.setVisibility(layout.isLiveIndicatorVisible() ? View.VISIBLE : View.GONE);
        sportScoreboardLabelText.setText(layout.getText());
        sportScoreboardLabelText.setBackgroundColor(ContextCompat.getColor(root.getContext(), layout.getTextBackgroundColorResId()));
        sportScoreboardLabelTextSecondary.setVisibility(layout.isTextSecondaryVisible() ? View.VISIBLE : View.GONE);
        sportScoreboardLabelTextSecondary.setText(layout.getTextSecondary());
    }

    /** A merge layout has no root of its own: it can only be inflated into (attached to) a parent. */
    public static SportScoreboardLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        if (parent == null || !attachToParent) {
            throw new IllegalArgumentException("sport_scoreboard_label is a merge layout: it needs a parent to attach to");
        }
        inflater.inflate(R.layout.sport_scoreboard_label, parent);
        return new SportScoreboardLabelBinding(parent);
    }
}
