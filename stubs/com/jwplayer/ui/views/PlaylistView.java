// Stand-in for com.jwplayer.ui.views.PlaylistView: TODO-DESC
package com.jwplayer.ui.views;

public class PlaylistView extends android.widget.FrameLayout {
    public PlaylistView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
