/*
 * Forwards each accepted value, together with the stored Function1, to one of twelve static
 * handlers picked by the kind given at construction. Kinds 0 to 10 each select a named handler.
 * Any other kind, negatives included, goes to VideoWidgetPresenter.acceptAndDelegate.
 */
package app.widgets.consumers;

import ch.blick.news.widgets.widgets.sport.pellalia.ui.PelriNiaView;
import ch.blick.news.widgets.widgets.video.preview.ui.VideoPreviewView;

import app.contracts.TeaserToiPresenter;
import app.contracts.TeaserToiViewHolder;

import app.functions.ActionConsumer;

import app.teaser.list.TeaserListItemViewHolder;

import app.webview.consent.ConsentWebViewWidget;

import app.video.zattoo.VideoWidgetPresenter;

import app.videoplaylist.VideoPlaylistViewHolder;

import app.videoplayer.ui.VideoPlayerView;

import kotlin.jvm.functions.Function1;

import scoreboard.link.RennoBexView;

import sport.table.standing.WelriTorStandingView;

import textbox2.TextBoxView;

public final class SwitchConsumer implements ActionConsumer {
    public final int kind;
    /**
     * The action is passed unchanged to whichever handler runs; this class never invokes it
     * itself.
     */
    public final Function1 action;

    public SwitchConsumer(int kind, Function1 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        Function1 action = this.action;
        // Example: new SwitchConsumer(7, f).accept(v) calls
        // VideoPlayerView.acceptActionErrorCallback(v, f), while kind 11 or -1 reaches the
        // default.
        switch (kind) {
            case 0 -> PelriNiaView.acceptTileError(value, action);
            case 1 -> RennoBexView.acceptFourth(value, action);
            case 2 -> WelriTorStandingView.subscribeNext(value, action);
            case 3 -> TeaserListItemViewHolder.dispatchCatchword(value, action);
            case 4 -> TeaserToiViewHolder.invokeConsumer(value, action);
            case 5 -> TeaserToiPresenter.acceptLogger(value, action);
            case 6 -> TextBoxView.acceptCallback(value, action);
            case 7 -> VideoPlayerView.acceptActionErrorCallback(value, action);
            case 8 -> VideoPlaylistViewHolder.acceptNext(value, action);
            case 9 -> VideoPreviewView.acceptSurfaceCallback(value, action);
            case 10 -> ConsentWebViewWidget.bindConsume(value, action);
            default -> VideoWidgetPresenter.acceptAndDelegate(value, action);
        }
    }
}
