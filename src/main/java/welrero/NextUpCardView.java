/*
 * Card for the upcoming playlist item with a countdown text, a title and a circular progress
 * indicator. startCountdown runs a ValueAnimator that fills the indicator up to 100 over the
 * remaining seconds and reveals the countdown text. cancelCountdown stops the animator, hides the
 * text and resets the progress. The views are looked up once in initViews, which the constructor
 * calls, so every setter depends on it having run.
 */
package welrero;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.fr.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public class NextUpCardView extends ConstraintLayout {
    public CircularProgressIndicator progressIndicator;
    /**
     * Null until the first startCountdown call, then kept so that later starts and cancels can
     * stop it.
     */
    public ValueAnimator countdownAnimator;
    public TextView countdownText;
    public TextView titleText;

    public NextUpCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NextUpCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        this.initViews();
    }

    public final void startCountdown(int duration, int remainingTime) {
        ValueAnimator animator = this.countdownAnimator;
        int visibility = 8;

        // A previous run is stopped and reset first, so two animators never update the card at
        // once.
        if (animator != null) {
            animator.cancel();
            this.setNextUpVisibility(visibility);
            this.progressIndicator.setProgress(0);
        }

        // This is the share of the countdown already elapsed, as a percentage. With duration 10
        // and remainingTime 4 the start is 100 - 400/10 = 60, and the animation runs from 60 to
        // 100 over 4000 ms. Integer division truncates, and duration must be non-zero.
        int startProgress = 100 - remainingTime * 100 / duration;
        int endProgress = 100;
        this.countdownAnimator = ValueAnimator.ofInt(startProgress, endProgress);
        this.countdownAnimator.setDuration(remainingTime * 1000);
        this.countdownAnimator.start();
        // The update listener is built with this card and kind 1.
        ValueAnimator.AnimatorUpdateListener listener = new androidx.leanback.widget.w_2(this, 1);
        ValueAnimator updateCount = this.countdownAnimator;
        updateCount.addUpdateListener(listener);
        visibility = 0;
        this.setNextUpVisibility(visibility);
    }

    public final void cancelCountdown() {
        ValueAnimator animator = this.countdownAnimator;

        // Does nothing when no countdown was ever started.
        if (animator != null) {
            animator.cancel();
            int visibility = 8;
            this.setNextUpVisibility(visibility);
            this.progressIndicator.setProgress(0);
        }

    }

    public void initViews() {
        Context context = this.getContext();
        int layoutId = R.layout.components_playlist_next_up_card_view;
        inflate(context, layoutId, this);
        TextView textView = (TextView) this.findViewById(R.id.playlist_nextup_card_countdown_txt);
        this.countdownText = textView;
        textView = (TextView) this.findViewById(R.id.playlist_nextup_card_title_txt);
        this.titleText = textView;
        CircularProgressIndicator indicator = (CircularProgressIndicator) this.findViewById(R.id.playlist_nextup_card_progress);
        this.progressIndicator = indicator;
    }

    public void setNextUpText(String text) {
        this.countdownText.setText(text);
    }

    public void setNextUpVisibility(int visibility) {
        TextView textView = this.countdownText;
        textView.setVisibility(visibility);
    }

    public void setTitle(String title) {
        TextView textView = this.titleText;
        // A null title is shown as an empty string.
        if (title == null) {
            title = "";
        }

        textView.setText(title);
    }
}
