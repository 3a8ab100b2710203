// Stand-in for com.jwplayer.pub.api.events.listeners.VideoPlayerEvents (JW Player SDK 4): the listeners of playback events, one interface per event.
package com.jwplayer.pub.api.events.listeners;

import com.jwplayer.pub.api.events.BufferEvent;
import com.jwplayer.pub.api.events.CaptionTextEvent;
import com.jwplayer.pub.api.events.CastEvent;
import com.jwplayer.pub.api.events.CompleteEvent;
import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.FirstFrameEvent;
import com.jwplayer.pub.api.events.MetaEvent;
import com.jwplayer.pub.api.events.MuteEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.ReadyEvent;
import com.jwplayer.pub.api.events.SeekEvent;
import com.jwplayer.pub.api.events.SeekedEvent;
import com.jwplayer.pub.api.events.SetupErrorEvent;
import com.jwplayer.pub.api.events.TimeEvent;

public interface VideoPlayerEvents {
    interface OnBufferListener extends EventListener {
        void onBuffer(BufferEvent event);
    }

    interface OnCaptionTextListener extends EventListener {
        void onCaptionText(CaptionTextEvent event);
    }

    interface OnCastListener extends EventListener {
        void onCast(CastEvent event);
    }

    interface OnCompleteListener extends EventListener {
        void onComplete(CompleteEvent event);
    }

    interface OnErrorListener extends EventListener {
        void onError(ErrorEvent event);
    }

    interface OnFirstFrameListener extends EventListener {
        void onFirstFrame(FirstFrameEvent event);
    }

    interface OnMetaListener extends EventListener {
        void onMeta(MetaEvent event);
    }

    interface OnMuteListener extends EventListener {
        void onMute(MuteEvent event);
    }

    interface OnPauseListener extends EventListener {
        void onPause(PauseEvent event);
    }

    interface OnPlayListener extends EventListener {
        void onPlay(PlayEvent event);
    }

    interface OnReadyListener extends EventListener {
        void onReady(ReadyEvent event);
    }

    interface OnSeekListener extends EventListener {
        void onSeek(SeekEvent event);
    }

    interface OnSeekedListener extends EventListener {
        void onSeeked(SeekedEvent event);
    }

    interface OnSetupErrorListener extends EventListener {
        void onSetupError(SetupErrorEvent event);
    }

    interface OnTimeListener extends EventListener {
        void onTime(TimeEvent event);
    }
}
