/*
 * Holds seventeen player-event dispatchers in final public fields, one per dispatcher type, all
 * set once by the constructor. Nothing can be reassigned afterwards, so replacing any dispatcher
 * means building a new HandlerSet. Readers fetch a dispatcher by field, e.g. the TimeBus through
 * timeHandler.
 */
package events.parse;

import player.events.AdEventDispatcher;
import player.events.AdsLoaderSource;
import player.events.AudioTrackDispatcher;
import player.events.BufferDispatcher;
import player.events.CastDispatcher;
import player.events.CaptionDispatcher;
import player.events.ControlsDispatcher;
import player.events.FullscreenDispatcher;
import player.events.MediaSourceDispatcher;
import player.events.MetadataDispatcher;
import player.events.OpenCloseDispatcher;
import player.events.PlaybackDispatcher;
import player.events.PlaylistDispatcher;
import player.events.QualityDispatcher;
import player.events.SetupDispatcher;
import player.events.TimeBus;
import player.events.VerificationDispatcher;

public final class HandlerSet {
    public final AdEventDispatcher adBreakHandler;
    /**
     * Holds the PlaylistDispatcher, the second constructor argument.
     */
    public final PlaylistDispatcher adEventHandler;
    public final PlaybackDispatcher adStateHandler;
    public final AudioTrackDispatcher bufferHandler;
    public final BufferDispatcher captionsHandler;
    /**
     * Holds the CaptionDispatcher; captionsHandler above holds the BufferDispatcher.
     */
    public final CaptionDispatcher castHandler;
    public final ControlsDispatcher controlsHandler;
    public final MetadataDispatcher displayHandler;
    public final QualityDispatcher errorHandler;
    public final MediaSourceDispatcher trackHandler;
    public final OpenCloseDispatcher playbackHandler;
    public final TimeBus timeHandler;
    /**
     * Holds the AdsLoaderSource, the one member typed as a source rather than a dispatcher or bus.
     */
    public final AdsLoaderSource viewableHandler;
    public final VerificationDispatcher verificationHandler;
    public final SetupDispatcher volumeHandler;
    public final FullscreenDispatcher webHandler;
    public final CastDispatcher auxHandler;

    /**
     * Stores each argument unchanged in the field at the same position, without null checks, so a
     * null argument leaves that field null. Each parameter has its own declared type, so passing
     * two dispatchers in the wrong order is caught by the compiler unless one type is assignable
     * to the other.
     */
    public HandlerSet(AdEventDispatcher adBreakHandler, PlaylistDispatcher adEventHandler, PlaybackDispatcher adStateHandler, AudioTrackDispatcher bufferHandler, BufferDispatcher captionsHandler, CaptionDispatcher castHandler, ControlsDispatcher controlsHandler, MetadataDispatcher displayHandler, QualityDispatcher errorHandler, MediaSourceDispatcher trackHandler, OpenCloseDispatcher playbackHandler, TimeBus timeHandler, AdsLoaderSource viewableHandler, VerificationDispatcher verificationHandler, SetupDispatcher volumeHandler, FullscreenDispatcher webHandler, CastDispatcher auxHandler) {
        this.adBreakHandler = adBreakHandler;
        this.adEventHandler = adEventHandler;
        this.adStateHandler = adStateHandler;
        this.bufferHandler = bufferHandler;
        this.captionsHandler = captionsHandler;
        this.castHandler = castHandler;
        this.controlsHandler = controlsHandler;
        this.displayHandler = displayHandler;
        this.errorHandler = errorHandler;
        this.trackHandler = trackHandler;
        this.playbackHandler = playbackHandler;
        this.timeHandler = timeHandler;
        this.viewableHandler = viewableHandler;
        this.verificationHandler = verificationHandler;
        this.volumeHandler = volumeHandler;
        this.webHandler = webHandler;
        this.auxHandler = auxHandler;
    }
}
