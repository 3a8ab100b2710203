/*
 * Drives the ad overlay of the player controls by turning ad-break, ad-time, ad-meta, controls and
 * fullscreen events into LiveData values that the overlay binds to: labels, countdown text, skip
 * state, position and duration. attach loads the localized default strings, reads VAST
 * customizations from the PlayerConfig and registers every listener. detach removes the same
 * listeners and release drops the dispatchers, so calls must go attach, detach, release. Text
 * templates may use "xx" or "%d" for a number, and these are rewritten to "%1$d" so String.format
 * can insert seconds.
 */
package app.player.settings2;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import ch.blick.news.fr.R;

import com.jwplayer.pub.api.configuration.PlayerConfig;

import app.adclient.AdBreak2;
import app.ads.AdSettings;
import cast2.ContextHolder;
import app.event2.AdBreakEvent;
import app.event2.ClickEvent;
import app.event2.ControlBarEvent;
import app.event2.DurationEvent;
import app.event2.ItemIndexEvent;
import app.event2.LevelsEvent;
import app.event2.PauseStateEvent;
import app.event2.SourceEvent;
import app.player.api.AdReporter;
import player.controls.PlayerLifecycleHelper;
import player.controls.PlayerLifecycleHelper.VisibilityListener;
import player.events.AdEventDispatcher;
import player.events.ControlsDispatcher;
import app.player.dispatch.EventDispatcher;
import app.player.dispatch.EventSource;
import player.events.FullscreenDispatcher;
import app.player.event.AdEvent;
import app.player.event.ControlsEvent;
import app.player.event.FullscreenEvent;
import app.player5.PlayerHost;
import app.tracking.AnalyticsTracker;

import callbacks2.AdBreakEndListener;
import callbacks2.AdBreakListener;
import callbacks2.AdBreakStartListener;
import callbacks2.AdClientListener;
import callbacks2.AdStateListener;
import callbacks2.ItemIndexListener;
import callbacks2.PauseListener;
import callbacks2.ReadyObserver;

public final class AdController extends ControlsPresenter implements AdBreakStartListener, AdBreakListener, PauseListener, ItemIndexListener, AdClientListener, ReadyObserver, AdBreakEndListener, AdStateListener, VisibilityListener {
    /**
     * Prefix placed before the remaining-time text in formatRemainingTime. It starts as the
     * default ad string, and onAdClientChanged replaces it with a pod label, or with an empty
     * string when the pod holds one ad.
     */
    public final MutableLiveData<String> adLabel;
    /**
     * attach stores the configured skip offset here, or -1 when none is set. onItemIndexChanged
     * overwrites it with the event's index, and onAdTimeUpdate reads it as the second at which
     * skipping unlocks.
     */
    public final MutableLiveData<Integer> currentAdIndex;
    /**
     * remainingTimeText, loadingText, skipMessage and skipText are default texts loaded from
     * resources in attach. They stay null until attach runs.
     */
    public String remainingTimeText;
    public String loadingText;
    public String skipMessage;
    /**
     * Format template with a "%1$d" slot for the seconds left before skipping; onAdTimeUpdate
     * fills it in on each time update.
     */
    public final MutableLiveData<String> skipMessageText;
    public String skipText;
    /**
     * Starts as the skip template; during the countdown onAdTimeUpdate replaces it with the
     * formatted skip message.
     */
    public final MutableLiveData<String> skipTextValue;
    public final MutableLiveData<Double> durationSeconds;
    public final MutableLiveData<Double> positionSeconds;
    public final MutableLiveData<Boolean> skipEnabled;
    /**
     * Millisecond copies of position and duration, written by onAdTimeUpdate as absolute truncated
     * integers.
     */
    public final MutableLiveData<Double> durationMs;
    public final MutableLiveData<Double> positionMs;
    /**
     * True once floor(position) reaches the skip offset, or whenever the offset is negative.
     */
    public final MutableLiveData<Boolean> countdownDone;
    /**
     * Starts true; onShowControls sets it false and onHideControls sets it back to true.
     */
    public final MutableLiveData<Boolean> isPlaying;
    public final MutableLiveData<String> remainingTimeValue;
    public final MutableLiveData<String> loadingValue;
    public final MutableLiveData<String> remainingTimeSummary;
    public final MutableLiveData<String> adTitle;
    public final MutableLiveData<Boolean> adReady;
    public final MutableLiveData<Boolean> controlsShown;
    /**
     * Set true by onAdPlay and false by onPauseState, together with the adFinished flag.
     */
    public final MutableLiveData<Boolean> adEnded;
    public final MutableLiveData<String> remainingText;
    public final ContextHolder appContext;
    public String skipTextTemplate;
    public String adCountFormat;
    public AdSettings adSettings;
    public AdEventDispatcher adEvents;
    public boolean controlsVisible2;
    public ControlsDispatcher controlEvents;
    public PlayerLifecycleHelper adHandler;
    public EventSource<FullscreenEvent> fullscreenEvents;
    public boolean adFinished;
    /**
     * True only when the advertising config is AdvertisingWithVastCustomizations. It gates both
     * setActive and the template reads in attach.
     */
    public boolean hasAdConfig;
    public final AnalyticsTracker analyticsTracker;
    public final AdReporter adReporter;
    /**
     * remainingTemplate, podTemplate and skipMessageTemplate are raw templates from the config.
     * They stay null when attach found no customizations, and then the default texts are used.
     */
    public String remainingTemplate;
    public String podTemplate;
    public String skipMessageTemplate;
    /**
     * setActive reads session.player.config.adControlsEnabled through this reference.
     */
    public final PlayerHost adConfigSource;

