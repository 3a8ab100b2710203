/*
 * Base binding for a teaser layout that exposes twelve views (image views, text views and plain
 * views) as public final fields, so callers reach them without a lookup by id. Being abstract, it
 * is only created through a subclass, which finds the views and passes them in. The constructor
 * stores each view once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ArticleTeaserBinding extends androidx.databinding.ViewDataBinding {
    public static final int STABLE = 0;
    public final ImageView badgeImage;
    public final TextView bottomText;
    public final TextView commentCountText;
    public final TextView dateText;
    public final View dividerView;
    public final TextView footerText;
    public final TextView metaText;
    public final View shareView;
    public final TextView sourceText;
    public final TextView subtitleText;
    public final ImageView thumbnailImage;
    public final TextView titleText;

    /**
     * The arguments come in a different order from the field declarations, with thumbnail and
     * title first. They are positional, so two swapped TextView arguments still compile but bind
     * each field to the wrong view.
     */
    public ArticleTeaserBinding(Object _bindingComponent, View _root, ImageView thumbnailImage, TextView titleText, TextView subtitleText, TextView bottomText, ImageView badgeImage, TextView dateText, TextView sourceText, View dividerView, TextView commentCountText, View shareView, TextView metaText, TextView footerText) {
        // Passing 0 as the local field count means this binding observes no fields that could
        // trigger a rebind.
        super(_bindingComponent, _root, 0);
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bottomText = bottomText;
        this.badgeImage = badgeImage;
        this.dateText = dateText;
        this.sourceText = sourceText;
        this.dividerView = dividerView;
        this.commentCountText = commentCountText;
        this.shareView = shareView;
        this.metaText = metaText;
        this.footerText = footerText;
    }
}
