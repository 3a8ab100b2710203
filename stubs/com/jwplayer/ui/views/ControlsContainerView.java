// Stand-in for com.jwplayer.ui.views.ControlsContainerView: TODO-DESC
package com.jwplayer.ui.views;

public class ControlsContainerView extends android.widget.FrameLayout {
    public ControlsContainerView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
