package app.databinding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Single frame container. It has no variables and observes nothing.
 */
public abstract class ArticleContentStoryBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final FrameLayout mediaDialogFrameContainer;

    public ArticleContentStoryBinding(Object _bindingComponent, View _root,
        FrameLayout mediaDialogFrameContainer) {
        super(_bindingComponent, _root, 0);
        this.mediaDialogFrameContainer = mediaDialogFrameContainer;
    }

    /** The story view holder's name for the container above. */
    public FrameLayout getContainerFrameLayout() { return mediaDialogFrameContainer; }

    /**
     * Inflates article_content_story into the parent (or only against it) and returns its binding.
     */
    public static ArticleContentStoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.article_content_story, root, attachToRoot, null);
    }
}
