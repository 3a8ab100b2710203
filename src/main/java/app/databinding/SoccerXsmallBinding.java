/*
 * Concrete binding for the sport_live_event_xsmall_soccer layout. Its ConstraintLayout root sits
 * at slot 0 and four mapped views sit at slots 1 to 4: home logo, away logo, score and score
 * explanation. The private constructor passes them to the parent in the parent's order (root,
 * explanation, score, away, home), so the slots go in as 0, 4, 3, 2, 1. The root is kept through
 * the parent's rootLayout field rather than a field of its own here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import ch.blick.news.fr.R;

/**
 * Combines details for a small soccer live event display
 */
public final class SoccerXsmallBinding extends AbstractSoccerXsmallBinding {

    public static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sport_live_event_xsmall_soccer_team_home_logo_image, 1);
        sViewsWithIds.put(R.id.sport_live_event_xsmall_soccer_team_away_logo_image, 2);
        sViewsWithIds.put(R.id.sport_live_event_xsmall_soccer_score_text, 3);
        sViewsWithIds.put(R.id.sport_live_event_xsmall_soccer_score_explanation_text, 4);
    }

    public long dirtyFlags = -1;

    public SoccerXsmallBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SoccerXsmallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both texts are TextViews and both logos are ImageViews. A change to the table's numbers
        // that is not mirrored here would swap them without any cast failure.
        super(bindingComponent, root,
                (ConstraintLayout) bindings[0],
                (TextView) bindings[4],
                (TextView) bindings[3],
                (ImageView) bindings[2],
                (ImageView) bindings[1]
        );
        // rootLayout is slot 0, the layout root itself, so this clears the root's tag before the
        // binding is stored on it.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expressions to evaluate, so a rebind only marks the binding clean.
            // hasPendingBindings then returns false until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }

  // Inflates sport_live_event_xsmall_soccer into the parent (or only against it) and returns its binding.
  public static SoccerXsmallBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.sport_live_event_xsmall_soccer, root, attachToRoot, null);
  }
}
