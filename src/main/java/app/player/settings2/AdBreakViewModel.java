/*
 * Presenter for the ad-break overlay. On attach it reads the ad config from the player config,
 * publishes whether one exists through adAvailable, and activates the overlay only when it does.
 * It then subscribes to ad-break start and end events. Start re-activates the overlay when a
 * config is present, end deactivates it, and show proceeds only when the config is present and
 * marked visible. The lifecycle order is attach, detach, release: detach removes the two listeners
 * that attach added, and release drops the dispatcher reference, so detach must run before
 * release.
 */
package app.player.settings2;

import app.event2.AdBreakEvent;
import app.event2.ClickEvent;
import app.player.event.AdEvent;
import callbacks2.AdBreakListener;
import callbacks2.AdBreakStartListener;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import player.controls.PlayerLifecycleHelper;
import player.events.AdEventDispatcher;
import player.events.ControlsDispatcher;
import app.player5.PlaybackState;
import player.config.LogoConfig;
import player.layout.ViewContainer;

public final class AdBreakViewModel extends OverlayPresenter implements AdBreakStartListener, AdBreakListener {
    public AdEventDispatcher adEvents;
    public final androidx.lifecycle.MutableLiveData<Boolean> adAvailable;
    /**
     * Null when the player config carries none. The null check on this field decides activation in
     * attach and onAdBreakStart, and gates show.
     */
    public LogoConfig adConfig;

    public AdBreakViewModel(
            ViewContainer adBreakElement,
            PlayerLifecycleHelper playerLifecycleHelper,
            PlayerLifecycleHelper adBreakLifecycleHelper,
            ControlsDispatcher controlsDispatcher,
            AdEventDispatcher adEvents, PlaybackState playbackState){
        super(controlsDispatcher, adBreakLifecycleHelper, adBreakElement, playerLifecycleHelper, playbackState);
        this.adEvents = adEvents;
        this.adAvailable = new androidx.lifecycle.MutableLiveData<>(Boolean.FALSE);
    }

    @Override
    public final void onAdBreakEnd(ClickEvent event) {
        setActive(false);
    }


    /**
     * establish connection to relevant event dispatchers
     */
    @Override
    public final void attach(PlayerConfig config) {
        super.attach(config);
        adConfig = config.r;
        adAvailable.setValue(adConfig != null);
        setActive(adConfig != null);
        adEvents.addListener(AdEvent.AD_BREAK_START, this);
        adEvents.addListener(AdEvent.AD_BREAK_END, this);
    }

    /**
     * disconnect from event dispatchers
     */
    @Override
    public final void detach() {
        super.detach();
        adEvents.removeListener(AdEvent.AD_BREAK_START, this);
        adEvents.removeListener(AdEvent.AD_BREAK_END, this);
    }

    @Override
    public final void release() {
        super.release();
        adEvents=null;
    }

    @Override
    public final void show() {
        if (adConfig != null && adConfig.visible) {
            super.show();
        }
    }

    @Override
    public final void onAdBreakStart(AdBreakEvent event) {
        setActive(adConfig != null);
    }
}
