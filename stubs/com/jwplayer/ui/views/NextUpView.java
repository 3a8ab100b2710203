// Stand-in for com.jwplayer.ui.views.NextUpView: TODO-DESC
package com.jwplayer.ui.views;

public class NextUpView extends android.widget.FrameLayout {
    public NextUpView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
