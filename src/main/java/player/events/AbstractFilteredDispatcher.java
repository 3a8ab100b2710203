/*
 * Forwards posted events to a subclass while dropping most of them during an IMA DAI ad break. The
 * constructor subscribes this object to PLAYLIST_ITEM on the playlist dispatcher and to
 * AD_BREAK_START and AD_BREAK_END on the ad dispatcher. Those callbacks set or clear the shared
 * isDai flag. Each time a posted event runs, handleEvent reads the flag and decides whether
 * dispatchEvent is called.
 */
package player.events;

import android.os.Handler;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import ads.AdSystem;
import eventtypes.AdEventType;
import eventtypes.EventType;
import eventtypes.PlaylistEventType;
import events.AdBreakEndEvent;
import events.AdBreakStartEvent;
import events.Event;
import app.event2.EventMarker;
import app.event2.PlaylistItemEvent;
import listeners.AdBreakEndListener;
import callbacks2.AdBreakStartListener;
import callbacks2.PlaylistItemListener;

public abstract class AbstractFilteredDispatcher<T extends Enum<T> & EventType> extends BaseEventDispatcher<T>
                implements AdBreakStartListener, AdBreakEndListener, PlaylistItemListener {

    /**
     * Event types that are still dispatched while an IMA DAI ad break is running.
     */
    public final List<T> eventTypes;

    /**
     * Becomes true only when a break starts whose ad system is IMA_DAI, and stays true until the
     * next ad break end or playlist item. A break from any other ad system leaves it false.
     */
    public boolean isDai;

    public AbstractFilteredDispatcher(Handler handler, PlaylistDispatcher playlistDispatcher,
                           AdEventDispatcher adDispatcher, T[] eventTypes) {
        super(handler);
        // The list is backed by the given array, so contains checks exactly the constants the
        // subclass passed.
        this.eventTypes = Arrays.asList(eventTypes);
        // addListener runs checkListener, so this class must implement each listener interface
        // these types require, or construction throws RuntimeException.
        playlistDispatcher.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        adDispatcher.addListener(AdEventType.AD_BREAK_START, this);
        adDispatcher.addListener(AdEventType.AD_BREAK_END, this);
    }

    public abstract void dispatchEvent(T eventType, Set<EventMarker> listeners, Event event);

    @Override
    public final void handleEvent(T eventType, Set<EventMarker> listeners, Event event) {
        boolean doesListenToType = eventTypes.contains(eventType);
        // The flag is read when the posted runnable runs, not when postEvent was called. For
        // example, with eventTypes {ERROR, WARNING} and a DAI break active, PLAY is dropped and
        // ERROR is delivered.
        if (!isDai || doesListenToType) {
            dispatchEvent(eventType, listeners, event);
        }
    }

    @Override
    public final void onAdBreakStart(AdBreakStartEvent adBreakStartEvent) {
        isDai = adBreakStartEvent.adSystem == AdSystem.IMA_DAI;
    }

    @Override
    public final void onAdBreakEnd(AdBreakEndEvent adBreakEndEvent) {
        isDai = false;
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent playlistItemEvent) {
        isDai = false;
    }
}
