// Stand-in for com.jwplayer.ui.views.ChaptersView: TODO-DESC
package com.jwplayer.ui.views;

public class ChaptersView extends android.widget.FrameLayout {
    public ChaptersView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