    /**
     * controlsDispatcher goes to the superclass, while attach and detach register CONTROLS on
     * controlsDispatcher2. Every LiveData gets a non-null start value except adReady.
     */
    public AdController(ContextHolder contextHolder, ControlsDispatcher controlsDispatcher, AdEventDispatcher adEventDispatcher, FullscreenDispatcher fullscreenDispatcher, ControlsDispatcher controlsDispatcher2, AnalyticsTracker analyticsTracker, AdReporter adReporter, PlayerHost playerHost, PlayerLifecycleHelper playerLifecycleHelper) {
        super(controlsDispatcher);
        this.adConfigSource = playerHost;
        this.adHandler = playerLifecycleHelper;
        this.adReady = new MutableLiveData<>();
        this.adTitle = new MutableLiveData<>("");
        // Requires contextHolder.context to already hold a Context at construction, because the
        // default label is resolved here.
        this.adLabel = new MutableLiveData<>(((Context) contextHolder.context).getString(R.string.jwplayer_advertising_ad_default));
        this.remainingText = new MutableLiveData<>("");
        this.remainingTimeValue = new MutableLiveData<>("");
        Double valueOf = Double.valueOf(0.0d);
        this.durationSeconds = new MutableLiveData<>(valueOf);
        this.positionSeconds = new MutableLiveData<>(valueOf);
        this.skipEnabled = new MutableLiveData<>(Boolean.FALSE);
        this.controlsShown = new MutableLiveData<>(Boolean.FALSE);
        this.adEnded = new MutableLiveData<>(Boolean.FALSE);
        this.currentAdIndex = new MutableLiveData<>(Integer.valueOf(0));
        this.skipMessageText = new MutableLiveData<>("");
        this.skipTextValue = new MutableLiveData<>("");
        this.loadingValue = new MutableLiveData<>("");
        this.isPlaying = new MutableLiveData<>(Boolean.TRUE);
        this.countdownDone = new MutableLiveData<>(Boolean.FALSE);
        this.remainingTimeSummary = new MutableLiveData<>("");
        this.positionMs = new MutableLiveData<>(valueOf);
        this.durationMs = new MutableLiveData<>(valueOf);
        this.appContext = contextHolder;
        this.adEvents = adEventDispatcher;
        this.fullscreenEvents = fullscreenDispatcher;
        this.controlEvents = controlsDispatcher2;
        this.analyticsTracker = analyticsTracker;
        this.adReporter = adReporter;
    }

    @Override
    public final void onAdBreakStart(ClickEvent clickEvent) {
        setActive(Boolean.TRUE);
        this.controlsShown.setValue(Boolean.valueOf(this.controlsVisible2));
        this.skipEnabled.setValue(Boolean.FALSE);
        this.loadingValue.setValue(this.loadingText);
    }

