// Stand-in for com.jwplayer.ui.views.QualitySubmenuView: TODO-DESC
package com.jwplayer.ui.views;

public class QualitySubmenuView extends android.widget.FrameLayout {
    public QualitySubmenuView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
