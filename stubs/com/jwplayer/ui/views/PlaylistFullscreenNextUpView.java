// Stand-in for com.jwplayer.ui.views.PlaylistFullscreenNextUpView: TODO-DESC
package com.jwplayer.ui.views;

public class PlaylistFullscreenNextUpView extends android.widget.FrameLayout {
    public PlaylistFullscreenNextUpView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
