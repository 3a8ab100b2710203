package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import ch.blick.news.fr.R;

/**
 * Binding of the search_login_overlay_view layout, the search's login overlay: a merge layout, so
 * its login button and "more about" text go straight into the overlay view that inflates it.
 */
public final class SearchLoginOverlayViewBinding {
    public final ViewGroup root;
    public final Button searchLoginOverlayLoginButton;
    public final TextView searchLoginOverlayMoreAboutTextView;

    private SearchLoginOverlayViewBinding(ViewGroup root) {
        this.root = root;
        this.searchLoginOverlayLoginButton = root.findViewById(R.id.search_login_overlay_login_button);
        this.searchLoginOverlayMoreAboutTextView = root.findViewById(R.id.search_login_overlay_more_about_text_view);
    }

    /** A merge layout has no root of its own: it can only be inflated into (attached to) a parent. */
    public static SearchLoginOverlayViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        if (parent == null || !attachToParent) {
            throw new IllegalArgumentException("search_login_overlay_view is a merge layout: it needs a parent to attach to");
        }
        inflater.inflate(R.layout.search_login_overlay_view, parent);
        return new SearchLoginOverlayViewBinding(parent);
    }
}
