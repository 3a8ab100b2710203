/*
 * Connects the player's ad, volume, fullscreen and setup event buses to an OM SDK measurement
 * session for each ad. onSetup clears earlier state and reads the mute, autostart and OMID
 * settings. onAdLoaded builds the session, media events and ad events only when the ad carries
 * verification resources, OMID is enabled and the script has loaded. Otherwise it reports each
 * verification tracking URL to errorReporter. Later handlers publish progress, pause, click,
 * fullscreen and volume changes, and onAdComplete or onAdEnd close the session. A handler that
 * finds the tracker ready but the session not yet started queues itself in deferredActions, and
 * onAdLoaded replays the queue once the loaded event is published.
 */
package app.ads.omsdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iab.omid.library.jwplayer.adsession.Owner;
import com.iab.omid.library.jwplayer.b.j;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.api.configuration.PlayerConfig;

import deferred.DeferredActionQueue;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import adevents.AdClickEvent;
import adevents.AdCompleteEvent;
import adevents.AdEndEvent;
import adevents.AdLoadedEvent;
import adevents.AdPauseEvent;
import adevents.AdProgressEvent;
import adevents.ClearPlayerAction;
import adevents.FullscreenChangeEvent;
import adevents.MuteChangeEvent;
import adevents.DalviRixViewListBinding;

import adlisteners.AdClickListener;
import adlisteners.AdCompleteListener;
import adlisteners.AdEndListener;
import adlisteners.AdLoadedListener;
import adlisteners.AdPauseListener;
import adlisteners.AdPlayListener;
import adlisteners.AdProgressListener;
import adlisteners.FullscreenListener;
import adlisteners.MuteListener;
import adlisteners.VolumeListener;

import adtypes.AdFormat;
import adtypes.AdPosition;

import eventbus.EventBus;
import eventbus.FullscreenEventBus;
import eventbus.SetupEventBus;
import eventbus.VolumeEventBus;

import eventtypes.AdEventType;
import app.player.event.FullscreenEvent;
import app.player.event.SetupEvent;
import app.player.event.VolumeEvent;

import lifecycle.LifecycleEvent;
import lifecycle.LifecycleObserver;

import obstructions.ObstructionsProvider;

import scripts.ScriptLoader;

import setup.AdConfigEvent;
import setup.SetupListener;

import tracking.FriendlyObstruction;
import tracking.ObstructionSource;
import tracking.PlayerState;

import verification.VerificationResource;

/**
 * State comes in two lifetimes. Per-ad state (adSession, lastQuartile, adStarted, sessionStarted,
 * hasVerifications) is cleared by onAdComplete, onAdEnd and reset. Setup state (volume, muted,
 * autoPlay, adConfig, errorType, the queued actions) is cleared only by reset.
 */
public final class OmidAdTracker implements SetupListener, LifecycleObserver, AdClickListener, AdCompleteListener, AdLoadedListener, AdPauseListener, AdPlayListener, AdProgressListener, AdEndListener, FullscreenListener, MuteListener, VolumeListener {

    /**
     * Nullable because release sets it to null. While set, it is the root view handed to each new
     * session and scanned for player controls.
     */
    @Nullable
    public View adView;
    public Context context;
    public EventBus adEventBus;
    public VolumeEventBus volumeBus;
    public FullscreenEventBus fullscreenBus;
    public SetupEventBus setupBus;
    public CommentingRepository errorReporter;
    public com.jwplayer.pub.api.configuration.ads.OmidConfig adConfig;
    /**
     * Built once in the constructor and passed into every session context created in onAdLoaded.
     */
    public final j partner;
    /**
     * Loaded in the constructor and loaded again in onSetup if still null or empty. While null or
     * empty, isReady is false and reset sets errorType to 3.
     */
    public String omSdkScript;
    /**
     * Holds handler calls that arrive while isReady is true but sessionStarted is false.
     * onAdLoaded flushes it after the loaded event, and reset clears it.
     */
    @NonNull public final DeferredActionQueue deferredActions;
    /**
     * Cast to ObstructionsProvider in onAdLoaded to read its friendlyObstructions list.
     */
    public final ObstructionSource obstructions;
    /**
     * Created together in onAdLoaded. onAdComplete and onAdEnd null only adSession, while reset
     * nulls all three.
     */
    public com.iab.omid.library.jwplayer.b.m_2 adSession;
    public com.iab.omid.library.jwplayer.b.a.b_2 mediaEvents;
    public com.iab.omid.library.jwplayer.b.a_2 adEvents;
    /**
     * Highest quartile already published for the current ad. The forward-only check in
     * onAdProgress relies on the enum declaring UNKNOWN, START, FIRST, SECOND, THIRD in that
     * order.
     */
    public AdvertisingParser lastQuartile = AdvertisingParser.UNKNOWN;
    /**
     * Player volume scaled to 0..1. The start event throws IllegalArgumentException if it falls
     * outside that range.
     */
    public float volume = 1f;
    public boolean muted = false;
    /**
     * Set per ad in onAdLoaded. It is the first condition of isReady, so every handler stays idle
     * for an ad without verification resources.
     */
    public boolean hasVerifications = false;
    /**
     * Code sent with each verification tracking URL when no session is built: 1 normally, 3 when
     * the script failed to load.
     */
    public int errorType = 1;
    /**
     * Read from the autostart setting in onSetup and passed into the loaded-event parameters.
     */
    public boolean autoPlay = false;
    /**
     * Gates onFullscreenChanged, onVolumeChanged and onMuteChanged so they act only between a load
     * or progress event and the ad's end.
     */
    public boolean adStarted = false;
    /**
     * True only after the loaded event has been published. Until then, handlers that pass isReady
     * queue themselves instead of publishing.
     */
    public boolean sessionStarted = false;

