package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

/**
 * Cancel and OK buttons shared by the abo shop dialog layouts. There are no variables.
 */
public abstract class AboShopButtonsBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final MaterialButton aboShopCancel;
    @NonNull
    public final MaterialButton aboShopOk;

    /**
     * The argument order is cancel, then OK.
     */
    public AboShopButtonsBaseBinding(Object _bindingComponent, View _root, MaterialButton aboShopCancel,
        MaterialButton aboShopOk) {
        super(_bindingComponent, _root, 0);
        this.aboShopCancel = aboShopCancel;
        this.aboShopOk = aboShopOk;
    }
}
