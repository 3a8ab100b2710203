/*
 * Binds the F1 scoreboard layout. The mapper collects its seven views into an array, and six of
 * them are passed, reordered, to the base class. The root layout in slot 0 only has its tag
 * cleared. The dirty flag is set by invalidateAll and cleared by executeBindings, and no views are
 * updated in between.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.fr.R;
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView;

public final class F1ScoreboardBinding extends TeaserBaseBinding
{

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.sport_scoreboard_f1_match_status_label_text, 1);
        viewIds.put(R.id.sport_scoreboard_f1_header_text, 2);
        viewIds.put(R.id.sport_scoreboard_f1_location_flag_image, 3);
        viewIds.put(R.id.sport_scoreboard_f1_location_text, 4);
        viewIds.put(R.id.sport_scoreboard_f1_separator_view, 5);
        viewIds.put(R.id.sport_scoreboard_f1_racers_layout, 6);
    }
    public long dirtyFlags;

    public F1ScoreboardBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(dataBindingComponent, root, 7, null, viewIds));
    }

    private F1ScoreboardBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Slots come from viewIds, not from argument order: header is slot 2, flag 3, location 4,
        // label 1, racers 6 and separator 5, which matches the base constructor's parameter order.
        super(dataBindingComponent, root, (TextView) bindings[2], (ImageView) bindings[3], (TextView) bindings[4],
                (TeaserLabelView) bindings[1], (LinearLayout) bindings[6], (View) bindings[5]);
        // The -1 is overwritten at once by invalidateAll below, which leaves 1, so
        // hasPendingBindings reports true until the first executeBindings.
        dirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }


}
