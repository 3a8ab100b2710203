/*
 * One callback class serving several interfaces. target is cast to a different type in each
 * interface method, so it must match the interface the instance is handed to. kind is read only by
 * onMenuItemClick and run.
 */
package app.startup;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import actions2.Action;

import async.AsyncContinuation;
import async.AsyncResult;

import codec.CodecInfo;
import codec.CodecSelector;

import content.ContentItem;
import content.ContentStore;

import events.ListenerRegistry;

import java.io.IOException;
import java.util.regex.Pattern;

import menus.MenuScreen;

import playback.PlaybackState;
import playback.PlayerCore;
import playback.PlayerEvents;
import playback.TrackFormat;

import selection.Scheduler;

import settings.OptionsScreen;

import source.SourceHolder;

import ui.RefreshableScreen;

public final class TaskCallbacks implements Action, Toolbar.OnMenuItemClickListener, AsyncContinuation, Scheduler.Job, ListenerRegistry.Event, CodecSelector.ScoreProvider {
    public final Object target;
    public final int kind;

    public TaskCallbacks(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object then(AsyncResult asyncResult) throws IOException {
        Bundle bundle = (Bundle) asyncResult.getResult();
        // A missing result means the service could not answer.
        if (bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        String string = bundle.getString("registration_id");
        if (string == null) {
            // With no registration id, an unregistered value is returned in its place.
            string = bundle.getString("unregistered");
            if (string == null) {
                String error = bundle.getString("error");
                // "RST" becomes a distinct reset error; any other error text is thrown as the
                // message.
                if ("RST".equals(error)) {
                    throw new IOException("INSTANCE_ID_RESET");
                }
                if (error != null) {
                    throw new IOException(error);
                }
                // Neither a value nor an error: logged with a stack trace, then reported as
                // unavailable.
                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        }
        return string;
    }

    @Override
    public final Object execute() {
        ContentStore store = ((SourceHolder) this.target).store;
        String str = null;
        // No current entry gives a null item, so the result stays null.
        ContentItem item = store.getCurrentEntry() == null ? null : store.getCurrentEntry().getItem();
        // Each link in the chain is null-checked; any gap returns null rather than throwing.
        if (item != null && item.getMetadata() != null && item.getMetadata().getLink() != null) {
            str = item.getMetadata().getLink().toUri().toString();
        }
        return str;
    }

    @Override
    public final int getScore(Object obj) {
        TrackFormat format = (TrackFormat) this.target;
        CodecInfo codecInfo = (CodecInfo) obj;
        Pattern pattern = CodecSelector.codecPattern;
        try {
            // 1 when supported, 0 when not, and -1 when the capability query fails.
            return codecInfo.supports(format) ? 1 : 0;
        } catch (CodecSelector.QueryException unused) {
            return -1;
        }
    }

    @Override
    public final void invoke(Object obj) {
        PlaybackState playbackState = (PlaybackState) this.target;
        PlayerEvents.Listener listener = (PlayerEvents.Listener) obj;
        int i = PlayerCore.initFlag;
        // Forwards the stored play-when-ready flag and playback state to each listener.
        listener.onPlayerStateChanged(playbackState.playWhenReady, playbackState.playbackState);
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // kind 1 routes clicks to MenuScreen; any other value goes to OptionsScreen.
            case 1:
                return MenuScreen.onToolbarItemClick((MenuScreen) obj, menuItem);
            default:
                return OptionsScreen.onToolbarItemClick((OptionsScreen) obj, menuItem);
        }
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // kind 0 performs the WorkItem; any other value refreshes the screen.
            case 0:
                WorkItem.perform((WorkItem) obj);
                return;
            default:
                ((RefreshableScreen) obj).refresh();
                return;
        }
    }
}
