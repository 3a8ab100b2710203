// Stand-in for com.jwplayer.ui.views.CenterControlsView: TODO-DESC
package com.jwplayer.ui.views;

public class CenterControlsView extends android.widget.FrameLayout {
    public CenterControlsView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
