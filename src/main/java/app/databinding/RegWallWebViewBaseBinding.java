/*
 * Abstract binding holding the web view, its loading container and the registration-wall dialog
 * view of one layout as final fields, all assigned once in the constructor. It has no inflate
 * method of its own, so creation goes through a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import ch.blick.news.blickUiComponents.regwallcontentblockerdialogview.RegWallContentBlockerDialogView;
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;

public abstract class RegWallWebViewBaseBinding extends androidx.databinding.ViewDataBinding
{

    public static final int DEFAULT_VIEW_INDEX = 0;
    public final CmpAwareWebView webView;
    public final FrameLayout loadingContainer;
    public final RegWallContentBlockerDialogView regWallDialog;

    public RegWallWebViewBaseBinding(Object obj, View root, CmpAwareWebView webView, FrameLayout loadingContainer, RegWallContentBlockerDialogView regWallDialog) {
        super(obj, root, 0);
        this.webView = webView;
        this.loadingContainer = loadingContainer;
        this.regWallDialog = regWallDialog;
    }
}
