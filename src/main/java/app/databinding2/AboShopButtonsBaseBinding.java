/*
 * Base binding that exposes the shop dialog's cancel and OK buttons as final fields and offers a
 * static inflate for that dialog layout. A concrete subclass finds the two button views and hands
 * them to the constructor, which only stores them.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

public abstract class AboShopButtonsBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final MaterialButton aboShopCancel;
    @NonNull
    public final MaterialButton aboShopOk;

    public AboShopButtonsBaseBinding(Object _bindingComponent, View _root, MaterialButton aboShopCancel,
        MaterialButton aboShopOk) {
        // The third argument is the library's count of observed local fields; zero means nothing
        // in this binding is watched for change notifications.
        super(_bindingComponent, _root, 0);
        this.aboShopCancel = aboShopCancel;
        this.aboShopOk = aboShopOk;
    }

    /**
     * Inflates dialog_abo_shop into the parent (or only against it) and returns its binding.
     */
    public static AboShopButtonsBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_abo_shop, root, attachToRoot, null);
    }
}
