package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import androidx.databinding.ViewDataBinding;

/**
 * The card action binding base class.
 */
public abstract class CardActionBindingBase extends ViewDataBinding {

    /**
     * Title label.
     */
    public final TextView titleLabel;

    /**
     * Subtitle label.
     */
    public final TextView subtitleLabel;

    /**
     * Detail label.
     */
    public final TextView detailLabel;

    /**
     * Action button.
     */
    public final AppCompatButton actionButton;

    /**
     * Constructor.
     *
     * @param bindingComponent Binding component.
     * @param root The root view.
     * @param titleLabel The title label view.
     * @param subtitleLabel The subtitle label view.
     * @param detailLabel The detail label view.
     * @param actionButton The action button.
     */
    public CardActionBindingBase(
        Object bindingComponent,
        View root,
        TextView titleLabel,
        TextView subtitleLabel,
        TextView detailLabel,
        AppCompatButton actionButton
    ) {
        // The trailing 0 is passed to the superclass as is.
        super(bindingComponent, root, 0);

        // The four views are stored as passed and never reassigned, so a null view stays null.
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.detailLabel = detailLabel;
        this.actionButton = actionButton;
    }

    /**
     * Version.
     */
    public static final int VERSION = 0;
}
