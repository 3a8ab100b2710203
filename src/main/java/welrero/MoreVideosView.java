/*
 * Container view that inflates the more-videos layout into itself on construction and adds no
 * other behavior.
 */
package welrero;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.fr.R;

public final class MoreVideosView extends ConstraintLayout {
    public MoreVideosView(Context context) {
        super(context, null, 0);
        inflate(context, R.layout.components_playlist_more_videos_view, this);
    }
}