    public OmidAdTracker(
            @NonNull View adView,
            String omidSdkVersion,
            Context context,
            @NonNull EventBus adEventBus,
            @NonNull VolumeEventBus volumeBus,
            @NonNull FullscreenEventBus fullscreenBus,
            @NonNull SetupEventBus setupBus,
            @NonNull CommentingRepository errorReporter,
            @NonNull LifecycleEventDispatcher lifecycleDispatcher,
            @NonNull DeferredActionQueue deferredActionQueue,
            @NonNull ObstructionsProvider obstructionProvider
    ) {
        this.adView = adView;
        this.context = context;

        this.adEventBus = adEventBus;
        this.obstructions = obstructionProvider;
        // One listener is used for all six ad event types. release unsubscribes the same pairs, so
        // the two lists must stay in step.
        adEventBus.subscribe(AdEventType.AD_PLAY, this);
        this.adEventBus.subscribe(AdEventType.AD_PAUSE, this);
        this.adEventBus.subscribe(AdEventType.AD_CLICK, this);
        this.adEventBus.subscribe(AdEventType.AD_IMPRESSION, this);
        this.adEventBus.subscribe(AdEventType.AD_TIME, this);
        this.adEventBus.subscribe(AdEventType.AD_COMPLETE, this);
        this.volumeBus = volumeBus;
        volumeBus.subscribe(VolumeEvent.VOLUME, this);
        this.volumeBus.subscribe(VolumeEvent.MUTE, this);
        this.fullscreenBus = fullscreenBus;
        fullscreenBus.subscribe(FullscreenEvent.FULLSCREEN, this);
        this.setupBus = setupBus;
        setupBus.subscribe(SetupEvent.SETUP, this);
        this.errorReporter = errorReporter;
        // Registers for ON_DESTROY. The bus subscriptions above are undone in release.
        lifecycleDispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
        this.deferredActions = deferredActionQueue;
        // A script load failure does not stop construction. The tracker is still built, with
        // errorType 3, and onSetup tries the load again.
        try {
            this.omSdkScript = ScriptLoader.load(this.context.getResources());
        } catch (Exception e) {
            e.printStackTrace();
            errorType = 3;
        }

        com.iab.omid.library.jwplayer.a_2.a(this.context);
        // String.valueOf keeps a null version from throwing; it turns into the text "null" after
        // the "android-" prefix.
        String partnerVersion = "android-".concat(String.valueOf(omidSdkVersion));
        if (TextUtils.isEmpty("Jwplayer")) {
            throw new IllegalArgumentException("Name is null or empty");
        }
        if (TextUtils.isEmpty(partnerVersion)) {
            throw new IllegalArgumentException("Version is null or empty");
        }
        this.partner = new j("Jwplayer", partnerVersion);
    }

