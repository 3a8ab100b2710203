/*
 * Binds the sport_live_event_xsmall_hockey layout by finding the root ConstraintLayout, two logo
 * images and two text views by id and handing them to the parent binding. No variables are bound,
 * so executeBindings sets nothing on the views and the binding only keeps a pending-rebind flag.
 * Construction maps the views, clears the root's tag, tags the root with this binding and requests
 * a first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.fr.R;

public final class DaltaTixEventXsmallHockeyBinding extends TeaserSubtitleBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 stays for the root, so these ids
     * take slots 1 to 4.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.sport_live_event_xsmall_hockey_team_home_logo_image, 1);
        viewIdMap.put(R.id.sport_live_event_xsmall_hockey_team_away_logo_image, 2);
        viewIdMap.put(R.id.sport_live_event_xsmall_hockey_score_text, 3);
        viewIdMap.put(R.id.sport_live_event_xsmall_hockey_score_explanation_text, 4);
    }

    public long dirtyFlags = -1;

    public DaltaTixEventXsmallHockeyBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Five slots: one for the root plus the four mapped ids; a larger index in viewIdMap would
        // need this count raised with it.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private DaltaTixEventXsmallHockeyBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Casts are positional, so the map and this call must change together: the score text sits
        // at slot 3 and is passed as the third view argument.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[3], (ImageView) bindings[2], (ImageView) bindings[1]);
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Marks the binding dirty under the lock, then calls requestRebind() outside it.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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

  // Inflates sport_live_event_xsmall_hockey into the parent (or only against it) and returns its binding.
  public static DaltaTixEventXsmallHockeyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.sport_live_event_xsmall_hockey, root, attachToRoot, null);
  }
}
