// Stand-in for com.jwplayer.ui.views.VastAdsView: TODO-DESC
package com.jwplayer.ui.views;

public class VastAdsView extends android.widget.FrameLayout {
    public VastAdsView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