    @Override
    public void onAdLoaded(@NonNull AdLoadedEvent event) {
        // Set before any readiness check, so the fullscreen, volume and mute handlers treat the ad
        // as started even when it is not tracked.
        adStarted = true;
        List<VerificationResource> verifications = event.verifications;
        hasVerifications = verifications != null && !verifications.isEmpty();
        // With no verifications, hasVerifications stays false, so isReady is false and every other
        // handler returns early until the next load.
        if (!hasVerifications) {
            return;
        }
        // Same test as isReady, minus hasVerifications, which was just set to true above.
        if (adConfig != null && adConfig.isOmidEnabled() && (omSdkScript != null && !omSdkScript.isEmpty())) {
            ArrayList<com.iab.omid.library.jwplayer.b.l_2> verificationScriptResources = new ArrayList<>();
            List<String> allowedVendors = adConfig.getAllowedVendors();
            URL verificationUrl;
            // Walks the list from the end, so the resources are added in reverse order:
            // verifications A, B, C become C, B, A.
            for (int currentIndex = verifications.size() - 1; currentIndex >= 0; currentIndex--) {
                VerificationResource verification = verifications.get(currentIndex);
                String vendorKey = verification.vendorKey;
                // A null or empty allowlist accepts every vendor. Otherwise an unlisted vendor is
                // left out, and each of its tracking URLs is reported with code 1.
                if (allowedVendors != null && !allowedVendors.isEmpty() && !allowedVendors.contains(vendorKey)) {
                    for (String errorUrl : verification.trackingUrls) {
                        errorReporter.report(1, errorUrl);
                    }
                } else {
                    // A malformed resourceUrl reports code 3 for that resource's tracking URLs and
                    // skips only that resource. The loop carries on with the rest.
                    try {
                        verificationUrl = new URL(verification.resourceUrl);
                    } catch (MalformedURLException exception) {
                        for (String errorUrl : verification.trackingUrls) {
                            errorReporter.report(3, errorUrl);
                        }
                        continue;
                    }
                    String verificationParameters = verification.verificationParameters;
                    // With no parameters, the resource is added without a vendor key. With
                    // parameters, the vendor key must be non-empty, or IllegalArgumentException
                    // leaves onAdLoaded with hasVerifications already true and no session built.
                    if (verificationParameters == null || verificationParameters.isEmpty()) {
                        verificationScriptResources.add(new com.iab.omid.library.jwplayer.b.l_2(null, verificationUrl, null));
                    } else {
                        if (TextUtils.isEmpty(vendorKey)) {
                            throw new IllegalArgumentException("VendorKey is null or empty");
                        }
                        if (TextUtils.isEmpty(verificationParameters)) {
                            throw new IllegalArgumentException("VerificationParameters is null or empty");
                        }
                        verificationScriptResources.add(new com.iab.omid.library.jwplayer.b.l_2(vendorKey, verificationUrl, verificationParameters));
                    }
                }
            }
            // The session settings are fixed here: video creative, viewable impression, native
            // owner. The checks below throw only if these constants are changed to values they
            // reject, such as an owner of NONE.
            com.iab.omid.library.jwplayer.b.f_2 creativeType = com.iab.omid.library.jwplayer.b.f_2.VIDEO;
            com.iab.omid.library.jwplayer.b.h_2 impressionType = com.iab.omid.library.jwplayer.b.h_2.VIEWABLE;
            Owner impressionOwner = Owner.NATIVE;
            if (creativeType == null) {
                throw new IllegalArgumentException("CreativeType is null");
            }
            if (impressionType == null) {
                throw new IllegalArgumentException("ImpressionType is null");
            }
            if (impressionOwner == null) {
                throw new IllegalArgumentException("Impression owner is null");
            }
            if (impressionOwner == Owner.NONE) {
                throw new IllegalArgumentException("Impression owner is none");
            }
            if (creativeType == com.iab.omid.library.jwplayer.b.f_2.DEFINED_BY_JAVASCRIPT) {
                throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
            }
            if (impressionType == com.iab.omid.library.jwplayer.b.h_2.DEFINED_BY_JAVASCRIPT) {
                throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
            }
            com.iab.omid.library.jwplayer.b.c_2 adSessionConfiguration = new com.iab.omid.library.jwplayer.b.c_2(creativeType, impressionType, impressionOwner, impressionOwner);
            String omSdkScript = this.omSdkScript;
            adConfig.getClass();
            j partner = this.partner;
            if (partner == null) {
                throw new IllegalArgumentException("Partner is null");
            }
            if (omSdkScript == null) {
                throw new IllegalArgumentException("OM SDK JS script content is null");
            }
            com.iab.omid.library.jwplayer.b.d_2 adSessionContext = new com.iab.omid.library.jwplayer.b.d_2(partner, null, omSdkScript, verificationScriptResources, null, null, com.iab.omid.library.jwplayer.b.e_2.NATIVE);
            // Session creation throws IllegalStateException if this activation check fails, so no
            // session fields are assigned in that case.
            if (!com.iab.omid.library.jwplayer.a_2.a()) {
                throw new IllegalStateException("Method called before OM SDK activation");
            }
            com.iab.omid.library.jwplayer.b.m_2 session = new com.iab.omid.library.jwplayer.b.m_2(adSessionConfiguration, adSessionContext);
            adSession = session;
            // Each session gets exactly one media-events object and one ad-events object, attached
            // before it starts and before it finishes. A second attach throws.
            if (impressionOwner != session.a.b) {
                throw new IllegalStateException("Cannot create MediaEvents for JavaScript AdSession");
            }
            if (session.e) {
                throw new IllegalStateException("AdSession is started");
            }
            if (session.f) {
                throw new IllegalStateException("AdSession is finished");
            }
            if (session.d.c != null) {
                throw new IllegalStateException("MediaEvents already exists for AdSession");
            }
            com.iab.omid.library.jwplayer.b.a.b_2 createdMediaEvents = new com.iab.omid.library.jwplayer.b.a.b_2(session);
            session.d.c = createdMediaEvents;
            mediaEvents = createdMediaEvents;
            com.iab.omid.library.jwplayer.b.m_2 eventsSession = adSession;
            if (eventsSession == null) {
                throw new IllegalArgumentException("AdSession is null");
            }
            if (eventsSession.d.b != null) {
                throw new IllegalStateException("AdEvents already exists for AdSession");
            }
            if (eventsSession.f) {
                throw new IllegalStateException("AdSession is finished");
            }
            com.iab.omid.library.jwplayer.b.a_2 createdAdEvents = new com.iab.omid.library.jwplayer.b.a_2(eventsSession);
            eventsSession.d.b = createdAdEvents;
            this.adEvents = createdAdEvents;
            // Views are handed over in this order: the root view, the declared friendly
            // obstructions, then every view under the root. All of this happens before
            // adSession.a() at the end of this block.
            adSession.a(this.adView);
            for (FriendlyObstruction obstruction : ((ObstructionsProvider) obstructions).friendlyObstructions) {
                com.iab.omid.library.jwplayer.b.g_2 purpose;
                // Purposes not matched by a case fall back to OTHER.
                switch (obstruction.purpose) {
                    case VIDEO_CONTROLS:
                        purpose = com.iab.omid.library.jwplayer.b.g_2.VIDEO_CONTROLS;
                        break;
                    case CLOSE_AD:
                        purpose = com.iab.omid.library.jwplayer.b.g_2.CLOSE_AD;
                        break;
                    case NOT_VISIBLE:
                        purpose = com.iab.omid.library.jwplayer.b.g_2.NOT_VISIBLE;
                        break;
                    case OTHER:
                        purpose = com.iab.omid.library.jwplayer.b.g_2.OTHER;
                        break;
                    default:
                        purpose = com.iab.omid.library.jwplayer.b.g_2.OTHER;
                        break;
                }
                adSession.a(obstruction.view, purpose, obstruction.description);
            }
            // Includes adView itself as well as all its descendants. Each one is passed with
            // VIDEO_CONTROLS and the description "Player Controls".
            List<View> controls = getViewsFromHierarchy(this.adView);
            for (View control : controls) {
                adSession.a(control, com.iab.omid.library.jwplayer.b.g_2.VIDEO_CONTROLS, "Player Controls");
            }
            adSession.a();
            AdPosition position = event.position;
            Integer duration = event.duration;
            com.iab.omid.library.jwplayer.b.a.e_2 loadParams;
            // For example, a duration of 15 gives parameters (true, 15.0f, autoPlay, position).
            // Without a duration they are (false, null, autoPlay, position). A position that
            // converts to null throws in either case.
            if (duration != null) {
                int durationValue = duration;
                boolean autoPlay = this.autoPlay;
                com.iab.omid.library.jwplayer.b.a.d_2 omidPosition = PositionConverter.toOmidPosition(position);
                float offset = durationValue;
                if (omidPosition == null) {
                    throw new IllegalArgumentException("Position is null");
                }
                loadParams = new com.iab.omid.library.jwplayer.b.a.e_2(true, offset, autoPlay, omidPosition);
            } else {
                boolean autoPlay = this.autoPlay;
                com.iab.omid.library.jwplayer.b.a.d_2 omidPosition = PositionConverter.toOmidPosition(position);
                if (omidPosition == null) {
                    throw new IllegalArgumentException("Position is null");
                }
                loadParams = new com.iab.omid.library.jwplayer.b.a.e_2(false, null, autoPlay, omidPosition);
            }
            com.iab.omid.library.jwplayer.b.a_2 events = this.adEvents;
            com.iab.omid.library.jwplayer.e.c_2.a(events.a);
            com.iab.omid.library.jwplayer.e.c_2.b(events.a);
            com.iab.omid.library.jwplayer.b.m_2 loadedSession = events.a;
            JSONObject properties = loadParams.a();
            // The flag is set right after publishing, so a second load on the same session throws
            // instead of publishing twice.
            if (loadedSession.i) {
                throw new IllegalStateException("Loaded event can only be sent once");
            }
            com.iab.omid.library.jwplayer.g.a_2 publisher = loadedSession.d;
            com.iab.omid.library.jwplayer.c.e_2.a().a(publisher.a.get(), "publishLoadedEvent", new Object[]{properties});
            loadedSession.i = true;
            // This is set before the flush, so the replayed handlers send their events instead of
            // adding themselves back to the queue.
            sessionStarted = true;
            // replay the events that arrived before the session was started
            this.deferredActions.flush();
        } else {
            // Reached when OMID is disabled, no config is set, or the script is missing. Every
            // tracking URL of every verification is reported with errorType.
            for (VerificationResource v : verifications) {
                for (String url : v.trackingUrls) {
                    errorReporter.report(errorType, url);
                }
            }
        }
    }

