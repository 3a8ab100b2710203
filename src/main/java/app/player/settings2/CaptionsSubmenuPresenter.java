/*
 * Feeds the captions settings submenu: it listens for caption-list, caption-change and
 * playlist-item events and keeps the inherited items, selected and available LiveData in step. A
 * caption list is filtered to entries of kind CAPTIONS, and the submenu is offered only when more
 * than one entry remains. Changes of the current caption index select from that filtered list, and
 * a new playlist item clears everything until the next list arrives.
 */
package app.player.settings2;

import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.media.captions.Caption;

import java.util.ArrayList;
import java.util.List;

import callbacks2.CaptionsChangedListener;
import callbacks2.CaptionsListListener;
import callbacks2.ViewLifecycleListener;

import captions.CaptionsApi;

import core.UiGroup;

import dispatchers.CaptionsDispatcher;
import player.events.ControlsDispatcher;
import player.events.PlaylistDispatcher;

import events.CaptionsChangedEvent;
import events.CaptionsListEvent;
import app.event2.PlaylistItemEvent;

import eventtypes.CaptionsEventType;
import eventtypes.PlaylistEventType;

import media.CaptionKind;

import menu.MenuController;

public final class CaptionsSubmenuPresenter extends SubmenuPresenter<Caption> implements CaptionsChangedListener, CaptionsListListener, ViewLifecycleListener {
    public CaptionsDispatcher captionsDispatcher;
    public PlaylistDispatcher playlistDispatcher;
    public CaptionsApi captionsApi;

    public CaptionsSubmenuPresenter(CaptionsDispatcher captionsDispatcher, PlaylistDispatcher playlistDispatcher, ControlsDispatcher controlsDispatcher,
            MenuController menuController, CaptionsApi captionsApi) {
        super(controlsDispatcher, UiGroup.SETTINGS_CAPTIONS_SUBMENU, menuController);
        this.captionsDispatcher = captionsDispatcher;
        this.playlistDispatcher = playlistDispatcher;
        this.captionsApi = captionsApi;
    }

    @Override
    public final androidx.lifecycle.MutableLiveData getAvailability() {
        return available;
    }

    @Override
    public final void initialize(PlayerConfig config) {
        super.initialize(config);
        captionsDispatcher.addListener(CaptionsEventType.CAPTIONS_CHANGED, this);
        captionsDispatcher.addListener(CaptionsEventType.CAPTIONS_LIST, this);
        playlistDispatcher.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        // The submenu starts unavailable until onCaptionsList finds more than one entry.
        available.o(Boolean.FALSE);
    }

    @Override
    public final void unregister() {
        super.unregister();
        playlistDispatcher.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
        captionsDispatcher.removeListener(CaptionsEventType.CAPTIONS_CHANGED, this);
        captionsDispatcher.removeListener(CaptionsEventType.CAPTIONS_LIST, this);
        // Clearing items and selection means a later initialize starts with no stale captions.
        items.o(null);
        this.selected.o(null);
    }

    @Override
    public final void destroy() {
        super.destroy();
        playlistDispatcher = null;
        captionsDispatcher = null;
        captionsApi = null;
    }

    @Override
    public final void onCaptionsChanged(CaptionsChangedEvent event) {
        // The index counts into the filtered list stored in items; an index of -1 or one past the
        // end leaves the current selection unchanged.
        int index = event.currentIndex;
        androidx.lifecycle.LiveData items = this.items;
        List list = (List) items.getValue();
        if (list != null && index >= 0 && index < list.size()) {
            selected.o((Caption) ((List) items.getValue()).get(index));
        }
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent event) {
        // The new item's captions are unknown until its list event arrives, so all three values
        // are reset.
        items.o(null);
        selected.o(null);
        available.o(Boolean.FALSE);
    }

    @Override
    public final void onCaptionsList(CaptionsListEvent event) {
        ArrayList<Caption> list = new ArrayList<>();
        for (Caption caption : event.captions) {
            // Only entries whose a() equals CaptionKind.CAPTIONS are kept.
            if (caption.a() == CaptionKind.CAPTIONS) {
                list.add(caption);
            }
        }
        items.o(list);
        // At least two entries are needed: one entry gives FALSE, two give TRUE.
        available.o(list.size() > 1);
        int size = list.size();
        androidx.lifecycle.MutableLiveData<Caption> selected = this.selected;
        // With three kept entries and currentIndex 1, the second entry is selected; an empty list
        // or an index of -1 or 3 gives a null selection.
        if (size > 0) {
            int index = event.currentIndex;
            if (index >= 0 && index < list.size()) {
                selected.o(list.get(index));
                return;
            }
        }
        selected.o(null);
    }
}
