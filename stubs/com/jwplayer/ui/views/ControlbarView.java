// Stand-in for com.jwplayer.ui.views.ControlbarView: TODO-DESC
package com.jwplayer.ui.views;

public class ControlbarView extends android.widget.FrameLayout {
    public ControlbarView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
