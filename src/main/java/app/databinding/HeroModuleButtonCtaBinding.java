/*
 * Abstract binding that exposes one MaterialButton, actionButton; since the class is abstract,
 * every instance is a subclass that supplies the button and the binding passes.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;

public abstract class HeroModuleButtonCtaBinding extends ViewDataBinding {
    // views
    public final MaterialButton actionButton;

    public HeroModuleButtonCtaBinding(Object _bindingComponent, View _root, MaterialButton actionButton) {
        // No observable fields are tracked.
        super(_bindingComponent, _root, 0
        );
        this.actionButton = actionButton;
    }

    /**
     * Inflates the hero_module_button_cta layout; the data-binding mapper makes the binding of its root.
     */
    public static HeroModuleButtonCtaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The null last argument means no DataBindingComponent is passed.
        return inflateInternal(inflater, R.layout.hero_module_button_cta, root, attachToRoot, null);
    }
}
