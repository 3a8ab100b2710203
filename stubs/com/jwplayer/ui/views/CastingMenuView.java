// Stand-in for com.jwplayer.ui.views.CastingMenuView: TODO-DESC
package com.jwplayer.ui.views;

public class CastingMenuView extends android.widget.FrameLayout {
    public CastingMenuView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
