// Stand-in for com.jwplayer.ui.views.LogoView: TODO-DESC
package com.jwplayer.ui.views;

public class LogoView extends android.widget.FrameLayout {
    public LogoView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
