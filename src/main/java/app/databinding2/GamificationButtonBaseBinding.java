/*
 * Base binding for the gamification button's card, icon, image button and text, stored once as
 * final fields by the subclass constructor. It declares no variables and no inflate method, so it
 * only gives typed access to those views.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

public abstract class GamificationButtonBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final AppCompatImageView gamificationButtonIcon;
    @NonNull
    public final AppCompatImageButton gamificationButtonImageButton;
    @NonNull
    public final AppCompatTextView gamificationButtonText;

    public GamificationButtonBaseBinding(Object _bindingComponent, View _root,
        MaterialCardView cardView, AppCompatImageView gamificationButtonIcon,
        AppCompatImageButton gamificationButtonImageButton, AppCompatTextView gamificationButtonText) {
        // Zero observed local fields; no data reaches these views through this binding.
        super(_bindingComponent, _root, 0);
        this.cardView = cardView;
        this.gamificationButtonIcon = gamificationButtonIcon;
        this.gamificationButtonImageButton = gamificationButtonImageButton;
        this.gamificationButtonText = gamificationButtonText;
    }
}