    @Override
    public void onAdProgress(@NonNull AdProgressEvent event) {
        // adStarted is set even when the tracker is not ready, matching onAdLoaded.
        adStarted = true;
        if (!isReady()) {
            return;
        }
        double duration = event.duration;
        // A zero duration returns before the division, so no quartile is computed and nothing is
        // sent.
        if (duration == 0.0) {
            return;
        }
        // For example, with duration 30: position 0 gives START, position 8 (0.267) gives FIRST,
        // and position 7.5 (exactly 0.25) also gives FIRST. The 1e-06 margin puts an exact
        // boundary into the higher quartile, and a negative position gives UNKNOWN.
        double progress = event.position / duration;
        AdvertisingParser quartile;
        if (0.0 - progress > 1e-06) {
            quartile = AdvertisingParser.UNKNOWN;
        } else if (0.25 - progress > 1e-06) {
            quartile = AdvertisingParser.START;
        } else if (0.5 - progress > 1e-06) {
            quartile = AdvertisingParser.FIRST;
        } else if (0.75 - progress > 1e-06) {
            quartile = AdvertisingParser.SECOND;
        } else {
            quartile = AdvertisingParser.THIRD;
        }
        // Only forward moves publish. Seeking back sends nothing. A jump from START to SECOND
        // sends "midpoint" alone, and first quartile is never sent for that ad. Deferral happens
        // only when a new quartile is reached.
        if (quartile != lastQuartile && quartile.ordinal() > lastQuartile.ordinal()) {
            if (!sessionStarted) {
                // The replayed call recomputes the quartile and compares it with lastQuartile as
                // it stands at replay time.
                Runnable deferredAction = () -> onAdProgress(event);
                deferredActions.actions.add(deferredAction);
                return;
            }
            switch (quartile) {
                case START: {
                    com.iab.omid.library.jwplayer.b.a_2 events = this.adEvents;
                    com.iab.omid.library.jwplayer.b.m_2 session = events.a;
                    if (session.f) {
                        throw new IllegalStateException("AdSession is finished");
                    }
                    com.iab.omid.library.jwplayer.e.c_2.b(session);
                    com.iab.omid.library.jwplayer.b.m_2 startingSession = events.a;
                    // Starts the session if it is not already running. A failure is swallowed, and
                    // then the impression block below is skipped.
                    if (!(startingSession.e && !startingSession.f)) {
                        try {
                            startingSession.a();
                        } catch (Exception ignored) {
                            // a session that cannot be started simply gets no impression below
                        }
                    }
                    com.iab.omid.library.jwplayer.b.m_2 impressionSession = events.a;
                    // The impression is sent at most once per session. The flag is set right after
                    // publishing, and a second attempt throws.
                    if (impressionSession.e && !impressionSession.f) {
                        if (impressionSession.h) {
                            throw new IllegalStateException("Impression event can only be sent once");
                        }
                        com.iab.omid.library.jwplayer.g.a_2 publisher = impressionSession.d;
                        com.iab.omid.library.jwplayer.c.e_2.a()
                                .a(publisher.a.get(), "publishImpressionEvent", new Object[0]);
                        impressionSession.h = true;
                    }
                    com.iab.omid.library.jwplayer.b.a.b_2 media = mediaEvents;
                    float mediaDuration = (float) duration;
                    float volume = this.volume;
                    // Because a zero duration already returned, this throws only for a negative
                    // duration. The volume range holds when onVolumeChanged received a value
                    // between 0 and 100.
                    if (mediaDuration <= 0.0F) {
                        throw new IllegalArgumentException("Invalid Media duration");
                    }
                    if (volume < 0.0F || volume > 1.0F) {
                        throw new IllegalArgumentException("Invalid Media volume");
                    }
                    com.iab.omid.library.jwplayer.e.c_2.a(media.a);
                    JSONObject data = new JSONObject();
                    // The start payload carries the ad duration, the player volume and a device
                    // volume value, under the keys "duration", "mediaPlayerVolume" and
                    // "deviceVolume".
                    com.iab.omid.library.jwplayer.e.b_2.a(data, "duration", Float.valueOf(mediaDuration));
                    com.iab.omid.library.jwplayer.e.b_2.a(data, "mediaPlayerVolume", Float.valueOf(volume));
                    com.iab.omid.library.jwplayer.e.b_2.a(data, "deviceVolume",
                            Float.valueOf(com.iab.omid.library.jwplayer.c.f_2.a().a));
                    com.iab.omid.library.jwplayer.g.a_2 publisher = media.a.d;
                    com.iab.omid.library.jwplayer.c.e_2.a().a(publisher.a.get(), "start", data);
                    break;
                }
                case FIRST: {
                    com.iab.omid.library.jwplayer.b.a.b_2 media = mediaEvents;
                    com.iab.omid.library.jwplayer.e.c_2.a(media.a);
                    com.iab.omid.library.jwplayer.g.a_2 publisher = media.a.d;
                    com.iab.omid.library.jwplayer.c.e_2.a().a(publisher.a.get(), "firstQuartile", (JSONObject) null);
                    break;
                }
                case SECOND: {
                    com.iab.omid.library.jwplayer.b.a.b_2 media = mediaEvents;
                    com.iab.omid.library.jwplayer.e.c_2.a(media.a);
                    com.iab.omid.library.jwplayer.g.a_2 publisher = media.a.d;
                    com.iab.omid.library.jwplayer.c.e_2.a().a(publisher.a.get(), "midpoint", (JSONObject) null);
                    break;
                }
                case THIRD: {
                    com.iab.omid.library.jwplayer.b.a.b_2 media = mediaEvents;
                    com.iab.omid.library.jwplayer.e.c_2.a(media.a);
                    com.iab.omid.library.jwplayer.g.a_2 publisher = media.a.d;
                    com.iab.omid.library.jwplayer.c.e_2.a().a(publisher.a.get(), "thirdQuartile", (JSONObject) null);
                    break;
                }
                default:
                    break;
            }
            // Updated only after publishing succeeds. If a publish throws, the same quartile is
            // tried again on the next progress event.
            lastQuartile = quartile;
        }
    }

