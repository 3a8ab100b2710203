// Stand-in for com.jwplayer.ui.views.AudiotracksSubmenuView: TODO-DESC
package com.jwplayer.ui.views;

public class AudiotracksSubmenuView extends android.widget.FrameLayout {
    public AudiotracksSubmenuView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
