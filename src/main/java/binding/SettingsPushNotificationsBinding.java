/*
 * Holds direct references to the views of the push-notification settings screen: the root plus six
 * views found by id, seven in all. The public constructor has mapBindings walk the inflated tree
 * and fill a seven-slot array using the id table. The private constructor casts each slot into its
 * field, clears the root's tag, attaches itself to the root and schedules a first rebind. The
 * layout binds no expressions, so executeBindings only clears the dirty flags.
 */
package binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import ch.blick.news.fr.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the activity_settings_push_notifications layout. Slot 0 is the view tagged as the layout's root, the views
 * with ids follow in the order of the id table. No variables are bound, so its only state is
 * whether a rebind is pending.
 */
public class SettingsPushNotificationsBinding extends ViewDataBinding {
    /**
     * Maps a view id to its slot in the bindings array; mapBindings stores each view found with
     * that id at the given slot.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settings_push_notifications_toolbar, 1);
        sViewsWithIds.put(R.id.settings_push_notifications_go_to_system_settings_banner_linear_layout, 2);
        sViewsWithIds.put(R.id.settings_push_notifications_go_to_system_settings_banner_button, 3);
        sViewsWithIds.put(R.id.settings_push_notifications_em_24_button, 4);
        sViewsWithIds.put(R.id.settings_push_notifications_container, 5);
        sViewsWithIds.put(R.id.settings_push_notifications_loading_indicator, 6);
    }

    public final MaterialToolbar settingsPushNotificationsToolbar;
    public final LinearLayout settingsPushNotificationsGoToSystemSettingsBannerLinearLayout;
    public final MaterialButton settingsPushNotificationsGoToSystemSettingsBannerButton;
    public final MaterialButton settingsPushNotificationsEm24Button;
    public final FrameLayout settingsPushNotificationsContainer;
    public final LoadingIndicatorView settingsPushNotificationsLoadingIndicator;

    /**
     * Starts at -1, all bits set, so hasPendingBindings() reports pending work until
     * executeBindings() clears it.
     */
    public long mDirtyFlags = -1;

    public SettingsPushNotificationsBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the array size, one root slot plus six id slots; it must grow together with the id
        // table, or the higher slots fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private SettingsPushNotificationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields; nothing here is observed.
        super(bindingComponent, root, 0);
        // Each cast must match the view class in the layout, otherwise construction fails with a
        // ClassCastException.
        this.settingsPushNotificationsToolbar = (MaterialToolbar) bindings[1];
        this.settingsPushNotificationsGoToSystemSettingsBannerLinearLayout = (LinearLayout) bindings[2];
        this.settingsPushNotificationsGoToSystemSettingsBannerButton = (MaterialButton) bindings[3];
        this.settingsPushNotificationsEm24Button = (MaterialButton) bindings[4];
        this.settingsPushNotificationsContainer = (FrameLayout) bindings[5];
        this.settingsPushNotificationsLoadingIndicator = (LoadingIndicatorView) bindings[6];
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once before the
        // first frame.
        invalidateAll();
    }

    /**
     * Inflates activity_settings_push_notifications without a parent and returns its binding.
     */
    public static SettingsPushNotificationsBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater cannot resolve the root's layout parameters against a
        // container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings_push_notifications, null, false, null);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag in use, since no variables exist.
            mDirtyFlags = 0x1L;
        }
        // Called after leaving the lock, so the scheduling happens without holding this object's
        // monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True both at the initial -1 and after invalidateAll sets 1, and false only after
            // executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to evaluate, so clearing the flags finishes the rebind.
            mDirtyFlags = 0;
        }
    }
}
