/*
 * Gives typed access to the debug screen's views through Android data binding. The static id table
 * tells mapBindings which slot of a 19-entry array each view with an id goes into, and the private
 * constructor casts slots 1 to 18 into the public fields. Since no variables are bound, the
 * dirty-flag methods only track whether a rebind was requested: invalidateAll raises a flag,
 * hasPendingBindings reads it and executeBindings clears it without applying anything. All three
 * use the binding as their lock.
 */
package binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Binds the activity_debug layout. Slot 0 is the view tagged as the layout's root, the views with
 * ids follow in the order of the id table. No variables are bound, so its only state is
 * whether a rebind is pending.
 */
public class DebugBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array. Each slot must match the index cast in
     * the private constructor, or the cast throws.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.client_id, 2);
        sViewsWithIds.put(R.id.debug_copy_client_id_button, 3);
        sViewsWithIds.put(R.id.one_signal_user_id, 4);
        sViewsWithIds.put(R.id.debug_copy_one_signal_user_id_button, 5);
        sViewsWithIds.put(R.id.is_logging_enabled, 6);
        sViewsWithIds.put(R.id.debug_logs_logcat_recording_layout, 7);
        sViewsWithIds.put(R.id.record_logs, 8);
        sViewsWithIds.put(R.id.debug_logs_logcat_export_layout, 9);
        sViewsWithIds.put(R.id.debug_logs_logcat_export_btn, 10);
        sViewsWithIds.put(R.id.current_piano_environment, 11);
        sViewsWithIds.put(R.id.debug_change_piano_environment_button, 12);
        sViewsWithIds.put(R.id.lorrono_ad_debug_mode_switch, 13);
        sViewsWithIds.put(R.id.debug_lorrono_ad_reset_welcome_ad_btn, 14);
        sViewsWithIds.put(R.id.debug_subscription_google_play_services_text, 15);
        sViewsWithIds.put(R.id.google_play_services_switch, 16);
        sViewsWithIds.put(R.id.force_using_sku_details_feature_switch, 17);
        sViewsWithIds.put(R.id.dalvi_rix_view_switch, 18);
    }

    public final MaterialToolbar toolbar;
    public final TextView clientId;
    public final MaterialButton debugCopyClientIdButton;
    public final TextView oneSignalUserId;
    public final MaterialButton debugCopyOneSignalUserIdButton;
    public final TextView isLoggingEnabled;
    public final LinearLayout debugLogsLogcatRecordingLayout;
    public final SwitchMaterial recordLogs;
    public final LinearLayout debugLogsLogcatExportLayout;
    public final MaterialButton debugLogsLogcatExportBtn;
    public final TextView currentPianoEnvironment;
    public final MaterialButton debugChangePianoEnvironmentButton;
    public final SwitchMaterial lorronoAdDebugModeSwitch;
    public final MaterialButton debugLorronoAdResetWelcomeAdBtn;
    public final TextView debugSubscriptionGooglePlayServicesText;
    public final SwitchMaterial googlePlayServicesSwitch;
    public final SwitchMaterial forceUsingSkuDetailsFeatureSwitch;
    public final SwitchMaterial dalviRixViewSwitch;

    /**
     * Starts at -1, all bits set, so hasPendingBindings() reports pending work until
     * executeBindings() clears it.
     */
    public long mDirtyFlags = -1;

    public DebugBinding(DataBindingComponent bindingComponent, View root) {
        // 19 slots, that is the root in slot 0 plus 18 views with ids. The null means there are no
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private DebugBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; none are observed here.
        super(bindingComponent, root, 0);
        // Each cast throws ClassCastException if the layout declares a view of another type under
        // that id.
        this.toolbar = (MaterialToolbar) bindings[1];
        this.clientId = (TextView) bindings[2];
        this.debugCopyClientIdButton = (MaterialButton) bindings[3];
        this.oneSignalUserId = (TextView) bindings[4];
        this.debugCopyOneSignalUserIdButton = (MaterialButton) bindings[5];
        this.isLoggingEnabled = (TextView) bindings[6];
        this.debugLogsLogcatRecordingLayout = (LinearLayout) bindings[7];
        this.recordLogs = (SwitchMaterial) bindings[8];
        this.debugLogsLogcatExportLayout = (LinearLayout) bindings[9];
        this.debugLogsLogcatExportBtn = (MaterialButton) bindings[10];
        this.currentPianoEnvironment = (TextView) bindings[11];
        this.debugChangePianoEnvironmentButton = (MaterialButton) bindings[12];
        this.lorronoAdDebugModeSwitch = (SwitchMaterial) bindings[13];
        this.debugLorronoAdResetWelcomeAdBtn = (MaterialButton) bindings[14];
        this.debugSubscriptionGooglePlayServicesText = (TextView) bindings[15];
        this.googlePlayServicesSwitch = (SwitchMaterial) bindings[16];
        this.forceUsingSkuDetailsFeatureSwitch = (SwitchMaterial) bindings[17];
        this.dalviRixViewSwitch = (SwitchMaterial) bindings[18];
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so that it can later be looked up from the view.
        setRootTag(root);
        // Marks the new binding dirty and asks for the first, empty, binding pass.
        invalidateAll();
    }


    /**
     * Inflates activity_debug without a parent and returns its binding.
     */
    public static DebugBinding inflate(LayoutInflater inflater) {
        // Nothing is attached to a parent, so the caller adds binding.getRoot() where it is
        // needed. The last null uses the default binding component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_debug, null, false, null);
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because there are no variables whose changes need to be told
            // apart.
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so that a rebind run through requestRebind does not happen
        // while the lock is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock as the writes, since binding passes may run on another
            // thread than the one that invalidates.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole binding pass: there are no expressions to apply.
            mDirtyFlags = 0;
        }
    }
}
