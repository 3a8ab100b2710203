// Stand-in for com.jwplayer.ui.views.CueMarkerSeekbar: TODO-DESC
package com.jwplayer.ui.views;

public class CueMarkerSeekbar extends android.widget.FrameLayout {
    public CueMarkerSeekbar(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
