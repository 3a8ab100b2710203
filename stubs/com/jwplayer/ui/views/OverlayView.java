// Stand-in for com.jwplayer.ui.views.OverlayView: TODO-DESC
package com.jwplayer.ui.views;

public class OverlayView extends android.widget.FrameLayout {
    public OverlayView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
