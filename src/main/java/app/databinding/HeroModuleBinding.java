package app.databinding;

import android.view.View;

import e1.c_2;
import e1.e_2;

/**
 * Binding for the hero module, exposing its root layout and button.
 */
public final class HeroModuleBinding extends ButtonBindingBase {
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the button has a mapped id; the root fills slot 0.
        sViewsWithIds.put(ch.blick.news.fr.R.id.hero_module_button_cta, 1);
    }

    // View Targets
    public final android.widget.FrameLayout rootLayout;
    /**
     * All bits dirty until g() resets them to one.
     */
    public long dirtyFlags = -1;

    public HeroModuleBinding(c_2 bindingComponent, View root) {
        // Two slots: root and the button.
        this(bindingComponent, root, e_2.i(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private HeroModuleBinding(c_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (com.google.android.material.button.MaterialButton) bindings[1]);

        // The root is kept as a field, unlike bindings that only clear its tag.
        this.rootLayout = (android.widget.FrameLayout)bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(ch.blick.news.fr.R.id.dataBinding, this);
        g();
    }

    @Override
    public final void b() {
        // Resets flags under the lock used by e() and g().
        synchronized(this) {
                dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean e() {
        // Returns true while any flag is pending.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void g() {
        // Marks dirty, then k() asks for a rebind.
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        k();
    }

}