    @Override
    public final void onAdPlay(SourceEvent sourceEvent) {
        this.adFinished = true;
        this.adEnded.setValue(Boolean.TRUE);
        this.adHandler.scheduleHide();
    }

    @Override
    public final void onControlBarVisibilityChanged(ControlBarEvent controlBarEvent) {
        this.adReady.setValue(Boolean.valueOf(controlBarEvent.visible));
    }

    @Override
    public final void attach(PlayerConfig playerConfig) {
        super.attach(playerConfig);
        this.adCountFormat = ((Context) this.appContext.context).getString(R.string.jwplayer_advertising_ad_x_of_y);
        this.remainingTimeText = ((Context) this.appContext.context).getString(R.string.jwplayer_advertising_remaining_time);
        this.loadingText = ((Context) this.appContext.context).getString(R.string.jwplayer_advertising_loading_ad);
        ((Context) this.appContext.context).getString(R.string.jwplayer_advertising_ad_default);
        this.skipMessage = ((Context) this.appContext.context).getString(R.string.jwplayer_advertising_skip_message);
        this.skipText = ((Context) this.appContext.context).getString(R.string.jwplayer_advertising_skip_text);
        boolean isEmpty = TextUtils.isEmpty("");
        // remainingText is seeded here before the advertising config is read; the block below may
        // overwrite it.
        MutableLiveData<String> target = this.remainingText;
        String replaceAll;
        if (isEmpty) {
            replaceAll = this.remainingTimeText;
        } else {
            // The regex turns a whole-word "xx" (any case) or "%d" into "%1$d". For example, "Ad
            // ends in xx s" becomes "Ad ends in %1$d s", which String.format with 12 renders as
            // "Ad ends in 12 s".
            replaceAll = "".replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d");
        }
        target.setValue(replaceAll);
        com.jwplayer.pub.api.configuration.ads.AdvertisingConfig advertising = playerConfig.getAdvertisingConfig();
        // A null config or any other config type leaves hasAdConfig false, and the templates keep
        // their previous values.
        this.hasAdConfig = advertising instanceof com.jwplayer.pub.api.configuration.ads.AdvertisingWithVastCustomizations;
        if (this.hasAdConfig) {
            com.jwplayer.pub.api.configuration.ads.AdvertisingWithVastCustomizations adsConfig = (com.jwplayer.pub.api.configuration.ads.AdvertisingWithVastCustomizations) advertising;
            String replaceAll2;
            this.remainingTemplate = adsConfig.getAdMessage();
            MutableLiveData<String> target2 = this.remainingText;
            // TextUtils.isEmpty treats both null and "" as empty, so a missing message falls back
            // to the resource default.
            if (TextUtils.isEmpty(this.remainingTemplate)) {
                replaceAll2 = this.remainingTimeText;
            } else {
                replaceAll2 = this.remainingTemplate.replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d");
            }
            target2.setValue(replaceAll2);
            this.skipMessageTemplate = adsConfig.getSkipMessage();
            isEmpty = TextUtils.isEmpty(this.skipMessageTemplate);
            target = this.skipMessageText;
            String replaceAll3;
            if (isEmpty) {
                replaceAll3 = this.skipMessage;
            } else {
                replaceAll3 = this.skipMessageTemplate.replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d");
            }
            target.setValue(replaceAll3);
            this.skipTextTemplate = adsConfig.getSkipText();
            isEmpty = TextUtils.isEmpty(this.skipTextTemplate);
            target = this.skipTextValue;
            String replaceAll4;
            if (isEmpty) {
                replaceAll4 = this.skipText;
            } else {
                replaceAll4 = this.skipTextTemplate.replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d");
            }
            target.setValue(replaceAll4);
            // Stored raw because onAdClientChanged replaces literal pod tokens in it instead of
            // applying the regex.
            this.podTemplate = adsConfig.getAdPodMessage();
            Integer num = adsConfig.getSkipOffset();
            // A missing offset becomes -1. onAdTimeUpdate then keeps skipEnabled false, because it
            // requires an offset of zero or more.
            this.currentAdIndex.setValue(num != null ? num.intValue() : -1);
            this.positionSeconds.setValue(Double.valueOf(0.0d));
        }
        // The same seven ad events, plus CONTROLS and FULLSCREEN, are removed in detach; the two
        // lists must stay in step.
        this.adEvents.addListener(AdEvent.AD_IMPRESSION, this);
        this.adEvents.addListener(AdEvent.AD_BREAK_START, this);
        this.adEvents.addListener(AdEvent.AD_BREAK_END, this);
        this.adEvents.addListener(AdEvent.AD_PLAY, this);
        this.adEvents.addListener(AdEvent.AD_PAUSE, this);
        this.adEvents.addListener(AdEvent.AD_TIME, this);
        this.adEvents.addListener(AdEvent.AD_META, this);
        this.controlEvents.addListener(ControlsEvent.CONTROLS, this);
        ((EventDispatcher) this.fullscreenEvents).addListener(FullscreenEvent.FULLSCREEN, this);
        this.adHandler.listeners.add(this);
    }

