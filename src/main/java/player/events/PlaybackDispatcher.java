/*
 * Delivers playback events such as buffering, play, pause, idle, completion, first frame,
 * warnings, errors and rate changes to their listener sets. It extends AbstractFilteredDispatcher,
 * so every posted event first passes the DAI check in handleEvent. Only types in the allowed list
 * reach dispatchEvent while an IMA DAI break is running. The constructor also subscribes the
 * instance to the given playlist and ad dispatchers, which is how the flag is kept current.
 */
package player.events;

import android.os.Handler;

import java.util.Set;

import eventtypes.PlaybackEventType;
import app.player.event.BufferEvent;
import events.CompleteEvent;
import app.event2.ErrorEvent;
import events.Event;
import events.FirstFrameEvent;
import events.IdleEvent;
import app.event2.PauseEvent;
import app.event2.PlayEvent;
import events.PlaybackRateChangedEvent;
import events.WarningEvent;
import callbacks2.BufferListener;
import listeners.CompleteListener;
import listeners.ErrorListener;
import listeners.FirstFrameListener;
import listeners.IdleListener;
import listeners.PauseListener;
import callbacks2.PlayListener;
import listeners.PlaybackRateChangedListener;
import listeners.WarningListener;

public final class PlaybackDispatcher extends AbstractFilteredDispatcher {

    public PlaybackDispatcher(Handler handler, PlaylistDispatcher playlistDispatcher,
                              AdEventDispatcher adDispatcher) {
        // ERROR and WARNING are the only types delivered during an IMA DAI break. Every other
        // type, such as PLAY or COMPLETE, is dropped until the break ends or a new playlist item
        // arrives. Dropped events are not queued or replayed later.
        super(handler, playlistDispatcher, adDispatcher, new PlaybackEventType[]{PlaybackEventType.ERROR,
                PlaybackEventType.WARNING});
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void dispatchEvent(Enum eventType, Set listeners, Event event) {
        switch ((PlaybackEventType) eventType) {
            case BUFFER -> {
                var e = (BufferEvent) event;
                for (var l : ((Set<BufferListener>) listeners)) {
                    // Listeners get the BufferEvent itself. It is not delivered while a DAI break
                    // is active, because BUFFER is not in the allowed list.
                    l.onBuffer(e);
                }
                return;
            }
            case PLAY -> {
                var e = (PlayEvent) event;
                for (var l : ((Set<PlayListener>) listeners)) {
                    l.onPlay(e);
                }
                return;
            }
            case PAUSE -> {
                var e = (PauseEvent) event;
                for (var l : ((Set<PauseListener>) listeners)) {
                    l.onPause(e);
                }
                return;
            }
            case IDLE -> {
                var e = (IdleEvent) event;
                for (var l : ((Set<IdleListener>) listeners)) {
                    l.onIdle();
                }
                return;
            }
            case COMPLETE -> {
                var e = (CompleteEvent) event;
                for (var l : ((Set<CompleteListener>) listeners)) {
                    l.onComplete(e);
                }
                return;
            }
            case FIRST_FRAME -> {
                var e = (FirstFrameEvent) event;
                for (var l : ((Set<FirstFrameListener>) listeners)) {
                    l.onFirstFrame(e);
                }
                return;
            }
            case WARNING -> {
                var e = (WarningEvent) event;
                for (var l : ((Set<WarningListener>) listeners)) {
                    l.onWarning();
                }
                return;
            }
            // This branch can run during a DAI break, because ERROR is in the allowed list passed
            // to the constructor.
            case ERROR -> {
                var e = (ErrorEvent) event;
                for (var l : ((Set<ErrorListener>) listeners)) {
                    l.onError(e);
                }
                return;
            }
            case PLAYBACK_RATE_CHANGED -> {
                var e = (PlaybackRateChangedEvent) event;
                for (var l : ((Set<PlaybackRateChangedListener>) listeners)) {
                    l.onPlaybackRateChanged(e);
                }
                return;
            }
            // Any PlaybackEventType constant without a case above is ignored after passing the
            // filter.
            default -> {
            }
        }
    }
}
