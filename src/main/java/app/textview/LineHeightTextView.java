/*
 * Text view that applies a line height from Material text attributes when the theme's line-height
 * flag is on, which is the default. At construction it first looks for a line height set directly
 * on the view; only if none is found does it read the text appearance resource and apply that
 * appearance's line height. Later setTextAppearance calls repeat the appearance lookup, so a new
 * appearance can change the line height.
 */
package app.textview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ch.blick.news.fr.R;

public final class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(Context context, AttributeSet attributeSet) {
        // The context is wrapped with a Material theme overlay before the superclass sees it, and
        // getContext below returns that wrapped context.
        super(com.google.android.material.theme.overlay.MaterialThemeOverlay.wrap(context, attributeSet, android.R.attr.textViewStyle, 0), attributeSet, android.R.attr.textViewStyle);
        Context themedContext = getContext();
        if (com.google.android.material.resources.MaterialAttributes.resolveBoolean(themedContext, R.attr.textAppearanceLineHeightEnabled, true)) {
            Resources.Theme theme = themedContext.getTheme();
            int[] attrs = com.google.android.material.R.styleable.MaterialTextView;
            TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(attributeSet, attrs, android.R.attr.textViewStyle, 0);
            int[] lineHeightIndices = {1, 2};
            int lineHeight = -1;
            // Styleable index 1 is tried first and index 2 only if it gave a negative value, so
            // the first one present wins.
            for (int index = 0; index < 2 && lineHeight < 0; index++) {
                lineHeight = com.google.android.material.resources.MaterialResources.getDimensionPixelSize(themedContext, obtainStyledAttributes, lineHeightIndices[index], -1);
            }
            obtainStyledAttributes.recycle();
            // When the view sets a line height directly nothing more happens here; otherwise index
            // 0 supplies the text appearance resource to read.
            if (!(lineHeight != -1)) {
                TypedArray appearanceAttributes = theme.obtainStyledAttributes(attributeSet, attrs, android.R.attr.textViewStyle, 0);
                int resourceId = appearanceAttributes.getResourceId(0, -1);
                appearanceAttributes.recycle();
                if (resourceId != -1) {
                    applyLineHeight(resourceId, theme);
                }
            }
        }
    }

    public final void applyLineHeight(int resId, Resources.Theme theme) {
        TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(resId, com.google.android.material.R.styleable.MaterialTextAppearance);
        Context context = getContext();
        int[] lineHeightIndices = {1, 2};
        int lineHeight = -1;
        for (int index = 0; index < 2 && lineHeight < 0; index++) {
            lineHeight = com.google.android.material.resources.MaterialResources.getDimensionPixelSize(context, obtainStyledAttributes, lineHeightIndices[index], -1);
        }
        obtainStyledAttributes.recycle();
        // A missing value (-1) leaves the current line height untouched.
        if (lineHeight >= 0) {
            setLineHeight(lineHeight);
        }
    }

    @Override
    public final void setTextAppearance(Context context, int i) {
        super.setTextAppearance(context, i);
        if (com.google.android.material.resources.MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            applyLineHeight(i, context.getTheme());
        }
    }
}