    @Override
    public void onAdPlayStateChanged(@NonNull ClearPlayerAction event) {
        if (!isReady()) {
            return;
        }
        if (!sessionStarted) {
            Runnable deferredAction = () -> onAdPlayStateChanged(event);
            deferredActions.actions.add(deferredAction);
            return;
        }
        // Publishes "resume" only when the event's state is PAUSED. Any other state publishes
        // nothing.
        if (event.playerState == PlayerState.PAUSED) {
            com.iab.omid.library.jwplayer.b.a.b_2 media = mediaEvents;
            com.iab.omid.library.jwplayer.e.c_2.a(media.a);
            com.iab.omid.library.jwplayer.g.a_2 publisher = media.a.d;
            com.iab.omid.library.jwplayer.c.e_2.a().a(publisher.a.get(), "resume", (JSONObject) null);
        }
    }

    @Override
    public void onAdPause(@NonNull AdPauseEvent event) {
        if (!isReady()) {
            return;
        }
        if (!sessionStarted) {
            Runnable deferredAction = () -> onAdPause(event);
            deferredActions.actions.add(deferredAction);
            return;
        }
        // Every pause event publishes "pause". Nothing filters out repeats.
        com.iab.omid.library.jwplayer.b.a.b_2 media = mediaEvents;
        com.iab.omid.library.jwplayer.e.c_2.a(media.a);
        com.iab.omid.library.jwplayer.g.a_2 publisher = media.a.d;
        com.iab.omid.library.jwplayer.c.e_2.a().a(publisher.a.get(), "pause", (JSONObject) null);
    }

