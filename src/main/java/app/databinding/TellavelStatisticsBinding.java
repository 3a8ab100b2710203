/*
 * Concrete binding for the statistics player layout. The mapper fills a three-slot array, and the
 * root frame, web view and progress indicator go to the base class. The binding registers itself
 * on the root before requesting a rebind. With no variables, a rebind only clears the dirty flag
 * that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import ch.blick.news.fr.R;

public final class TellavelStatisticsBinding extends PlayerStatisticsBaseBinding
{

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.sport_tellavel_statistics_player_web_view, 1);
        viewIds.put(R.id.sport_tellavel_statistics_player_progress_bar, 2);
    }
    public long dirtyFlags;

    public TellavelStatisticsBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(dataBindingComponent, root, 3, null, viewIds));
    }

    private TellavelStatisticsBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Slots follow viewIds, with the web view in 1 and the progress bar in 2. The base
        // therefore receives bindings[0], bindings[2], bindings[1] to match its container,
        // progress bar, web view order.
        super(dataBindingComponent, root, (FrameLayout) bindings[0], (LoadingIndicatorView) bindings[2], (WebView) bindings[1]);
        dirtyFlags = -1L;
        container.setTag(null);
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
