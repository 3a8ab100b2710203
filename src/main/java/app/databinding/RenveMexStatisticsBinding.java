/*
 * Binding for a statistics layout with a loading indicator and a web view inside a root
 * FrameLayout. The public constructor maps a three-slot array: slot 0 is the root, and the id
 * table places the progress view at 1 and the web view at 2. The private constructor hands those
 * two to RenveMexStatisticsBindingBase, keeps the root in its own final field, untags it, links
 * the root view to this binding and queues a rebind. Without variables, executeBindings only
 * zeroes dirtyFlags.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import ch.blick.news.fr.R;
import androidx.databinding.DataBindingComponent;

public final class RenveMexStatisticsBinding extends RenveMexStatisticsBindingBase {
    public long dirtyFlags = -1;
    /**
     * Held here rather than in the base, so code that holds the binding as the base type cannot
     * reach the root frame.
     */
    public final FrameLayout rootLayout;

    public RenveMexStatisticsBinding(DataBindingComponent component, View rootView) {
        this(component, rootView, mapBindings(component, rootView, 3, null, sViewsWithIds));
    }

    private RenveMexStatisticsBinding(DataBindingComponent component, View rootView, Object[] bindings) {
        super(component, rootView, (LoadingIndicatorView) bindings[1], (WebView) bindings[2]);
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sport_tellavel_statistics_progress_bar, 1);
        sViewsWithIds.put(R.id.sport_tellavel_statistics_web_view, 2);
    }

    /**
     * Inflates sport_tellavel_statistics into the parent (or only against it) and returns its binding.
     */
    public static RenveMexStatisticsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.sport_tellavel_statistics, root, attachToRoot, null);
    }
}