    @Override
    public void onAdClick(@NonNull AdClickEvent event) {
        if (!isReady()) {
            return;
        }
        if (!sessionStarted) {
            Runnable deferredAction = () -> onAdClick(event);
            deferredActions.actions.add(deferredAction);
            return;
        }
        com.iab.omid.library.jwplayer.b.a.b_2 media = mediaEvents;
        // The interaction type is always CLICK. It is sent under the key "interactionType" with
        // "adUserInteraction".
        com.iab.omid.library.jwplayer.b.a.a_2 interactionType = com.iab.omid.library.jwplayer.b.a.a_2.CLICK;
        if (interactionType == null) {
            throw new IllegalArgumentException("InteractionType is null");
        }
        com.iab.omid.library.jwplayer.e.c_2.a(media.a);
        JSONObject data = new JSONObject();
        com.iab.omid.library.jwplayer.e.b_2.a(data, "interactionType", interactionType);
        com.iab.omid.library.jwplayer.g.a_2 publisher = media.a.d;
        com.iab.omid.library.jwplayer.c.e_2.a().a(publisher.a.get(), "adUserInteraction", data);
    }

    @Override
    public void onAdEnd(@NonNull AdEndEvent event) {
        // Cleared before the readiness check, so the ad counts as ended even when it is not
        // tracked or the call is deferred.
        adStarted = false;
        if (!isReady()) {
            return;
        }
        if (!sessionStarted) {
            Runnable deferredAction = () -> onAdEnd(event);
            deferredActions.actions.add(deferredAction);
            return;
        }
        // Clears only per-ad state. volume, muted, autoPlay and adConfig carry over to the next
        // ad, and mediaEvents and adEvents keep their references until reset or the next load.
        mediaEvents.a();
        adSession.b();
        adSession = null;
        lastQuartile = AdvertisingParser.UNKNOWN;
        adStarted = false;
        sessionStarted = false;
        hasVerifications = false;
    }

