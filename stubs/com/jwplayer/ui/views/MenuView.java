// Stand-in for com.jwplayer.ui.views.MenuView: TODO-DESC
package com.jwplayer.ui.views;

public class MenuView extends android.widget.FrameLayout {
    public MenuView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