    @Override
    public final void onPauseState(PauseStateEvent pauseStateEvent) {
        // Clears both ended flags and cancels any pending hide runnable that scheduleHide left on
        // adHandler's handler.
        this.adFinished = false;
        this.adEnded.setValue(Boolean.FALSE);
        PlayerLifecycleHelper playerLifecycleHelper = this.adHandler;
        if (playerLifecycleHelper.pendingHide != null) {
            playerLifecycleHelper.handler.removeCallbacks(playerLifecycleHelper.pendingHide);
        }
    }

    @Override
    public final void detach() {
        super.detach();
        this.adEvents.removeListener(AdEvent.AD_IMPRESSION, this);
        this.adEvents.removeListener(AdEvent.AD_BREAK_START, this);
        this.adEvents.removeListener(AdEvent.AD_BREAK_END, this);
        this.adEvents.removeListener(AdEvent.AD_PLAY, this);
        this.adEvents.removeListener(AdEvent.AD_PAUSE, this);
        this.adEvents.removeListener(AdEvent.AD_TIME, this);
        this.adEvents.removeListener(AdEvent.AD_META, this);
        this.controlEvents.removeListener(ControlsEvent.CONTROLS, this);
        ((EventDispatcher) this.fullscreenEvents).removeListener(FullscreenEvent.FULLSCREEN, this);
        this.adHandler.listeners.remove(this);
    }

    @Override
    public final void release() {
        super.release();
        this.adEvents = null;
        this.controlEvents = null;
        this.fullscreenEvents = null;
        this.adHandler = null;
    }

    @Override
    public final void setActive(Boolean bool) {
        boolean z;
        if (!bool.booleanValue() || !this.adConfigSource.session.player.config.adControlsEnabled || !this.hasAdConfig) {
            z = false;
        } else {
            z = true;
        }
        super.setActive(Boolean.valueOf(z));
    }

    /**
     * Stores the raw position and duration in seconds and returns the remaining-time text. z
     * selects whether the adLabel prefix is added.
     */
    public final String formatRemainingTime(double d, double d2, boolean z) {
        // Rounds to whole seconds. For example, position 7.4 and duration 30 give round(22.6) =
        // 23.
        int round = (int) Math.round(d2 - d);
        this.positionSeconds.setValue(Double.valueOf(d));
        this.durationSeconds.setValue(Double.valueOf(d2));
        if (z) {
            // The label and template are joined with no separator, so any spacing must come from
            // the strings themselves.
            return String.format((String) this.adLabel.getValue() + ((String) this.remainingText.getValue()), new Object[]{Integer.valueOf(round)});
        }
        return String.format((String) this.remainingText.getValue(), new Object[]{Integer.valueOf(round)});
    }

    @Override
    public final void onItemIndexChanged(ItemIndexEvent itemIndexEvent) {
        int i = itemIndexEvent.index;
        boolean isEmpty = TextUtils.isEmpty(this.remainingTemplate);
        MutableLiveData<String> target = this.remainingText;
        String replaceAll;
        if (isEmpty) {
            replaceAll = this.remainingTimeText;
        } else {
            replaceAll = this.remainingTemplate.replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d");
        }
        target.setValue(replaceAll);
        isEmpty = TextUtils.isEmpty(this.skipMessageTemplate);
        target = this.skipMessageText;
        String replaceAll2;
        if (isEmpty) {
            replaceAll2 = this.skipMessage;
        } else {
            replaceAll2 = this.skipMessageTemplate.replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d");
        }
        target.setValue(replaceAll2);
        isEmpty = TextUtils.isEmpty(this.skipTextTemplate);
        target = this.skipTextValue;
        String replaceAll3;
        if (isEmpty) {
            replaceAll3 = this.skipText;
        } else {
            replaceAll3 = this.skipTextTemplate.replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d");
        }
        target.setValue(replaceAll3);
        this.currentAdIndex.setValue(Integer.valueOf(i));
    }

