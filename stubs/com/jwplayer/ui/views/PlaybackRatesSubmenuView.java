// Stand-in for com.jwplayer.ui.views.PlaybackRatesSubmenuView: TODO-DESC
package com.jwplayer.ui.views;

public class PlaybackRatesSubmenuView extends android.widget.FrameLayout {
    public PlaybackRatesSubmenuView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
