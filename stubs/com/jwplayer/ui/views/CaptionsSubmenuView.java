// Stand-in for com.jwplayer.ui.views.CaptionsSubmenuView: TODO-DESC
package com.jwplayer.ui.views;

public class CaptionsSubmenuView extends android.widget.FrameLayout {
    public CaptionsSubmenuView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