    @Override
    public final void onShowControls() {
        this.isPlaying.setValue(Boolean.FALSE);
    }

    @Override
    public final void onHideControls() {
        this.isPlaying.setValue(Boolean.TRUE);
    }

    @Override
    public final void onAdBreakEnd(AdBreakEvent adBreakEvent) {
        setActive(Boolean.FALSE);
        this.controlsShown.setValue(Boolean.valueOf(this.controlsVisible2));
        this.positionMs.setValue(Double.valueOf(0.0d));
        this.adHandler.scheduleHide();
        // For VAST clients the hide that was just scheduled is cancelled again; other clients get
        // scheduleHide called a second time.
        if (adBreakEvent.client == AdBreak2.VAST) {
            PlayerLifecycleHelper playerLifecycleHelper = this.adHandler;
            if (playerLifecycleHelper.pendingHide != null) {
                playerLifecycleHelper.handler.removeCallbacks(playerLifecycleHelper.pendingHide);
            }
        } else {
            this.adHandler.scheduleHide();
        }
    }

    @Override
    public final void onAdTimeUpdate(DurationEvent durationEvent) {
        int intValue;
        int intValue2;
        boolean z = true;
        double d = durationEvent.position;
        double d2 = durationEvent.duration;
        this.remainingTimeValue.setValue(formatRemainingTime(d, d2, true));
        this.remainingTimeSummary.setValue(formatRemainingTime(d, d2, false));
        Double valueOf = Double.valueOf(d * 1000.0d);
        Double valueOf2 = Double.valueOf(d2 * 1000.0d);
        // intValue truncates toward zero and abs folds negative values, so for example -3.7 s
        // becomes 3700 ms.
        int positionMillis = Math.abs(valueOf.intValue());
        this.durationMs.setValue(Double.valueOf((double) Math.abs(valueOf2.intValue())));
        this.positionMs.setValue(Double.valueOf((double) positionMillis));
        intValue = ((Integer) this.currentAdIndex.getValue()).intValue();
        intValue2 = (int) Math.floor(d);
        // Skipping is offered only when the offset is non-negative and shorter than the ad's
        // duration.
        this.skipEnabled.setValue(Boolean.valueOf(intValue < d2 && intValue >= 0));
        int i = intValue - intValue2;
        MutableLiveData<Boolean> target = this.countdownDone;
        if (i > 0) {
            z = false;
        }
        target.setValue(Boolean.valueOf(z));
        // While the countdown runs, skipMessageText must hold a "%1$d" slot, otherwise the number
        // is dropped.
        this.skipTextValue.setValue(z ? this.skipText : String.format((String) this.skipMessageText.getValue(), new Object[]{Integer.valueOf(i)}));
    }

    @Override
    public final void onAdClientChanged(LevelsEvent levelsEvent) {
        String format;
        this.adTitle.setValue(levelsEvent.title);
        MutableLiveData<String> target = this.adLabel;
        format = "";
        String str = this.podTemplate;
        int i = levelsEvent.podCount;
        if (i > 1) {
            int i2 = levelsEvent.podIndex;
            if (str == null || str.equals(format)) {
                // With no pod template, the resource format receives podIndex and podCount in that
                // order.
                format = String.format(this.adCountFormat, new Object[]{Integer.valueOf(i2), Integer.valueOf(i)});
            } else {
                // Literal token replacement; for example "Ad __AD_POD_CURRENT__/__AD_POD_LENGTH__"
                // with index 2 and count 3 becomes "Ad 2/3".
                format = str.replace("__AD_POD_CURRENT__", Integer.toString(i2)).replace("__AD_POD_LENGTH__", Integer.toString(i));
            }
        }
        target.setValue(format);
    }
}
