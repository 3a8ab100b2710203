/*
 * Keeps typed references to a match tile: event name, home and away logos, names and scores, a
 * score explanation, status and live-status texts, a live indicator and a separator view. A
 * subclass supplies the views; this class only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PellaLiaSoccerTileBinding extends ViewDataBinding {
    public final ImageView awayLogo;
    public final TextView awayScoreText;
    public final TextView awayTeamNameText;
    public final TextView eventNameText;
    public final ImageView homeLogo;
    public final TextView homeScoreText;
    public final TextView homeTeamNameText;
    public final View liveEventIndicator;
    public final TextView scoreExplanationText;
    public final View separator;
    public final TextView statusLiveText;
    public final TextView statusText;

    /**
     * Twelve views follow the root; eight are TextViews, so a subclass that passes slots in
     * another order gets no cast error, only text shown in the wrong place.
     */
    public PellaLiaSoccerTileBinding(Object _bindingComponent, View _root, ImageView awayLogo, TextView awayScoreText, TextView awayTeamNameText, TextView eventNameText, ImageView homeLogo, TextView homeScoreText, TextView homeTeamNameText, View liveEventIndicator, TextView scoreExplanationText, View separator, TextView statusLiveText, TextView statusText) {
        super(_bindingComponent, _root, 0);
        this.awayLogo = awayLogo;
        this.awayTeamNameText = awayTeamNameText;
        this.awayScoreText = awayScoreText;
        this.eventNameText = eventNameText;
        this.homeLogo = homeLogo;
        this.homeTeamNameText = homeTeamNameText;
        this.homeScoreText = homeScoreText;
        this.liveEventIndicator = liveEventIndicator;
        this.scoreExplanationText = scoreExplanationText;
        this.separator = separator;
        this.statusLiveText = statusLiveText;
        this.statusText = statusText;
    }
}