    @Override
    public void onAdComplete(@NonNull AdCompleteEvent event) {
        adStarted = false;
        if (!isReady()) {
            return;
        }
        if (!sessionStarted) {
            Runnable deferredAction = () -> onAdComplete(event);
            deferredActions.actions.add(deferredAction);
            return;
        }
        // Publishes "complete" on the current media events before closing the session and clearing
        // per-ad state, as onAdEnd does.
        com.iab.omid.library.jwplayer.b.a.b_2 media = mediaEvents;
        com.iab.omid.library.jwplayer.e.c_2.a(media.a);
        com.iab.omid.library.jwplayer.g.a_2 publisher = media.a.d;
        com.iab.omid.library.jwplayer.c.e_2.a().a(publisher.a.get(), "complete", (JSONObject) null);
        adSession.b();
        adSession = null;
        lastQuartile = AdvertisingParser.UNKNOWN;
        adStarted = false;
        sessionStarted = false;
        hasVerifications = false;
    }

    /** Collects the root and all of its descendants, breadth first. */
    @NonNull
    private List<View> getViewsFromHierarchy(View root) {
        // views gets nodes in visit order, and queue holds views found but not yet visited. For a
        // root with children A and B, where A has child C, the result is root, A, B, C.
        List<View> views = new ArrayList<>();
        List<View> queue = new ArrayList<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            View current = queue.remove(0);
            views.add(current);
            if (current instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) current;
                int childCount = group.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return views;
    }

    @Override
    public void onFullscreenChanged(@NonNull FullscreenChangeEvent event) {
        // Fullscreen changes outside a started ad are ignored, even when a session exists.
        if (!isReady() || !adStarted) {
            return;
        }
        if (!sessionStarted) {
            Runnable deferredAction = () -> onFullscreenChanged(event);
            deferredActions.actions.add(deferredAction);
            return;
        }

        com.iab.omid.library.jwplayer.b.a.b_2 media = mediaEvents;
        com.iab.omid.library.jwplayer.b.a.c_2 playerState;
        // true maps to FULLSCREEN and false to NORMAL. The value is sent under "state" with
        // "playerStateChange".
        if (event.fullscreen) {
            playerState = com.iab.omid.library.jwplayer.b.a.c_2.FULLSCREEN;
        } else {
            playerState = com.iab.omid.library.jwplayer.b.a.c_2.NORMAL;
        }
        if (playerState == null) {
            throw new IllegalArgumentException("PlayerState is null");
        }
        com.iab.omid.library.jwplayer.e.c_2.a(media.a);
        JSONObject data = new JSONObject();
        com.iab.omid.library.jwplayer.e.b_2.a(data, "state", playerState);
        com.iab.omid.library.jwplayer.g.a_2 publisher = media.a.d;
        com.iab.omid.library.jwplayer.c.e_2.a().a(publisher.a.get(), "playerStateChange", data);
    }

