// Stand-in for com.jwplayer.ui.views.ErrorView: TODO-DESC
package com.jwplayer.ui.views;

public class ErrorView extends android.widget.FrameLayout {
    public ErrorView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
