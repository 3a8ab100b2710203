// Stand-in for com.jwplayer.ui.views.SideSeekView: TODO-DESC
package com.jwplayer.ui.views;

public class SideSeekView extends android.widget.FrameLayout {
    public SideSeekView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
