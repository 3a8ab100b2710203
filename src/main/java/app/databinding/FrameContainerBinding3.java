package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import e1.e_2;

/**
 * Holds one frame layout used as a container.
 */
public abstract class FrameContainerBinding3 extends e_2 {

    public static final int layoutId = 0;

    // View Targets
    public final android.widget.FrameLayout container;

    

    /**
     * The container is stored as passed; layoutId is always 0.
     */
    public FrameContainerBinding3(Object bindingComponent, View root, FrameLayout container) {
        super(bindingComponent, root, layoutId);

        this.container = container;
    }
}
