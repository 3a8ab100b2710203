package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.blick.news.fr.R;

/**
 * Binding of the teaser_mega_title_view layout, the title block of a mega teaser: a merge layout,
 * so its text container (catchword, label, title, subtitle) and the line beside it go straight into
 * the title view that inflates it.
 */
public final class TeaserMegaTitleViewBinding {
    public final ViewGroup root;
    public final LinearLayout teaserMegaTitleViewTextSubContainer;
    public final View teaserMegaTitleViewTextLine;
    public final TextView teaserMegaTitleViewCatchwordTxt;
    public final TextView teaserMegaTitleViewLabelTxt;
    public final TextView teaserMegaTitleViewTitleTxt;
    public final TextView teaserMegaTitleViewSubtitleTxt;

    private TeaserMegaTitleViewBinding(ViewGroup root) {
        this.root = root;
        this.teaserMegaTitleViewTextSubContainer = root.findViewById(R.id.teaser_mega_title_view_text_sub_container);
        this.teaserMegaTitleViewTextLine = root.findViewById(R.id.teaser_mega_title_view_text_line);
        this.teaserMegaTitleViewCatchwordTxt = root.findViewById(R.id.teaser_mega_title_view_catchword_txt);
        this.teaserMegaTitleViewLabelTxt = root.findViewById(R.id.teaser_mega_title_view_label_txt);
        this.teaserMegaTitleViewTitleTxt = root.findViewById(R.id.teaser_mega_title_view_title_txt);
        this.teaserMegaTitleViewSubtitleTxt = root.findViewById(R.id.teaser_mega_title_view_subtitle_txt);
    }

    /** A merge layout has no root of its own: it can only be inflated into (attached to) a parent. */
    public static TeaserMegaTitleViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        if (parent == null || !attachToParent) {
            throw new IllegalArgumentException("teaser_mega_title_view is a merge layout: it needs a parent to attach to");
        }
        inflater.inflate(R.layout.teaser_mega_title_view, parent);
        return new TeaserMegaTitleViewBinding(parent);
    }
}