    @Override
    public void onSetup(@NonNull AdConfigEvent event) {
        PlayerConfig config = event.config;

        // Tries the script load again if the constructor's load failed or produced an empty
        // script.
        if (this.omSdkScript == null || this.omSdkScript.isEmpty()) {
            try {
                this.omSdkScript = ScriptLoader.load(this.context.getResources());
            } catch (Exception e) {
                e.printStackTrace();
                errorType = 3;
            }
        }

        // Runs after the reload because reset derives errorType from omSdkScript. It also clears
        // adConfig, so the lines below are the only way a config comes back.
        reset();

        // A missing mute or autostart setting counts as false.
        Boolean mutedSetting = config.getMute();
        this.muted = mutedSetting != null && mutedSetting.booleanValue();

        Boolean autoPlaySetting = config.getAutostart();
        this.autoPlay = autoPlaySetting != null && autoPlaySetting.booleanValue();

        com.jwplayer.pub.api.configuration.ads.AdvertisingConfig adConfig = config.getAdvertisingConfig();
        // Only a VAST advertising config supplies an OMID config. Any other format leaves adConfig
        // null, which keeps isReady false for every ad.
        if (adConfig != null && adConfig.a == AdFormat.VAST) {
            com.jwplayer.pub.api.configuration.ads.AdvertisingWithVastCustomizations clientSettings = (com.jwplayer.pub.api.configuration.ads.AdvertisingWithVastCustomizations) adConfig;
            this.adConfig = clientSettings.getOmidConfig();
        }
    }

    @Override
    public void onVolumeChanged(@NonNull DalviRixViewListBinding event) {
        if (!isReady() || !adStarted) {
            return;
        }
        if (!sessionStarted) {
            Runnable deferredAction = () -> onVolumeChanged(event);
            deferredActions.actions.add(deferredAction);
            return;
        }
        // For example, an event volume of 40 is stored as 0.4. While muted, 0 is passed instead,
        // but the stored volume is kept so unmuting restores 0.4.
        volume = event.volume / 100f;
        mediaEvents.a(muted ? 0f : volume);
    }

    @Override
    public void onMuteChanged(@NonNull MuteChangeEvent event) {
        if (!isReady() || !adStarted) {
            return;
        }
        if (!sessionStarted) {
            Runnable deferredAction = () -> onMuteChanged(event);
            deferredActions.actions.add(deferredAction);
            return;
        }
        // The effective value is 0 when muted, otherwise the last stored volume, which starts at 1
        // after reset.
        muted = event.muted;
        mediaEvents.a(muted ? 0f : volume);
    }

    public final boolean isReady() {
        // All four must hold. The first changes per ad, and the others change only in onSetup or
        // reset.
        return hasVerifications
                && omSdkScript != null && !omSdkScript.isEmpty()
                && adConfig != null && adConfig.isOmidEnabled();
    }

    public final void reset() {
        // Closes an open session with the same two calls as onAdEnd, then drops all three session
        // references.
        if (adSession != null) {
            mediaEvents.a();
            adSession.b();
            adSession = null;
            mediaEvents = null;
            adEvents = null;
        }

        lastQuartile = AdvertisingParser.UNKNOWN;
        adStarted = false;
        sessionStarted = false;
        volume = 1f;
        muted = false;
        adConfig = null;
        // Recomputed from the script, so a script loaded after an earlier failure brings the code
        // back to 1.
        errorType = omSdkScript == null || omSdkScript.isEmpty() ? 3 : 1;
        autoPlay = false;

        // Dropping queued handlers keeps a later flush from replaying events captured under an
        // earlier setup.
        deferredActions.actions.clear();
    }

    @Override
    public void release() {
        // reset runs first, while the session, deferredActions and buses are still set. Each bus
        // is unsubscribed from before its field is nulled.
        reset();
        adView = null;
        context = null;

        adEventBus.unsubscribe(AdEventType.AD_PLAY, this);
        adEventBus.unsubscribe(AdEventType.AD_PAUSE, this);
        adEventBus.unsubscribe(AdEventType.AD_CLICK, this);
        adEventBus.unsubscribe(AdEventType.AD_IMPRESSION, this);
        adEventBus.unsubscribe(AdEventType.AD_TIME, this);
        adEventBus.unsubscribe(AdEventType.AD_COMPLETE, this);
        adEventBus = null;
        volumeBus.unsubscribe(VolumeEvent.VOLUME, this);
        volumeBus.unsubscribe(VolumeEvent.MUTE, this);
        volumeBus = null;
        fullscreenBus.unsubscribe(FullscreenEvent.FULLSCREEN, this);
        fullscreenBus = null;
        setupBus.unsubscribe(SetupEvent.SETUP, this);
        setupBus = null;
        errorReporter = null;
    }
}
