// Stand-in for com.jwplayer.ui.views.AccessibilityDisabledTextView: TODO-DESC
package com.jwplayer.ui.views;

public class AccessibilityDisabledTextView extends android.widget.FrameLayout {
    public AccessibilityDisabledTextView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
