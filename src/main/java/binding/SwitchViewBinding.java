package binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Binds the view_switch layout. Slot 0 is the view tagged as the layout's root, the views with
 * ids follow in the order of the id table. No variables are bound, so its only state is
 * whether a rebind is pending.
 */
public class SwitchViewBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.switch_subtitle_text, 1);
        sViewsWithIds.put(R.id.switch_message_text, 2);
        sViewsWithIds.put(R.id.switch_toggle, 3);
    }

    public final TextView switchTitleText;
    public final TextView switchSubtitleText;
    public final TextView switchMessageText;
    public final SwitchMaterial switchToggle;

    /**
     * Starts at -1, all bits set, so hasPendingBindings() reports pending work until
     * executeBindings() clears it.
     */
    public long mDirtyFlags = -1;

    public SwitchViewBinding(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, null, sViewsWithIds));
    }

    private SwitchViewBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0);
        this.switchTitleText = (TextView) bindings[0];
        this.switchSubtitleText = (TextView) bindings[1];
        this.switchMessageText = (TextView) bindings[2];
        this.switchToggle = (SwitchMaterial) bindings[3];
        ((TextView) bindings[0]).setTag(null);
        setRootTag(roots);
        invalidateAll();
    }


    /**
     * Inflates view_switch into the parent (or only against it) and returns its binding.
     */
    public static SwitchViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_switch, root, attachToRoot, null);
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
