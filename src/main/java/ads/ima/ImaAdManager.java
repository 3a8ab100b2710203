/*
 * Plays a queue of IMA ad breaks and reports each step to the player's script side. setAdBreaks
 * runs or joins the AdLoadTracker check, fills adProviderAdBreaks and creates an ImaAdSession;
 * playNextBreak pops a break into adsArray, and loadNextAdTag requests its tags one at a time,
 * each with a new loader. onAdsManagerLoaded wires up the returned manager: a manager error moves
 * to the next tag, ALL_ADS_COMPLETED moves to the next break, and an empty queue unblocks content.
 * The shared flags adsLoaded, startWhenLoaded, playWhenReady and adsPlaying decide when the
 * manager starts, pauses, resumes or is destroyed.
 */
package ads.ima;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.CompanionAdSlot;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.api.media.ads.AdBreak;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.player.event.ViewableEvent;

public final class ImaAdManager implements AdsLoader.AdsLoadedListener, CanPlayAdsListener, lifecycle.LifecycleObserver, lifecycle.LifecycleObserver2, lifecycle.DestroyObserver {
    public static final int DEFAULT_INDEX = 0;
    public AdBreak adBreak;
    public adtypes.AdPosition adBreakType = adtypes.AdPosition.UNKNOWN;
    public final AdErrorEvent.AdErrorListener adErrorListener;
    public ImaAdSession adEventTracker;
    public final player.events.EventTypeBound<app.player.event.AdEvent> adEvents;
    public ArrayList<CompanionAdSlot> adImaCompanions;
    public AdDisplayContainer adImaDisplayContainer;
    public AdsLoader adImaLoader;
    public AdsManager adManager;
    public final ViewGroup adOverlayHolder;
    /**
     * Breaks still waiting to play, head first; playNextBreak removes the head, and a denied
     * entitlement answer clears the whole list.
     */
    public final CopyOnWriteArrayList<AdBreak> adProviderAdBreaks = new CopyOnWriteArrayList<>();
    public final app.player5.PlaybackModel adSettings;
    public final AdViewHolder adViewHolder;
    /**
     * Tags of the current break not yet requested; loadNextAdTag takes them from index 0, one per
     * request, and moves on to the next break once the list is empty.
     */
    public final CopyOnWriteArrayList<String> adsArray = new CopyOnWriteArrayList<>();
    /**
     * Cleared before each new request and set by that request's LOADED event; together with
     * startWhenLoaded it decides whether setAdBreaks may start the manager itself.
     */
    public boolean adsLoaded = false;
    /**
     * Set when the manager is started or resumed and cleared by pauseAds, loader release and
     * teardown; pauseAds acts only while it is true.
     */
    public boolean adsPlaying = false;
    /**
     * Marks a pause made by pauseAds, so resumeAds can still resume even though that pause cleared
     * adsPlaying.
     */
    private boolean adsPausedByHost = false;
    public final Context appContext;
    public final List<sh0.CompanionSlotSpec> companions;
    public final cast2.ContextHolder contentProgress;
    public final player.events.EventTypeBound<ViewableEvent> customEvents;
    public final AdLoadTracker googleDossier;
    public final ImaSdkFactory imaFactory;
    public final ImaSdkSettings imaSettings;
    /**
     * Last entitlement answer, true until told otherwise; setAdBreaks ignores new breaks while it
     * is false.
     */
    public boolean isEnabled = true;
    public final AdsBridge jwPlayer;
    public final bridge.EventBridge jwScriptBridge;
    /**
     * When true, a LOADED request is reported as a pre-roll, cue points are pushed to the player,
     * and finishIfNoBreaks keeps the manager instead of destroying it.
     */
    public boolean playWhenReady = false;
    public final app.player5.EventMarker playerState;
    /**
     * Whether the manager starts as soon as LOADED arrives; a denied entitlement answer resets it.
     */
    public boolean startWhenLoaded = false;
    public final VideoAdPlayerImpl videoAdPlayer;

    public ImaAdManager(AdsBridge jwPlayer, ImaSdkFactory imaFactory, cast2.ContextHolder contentProgress, AdViewHolder adViewHolder, VideoAdPlayerImpl videoAdPlayer, app.player5.EventMarker playerState, app.player5.PlaybackModel adSettings, player.events.EventTypeBound customEvents, player.events.EventTypeBound adEvents, AdLoadTracker googleDossier, ViewGroup adOverlayHolder, Context appContext, ImaSdkSettings imaSettings, ArrayList companions, AdErrorHandler adErrorListener, LifecycleEventDispatcher lifecycleEventDispatcher, bridge.EventBridge jwScriptBridge) {
        this.jwScriptBridge = jwScriptBridge;
        this.jwPlayer = jwPlayer;
        this.imaFactory = imaFactory;
        this.contentProgress = contentProgress;
        this.adViewHolder = adViewHolder;
        this.videoAdPlayer = videoAdPlayer;
        this.playerState = playerState;
        this.adSettings = adSettings;
        this.customEvents = customEvents;
        this.adEvents = adEvents;
        this.googleDossier = googleDossier;
        this.adOverlayHolder = adOverlayHolder;
        this.appContext = appContext;
        this.imaSettings = imaSettings;
        this.companions = companions;
        this.adErrorListener = adErrorListener;
        // The resume, pause and destroy events are routed to this object; on destroy the loader is
        // released.
        lifecycleEventDispatcher.addObserver(lifecycle.LifecycleEvent.ON_RESUME, this);
        lifecycleEventDispatcher.addObserver(lifecycle.LifecycleEvent.ON_PAUSE, this);
        lifecycleEventDispatcher.addObserver(lifecycle.LifecycleEvent.ON_DESTROY, this);
    }

    /**
     * Requests the next tag of the current break, or hands over to playNextBreak once every tag
     * has been tried. Each call builds a new display container, companion slots and AdsLoader, and
     * the manager arrives later in onAdsManagerLoaded. adBreak and adEventTracker must already be
     * set, which playNextBreak and setAdBreaks do first.
     */
    public final void loadNextAdTag() {
        if (this.adsArray.size() <= 0) {
            playNextBreak();
            return;
        }
        String str = this.adsArray.get(0);
        this.adsArray.remove(0);
        // The session's tag follows each request, so later reports name the tag being tried.
        this.adEventTracker.adTag = str;
        ImaSdkFactory imaSdkFactory = this.imaFactory;
        AdsRequest createAdsRequest = imaSdkFactory.createAdsRequest();
        createAdsRequest.setAdTagUrl(str);
        Map<String, String> map = this.adBreak.getCustomParams();
        if (map != null && !map.isEmpty()) {
            // Merge the break's custom parameters into the tag's cust_params value (URL-encoded "=" and "&")
            String adTagUrl = createAdsRequest.getAdTagUrl();
            // With an existing cust_params value, each pair goes in right after "cust_params=" (12
            // characters), so it lands in front of the old value and a later entry ends up in
            // front of an earlier one. Example: "...&cust_params=x%3Dy" with {a=1} becomes
            // "...&cust_params=a%3D1%26x%3Dy".
            if (adTagUrl.contains("cust_params=")) {
                int indexOf = adTagUrl.indexOf("cust_params=") + 12;
                StringBuilder sb = new StringBuilder(adTagUrl);
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    sb.insert(indexOf, entry.getKey().concat("%3D").concat(entry.getValue()).concat("%26"));
                }
                createAdsRequest.setAdTagUrl(sb.toString());
            } else {
                StringBuilder sb2 = new StringBuilder("&cust_params=");
                for (Map.Entry<String, String> entry2 : map.entrySet()) {
                    sb2.append(entry2.getKey());
                    sb2.append("%3D");
                    sb2.append(entry2.getValue());
                    sb2.append("%26");
                }
                // Drops the trailing "%26" (3 characters) left by the loop; for {a=1, b=2} the
                // suffix "&cust_params=a%3D1%26b%3D2%26" becomes "&cust_params=a%3D1%26b%3D2".
                sb2.delete(sb2.length() - 3, sb2.length());
                createAdsRequest.setAdTagUrl(adTagUrl.concat(sb2.toString()));
            }
        }
        createAdsRequest.setContentProgressProvider(this.contentProgress);
        // The ad is requested as muted whenever the player's muted flag is set.
        createAdsRequest.setAdWillPlayMuted(((app.player5.PlaybackState) this.adSettings).muted);
        // Stays false until this request's own LOADED event arrives, so setAdBreaks does not start
        // the manager too early.
        this.adsLoaded = false;
        this.adImaDisplayContainer = ImaSdkFactory.createAdDisplayContainer(this.adOverlayHolder, this.videoAdPlayer);
        this.adImaCompanions = new ArrayList<>();
        // One slot is created for each configured companion entry; on STARTED each slot is shown
        // or hidden depending on whether IMA filled it.
        for (sh0.CompanionSlotSpec companionSlotSpec : this.companions) {
            CompanionAdSlot createCompanionAdSlot = imaSdkFactory.createCompanionAdSlot();
            createCompanionAdSlot.setContainer(null);
            createCompanionAdSlot.setSize(0, 0);
            this.adImaCompanions.add(createCompanionAdSlot);
        }
        this.adImaDisplayContainer.setCompanionSlots(this.adImaCompanions);
        AdDisplayContainer adDisplayContainer = this.adImaDisplayContainer;
        AdsLoader createAdsLoader = imaSdkFactory.createAdsLoader(this.appContext, this.imaSettings, adDisplayContainer);
        // The injected listener handles loader errors; errors raised by the manager itself are
        // handled by the listener attached in onAdsManagerLoaded.
        createAdsLoader.addAdErrorListener(this.adErrorListener);
        createAdsLoader.addAdsLoadedListener(this);
        this.adImaLoader = createAdsLoader;
        // The result comes back through onAdsManagerLoaded, because this object is registered as
        // the loaded listener just above.
        createAdsLoader.requestAds(createAdsRequest);
    }

    @Override
    public final void onDestroy() {
        releaseAdsLoader();
    }

    /**
     * Pauses or resumes the current manager and does nothing before one is loaded. When
     * ccVisibilityState is false, the pause goes to the video player's pauseAd instead of the
     * manager; a resume always goes through the manager.
     */
    public final void setPlaybackPaused(boolean paused) {
        AdsManager adsManager = this.adManager;
        if (adsManager == null) {
            return;
        }
        if (paused) {
            if (!((app.player5.PlaybackState) this.adSettings).ccVisibilityState) {
                this.videoAdPlayer.pauseAd(null);
                return;
            }
            adsManager.pause();
            return;
        }
        adsManager.resume();
    }

    @Override // ads.ima.CanPlayAdsListener
    public final void onCanPlayAdsResult(boolean enabled) {
        this.isEnabled = enabled;
        if (!enabled) {
            this.startWhenLoaded = false;
            this.adProviderAdBreaks.clear();
            finishIfNoBreaks();
        }
    }

    // Unblocks the content once the break queue is empty; returns whether it was empty
    public final boolean finishIfNoBreaks() {
        if (this.adProviderAdBreaks.size() <= 0) {
            this.jwPlayer.scriptRunner.evaluate("playerInstance.plugins.imaPluginSdk.unblockContent();", true, true);
            AdsManager adsManager = this.adManager;
            // With playWhenReady set, the manager and its flags are left untouched; otherwise the
            // manager is destroyed and adsPlaying and adsLoaded are cleared, so a later
            // setAdBreaks cannot start it.
            if (adsManager != null && !this.playWhenReady) {
                adsManager.destroy();
                this.adManager = null;
                this.adsPlaying = false;
                this.adsLoaded = false;
            }
            return true;
        }
        return false;
    }

    /**
     * Detaches both listeners before release, so the released loader no longer calls back into
     * this object. A null loader makes this a no-op, so repeated calls do nothing further.
     */
    public final void releaseAdsLoader() {
        AdsLoader adsLoader = this.adImaLoader;
        if (adsLoader != null) {
            adsLoader.removeAdErrorListener(this.adErrorListener);
            this.adImaLoader.removeAdsLoadedListener(this);
            this.adImaLoader.release();
            this.adImaLoader = null;
            this.adsPlaying = false;
        }
    }

    @Override // com.google.ads.interactivemedia.v3.api.AdsLoader.AdsLoadedListener
    public final void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
        final AdsManager adsManager = adsManagerLoadedEvent.getAdsManager();
        adsManager.addAdErrorListener(new AdErrorEvent.AdErrorListener() {
            @Override // com.google.ads.interactivemedia.v3.api.AdErrorEvent.AdErrorListener
            public final void onAdError(AdErrorEvent adErrorEvent) {
                Log.e("IMADBG", "Ad Error: " + adErrorEvent.getError().getMessage());
                ImaAdManager imaAdManager = ImaAdManager.this;
                // The session reports the error and counts it as a finished ad, so the break can
                // still end, and the next tag of the same break is then requested.
                imaAdManager.adEventTracker.sendAdError(adErrorEvent);
                imaAdManager.loadNextAdTag();
            }
        });
        adsManager.addAdEventListener(new AdEvent.AdEventListener() {
            @Override // com.google.ads.interactivemedia.v3.api.AdEvent.AdEventListener
            public final void onAdEvent(AdEvent adEvent) {
                if (adEvent.getType() != AdEvent.AdEventType.AD_PROGRESS) {
                    Log.e("IMADBG", "Event: " + adEvent.getType());
                }
                ImaAdManager imaAdManager = ImaAdManager.this;
                ImaAdSession adEventTracker = imaAdManager.adEventTracker;
                adtypes.AdPosition adPosition = imaAdManager.adBreakType;
                String str = imaAdManager.adBreak.getOffset();
                boolean z = imaAdManager.playWhenReady;
                AdEvent.AdEventType type = adEvent.getType();
                Ad ad = adEvent.getAd();
                // This first switch only reports to the session and the script side; the second
                // switch below changes playback state.
                switch (type) {
                    case LOG:
                        Objects.toString(adEvent.getAdData());
                        break;
                    case AD_PROGRESS:
                        break;
                    case AD_BUFFERING:
                        break;
                    case AD_BREAK_READY:
                        break;
                    case CURRENT_PLAYBACK_TIME_CHANGED:
                        break;
                    case DURATION_CHANGED:
                        break;
                    case LOADED: {
                        // With playWhenReady, the request is reported as a pre-roll whatever the
                        // break's own position is. Position and offset are lowercased with a fixed
                        // locale so the text does not change with the device language.
                        adtypes.AdPosition requestPosition = z ? adtypes.AdPosition.PRE : adPosition;
                        HashMap<String, String> params = new HashMap<>();
                        params.put("adposition", requestPosition.toString().toLowerCase(Locale.US));
                        params.put("offset", str.toLowerCase(Locale.US));
                        // Produces a script such as playerInstance.trigger('adRequest', {...});
                        // with the event JSON built from the position and offset.
                        String trigger = String.format("trigger(%s, %s);", "'adRequest'", adEventTracker.buildEventJson(null, params));
                        String script = String.format("playerInstance.%s", trigger);
                        adEventTracker.eventBridge.scriptRunner.evaluate(script, true, true);
                        break;
                    }
                    case CONTENT_RESUME_REQUESTED: {
                        // lastAd is still set only when the last started ad neither completed nor
                        // was skipped, so resuming content reports that ad as complete.
                        Ad ad2 = adEventTracker.lastAd;
                        if (ad2 != null) {
                            adEventTracker.eventBridge.adComplete(adEventTracker.buildEventJson(ad2, null));
                        }
                        break;
                    }
                    case STARTED: {
                        // Raises the expected ad count to the pod's total, so the end-of-break
                        // count matches the pod; it is never lowered here.
                        AdPodInfo adPodInfo = ad.getAdPodInfo();
                        if (adPodInfo != null) {
                            ImaAdSession.ImpressionCounter impressionCounter = adEventTracker.impressionCounter;
                            int totalAds = adPodInfo.getTotalAds();
                            if (impressionCounter.totalAds < totalAds) {
                                impressionCounter.totalAds = totalAds;
                            }
                        }
                        ImaAdSession.ImpressionCounter impressionCounter2 = adEventTracker.impressionCounter;
                        Ad ad3 = adEvent.getAd();
                        // Break start is reported only for the first ad, while no ad has been
                        // counted as finished yet.
                        if (impressionCounter2.impressions == 0) {
                            adEventTracker.eventBridge.adBreakStart(adEventTracker.buildEventJson(ad3, null));
                        }
                        adEventTracker.lastAd = adEvent.getAd();
                        adEventTracker.sendAdImpression(adEvent.getAd());
                        adEventTracker.sendAdPlay(adEvent.getAd(), app.playback.PlaylistInteractionType.EXTERNAL);
                        break;
                    }
                    case PAUSED: {
                        app.playback.InteractionType interactionType = app.playback.InteractionType.EXTERNAL;
                        // A pause that follows a click is reported as a click-through pause.
                        if (adEventTracker.isClicked) {
                            interactionType = app.playback.InteractionType.CLICK_THROUGH;
                        }
                        adEventTracker.sendAdPause(adEvent.getAd(), interactionType);
                        break;
                    }
                    case RESUMED: {
                        app.playback.PlaylistInteractionType playlistInteractionType = app.playback.PlaylistInteractionType.EXTERNAL;
                        // The click flag is used up on resume, so only the pause and resume around
                        // one click are marked as click-through.
                        if (adEventTracker.isClicked) {
                            playlistInteractionType = app.playback.PlaylistInteractionType.CLICK_THROUGH;
                            adEventTracker.isClicked = false;
                        }
                        adEventTracker.sendAdPlay(adEvent.getAd(), playlistInteractionType);
                        break;
                    }
                    case SKIPPED: {
                        // Clearing lastAd stops CONTENT_RESUME_REQUESTED from reporting this ad as
                        // complete; a skip counts toward the end of the break just like a
                        // completion.
                        adEventTracker.lastAd = null;
                        Ad ad4 = adEvent.getAd();
                        adEventTracker.eventBridge.adSkipped(adEventTracker.buildEventJson(ad4, null));
                        adEventTracker.impressionCounter.countImpression(adEvent.getAd());
                        break;
                    }
                    case CLICKED: {
                        adEventTracker.isClicked = true;
                        Ad ad5 = adEvent.getAd();
                        adEventTracker.eventBridge.adClick(adEventTracker.buildEventJson(ad5, null));
                        break;
                    }
                    case COMPLETED: {
                        // Same clearing as on skip, so a completed ad is reported only once.
                        adEventTracker.lastAd = null;
                        Ad ad6 = adEvent.getAd();
                        adEventTracker.eventBridge.adComplete(adEventTracker.buildEventJson(ad6, null));
                        adEventTracker.impressionCounter.countImpression(adEvent.getAd());
                        break;
                    }
                    default:
                        break;
                }
                switch (adEvent.getType()) {
                    case STARTED: {
                        ArrayList<CompanionAdSlot> arrayList = new ArrayList<>();
                        for (CompanionAdSlot companionAdSlot : imaAdManager.adImaCompanions) {
                            // Filled slots are shown with View.VISIBLE (0) and empty ones hidden
                            // with View.GONE (8); only the filled ones are reported.
                            companionAdSlot.getContainer().setVisibility(companionAdSlot.isFilled() ? 0 : 8);
                            if (companionAdSlot.isFilled()) {
                                arrayList.add(companionAdSlot);
                            }
                        }
                        // Builds {"tag": current tag, "companions": [{"height": h, "width": w},
                        // ...]} and triggers 'adCompanions' on the player script; a failed put is
                        // only printed.
                        if (!arrayList.isEmpty()) {
                            AdEventTracker companionTracker = imaAdManager.adEventTracker;
                            JSONObject jSONObject2 = new JSONObject();
                            JSONArray companionsArray = new JSONArray();
                            for (CompanionAdSlot companionAdSlot2 : arrayList) {
                                JSONObject jSONObject3 = new JSONObject();
                                try {
                                    jSONObject3.put("height", companionAdSlot2.getHeight());
                                    jSONObject3.put("width", companionAdSlot2.getWidth());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                companionsArray.put(jSONObject3);
                            }
                            try {
                                jSONObject2.put("tag", companionTracker.adTag);
                                jSONObject2.put("companions", companionsArray);
                            } catch (JSONException e2) {
                                e2.printStackTrace();
                            }
                            String trigger = String.format("trigger(%s, %s);", "'adCompanions'", jSONObject2.toString());
                            String script = String.format("playerInstance.%s", trigger);
                            companionTracker.eventBridge.scriptRunner.evaluate(script, true, true);
                        }
                        break;
                    }
                    // Marks the request as ready. When startWhenLoaded is set, the manager starts
                    // at once; otherwise setAdBreaks may start it later.
                    case LOADED:
                        imaAdManager.adsLoaded = true;
                        if (imaAdManager.startWhenLoaded) {
                            imaAdManager.adsPlaying = true;
                            adsManager.start();
                            return;
                        }
                        break;
                    case CONTENT_PAUSE_REQUESTED:
                        // Content stays blocked on the script side until finishIfNoBreaks unblocks
                        // it.
                        imaAdManager.jwPlayer.scriptRunner.evaluate("playerInstance.plugins.imaPluginSdk.blockContent();", true, true);
                        return;
                    case CONTENT_RESUME_REQUESTED:
                        // Content is unblocked only when no break is left in the queue.
                        imaAdManager.finishIfNoBreaks();
                        return;
                    // A click marks the player's click-through state, then falls into the resume
                    // path, which marks ads as playing and resumes the ad player.
                    case CLICKED:
                        ((app.player5.PlayerState) imaAdManager.playerState).clickThroughState = app.playback.InteractionType.CLICK_THROUGH;
                        // falls through
                    case RESUMED:
                        imaAdManager.adsPlaying = true;
                        imaAdManager.videoAdPlayer.resumeAd();
                        return;
                    case ALL_ADS_COMPLETED:
                        // Clearing adBreak makes the next setAdBreaks treat its list as new
                        // breaks; the loader is released before playNextBreak builds another one.
                        imaAdManager.adBreak = null;
                        imaAdManager.releaseAdsLoader();
                        imaAdManager.playNextBreak();
                        break;
                    default:
                        break;
                }
            }
        });
        adsManager.init();
        if (this.playWhenReady) {
            // Cue points are copied into a float array for the player; for example, [0.0, 30.0]
            // becomes {0.0f, 30.0f}.
            List<Float> adCuePoints = adsManager.getAdCuePoints();
            float[] fArr = new float[adCuePoints.size()];
            for (int i = 0; i < adCuePoints.size(); i++) {
                fArr[i] = adCuePoints.get(i).floatValue();
            }
            this.jwPlayer.setCues(fArr);
        }
        // Stored after init, so finishIfNoBreaks, setPlaybackPaused and setAdBreaks act on this
        // manager from now on.
        this.adManager = adsManager;
    }

    /**
     * Takes a new list of breaks, starts or joins the entitlement check, and then either replaces
     * the queue or, when the first break matches the current one, only updates the ad count. An
     * empty list, or a call made while isEnabled is false, changes nothing.
     */
    public final void setAdBreaks(boolean playWhenReady, ArrayList adBreaks, boolean startWhenLoaded) {
        if (adBreaks.isEmpty()) {
            return;
        }
        adBreaks.size();
        String firstTag = ((AdBreak) adBreaks.get(0)).getTag().get(0);
        if (this.isEnabled) {
            AdLoadTracker adLoadTracker = this.googleDossier;
            CopyOnWriteArraySet<CanPlayAdsListener> copyOnWriteArraySet = adLoadTracker.listeners;
            // UNSTARTED starts the check and queues this object; PENDING only queues it; COMPLETE
            // posts the stored answer to it on the main handler without running a new check.
            switch (adLoadTracker.state) {
                case UNSTARTED:
                    adLoadTracker.state = AdLoadTracker.DossierState.PENDING;
                    copyOnWriteArraySet.add(this);
                    new EntitlementCheckTask(adLoadTracker, adLoadTracker.adTagUrl).execute(new Void[0]);
                    break;
                case PENDING:
                    copyOnWriteArraySet.add(this);
                    break;
                case COMPLETE:
                    adLoadTracker.mainHandler.post(new androidx.media3.exoplayer.video.d_2(2, adLoadTracker, this));
                    break;
                default:
                    break;
            }
            this.startWhenLoaded = startWhenLoaded;
            this.playWhenReady = playWhenReady;
            AdBreak adBreak = this.adBreak;
            // i stays 1, meaning the list holds new breaks, unless the first incoming break has
            // the same tag list and offset as the current one and that offset is not empty.
            // Example: current offset "10" with tags [t1] and incoming offset "10" with tags [t1]
            // gives 0; an incoming offset of "" always gives 1.
            int i = 1;
            if (adBreak != null) {
                List<String> list = ((AdBreak) adBreaks.get(0)).getTag();
                boolean equals = adBreak.getTag().equals(list);
                boolean equals2 = ((AdBreak) adBreaks.get(0)).getOffset().equals("");
                boolean equals3 = this.adBreak.getOffset().equals(((AdBreak) adBreaks.get(0)).getOffset());
                if (!equals2 && equals && equals3) {
                    i = 0;
                }
            }
            if (i != 0) {
                // The incoming list becomes the queue, and a new session expects one ad per break
                // until STARTED raises the count to the pod size.
                this.adProviderAdBreaks.clear();
                this.adProviderAdBreaks.addAll(adBreaks);
                AdBreak adBreak2 = (AdBreak) adBreaks.get(0);
                adtypes.AdPosition adBreakType = androidx.appcompat.widget.o_2.b(adBreak2);
                ImaAdSession session = new ImaAdSession(adBreak2.getTag().get(0), this.jwScriptBridge, this.adEvents, this.customEvents, this.videoAdPlayer, adBreakType, adBreaks.size());
                this.videoAdPlayer.eventTracker = session;
                this.adEventTracker = session;
                AdsManager adsManager = this.adManager;
                // If a manager still exists, it is destroyed and nothing is loaded here; otherwise
                // the first break is loaded now.
                if (adsManager != null) {
                    adsManager.destroy();
                    return;
                } else {
                    playNextBreak();
                    return;
                }
            }
            // For the same break, the session keeps running and its expected ad count is only
            // raised to the list size, never lowered.
            ImaAdSession currentSession = this.adEventTracker;
            int size = adBreaks.size();
            ImaAdSession.ImpressionCounter impressionCounter = currentSession.impressionCounter;
            if (impressionCounter.totalAds < size) {
                impressionCounter.totalAds = size;
            }
            // Starts a manager that is already loaded when the caller asked to start on load.
            if (this.startWhenLoaded && this.adsLoaded) {
                this.adManager.start();
            }
        }
    }

    @Override
    public final void resumeAds() {
        // Only acts while ads are playing or were paused by pauseAds.
        if (this.adsPlaying || this.adsPausedByHost) {
            this.adsPausedByHost = false;
            this.adsPlaying = true;
            setPlaybackPaused(false);
        }
    }

    @Override
    public final void pauseAds() {
        // Acts only while ads are playing; the host flag lets resumeAds undo exactly this pause.
        if (this.adsPlaying) {
            this.adsPlaying = false;
            this.adsPausedByHost = true;
            setPlaybackPaused(true);
        }
    }

    /**
     * Moves to the head of the break queue. It first removes any web view left in the ad holder,
     * then lets finishIfNoBreaks end things if the queue is empty. Otherwise it takes the first
     * break, records its position, copies its tags into adsArray and requests the first one.
     * loadNextAdTag calls back here when a break's tags run out, so breaks and tags are walked in
     * order.
     */
    public final void playNextBreak() {
        AdViewHolder holder = this.adViewHolder;
        WebView webView = holder.webView;
        if (webView != null) {
            holder.container.removeView(webView);
        }
        if (finishIfNoBreaks()) {
            return;
        }
        AdBreak adBreak = this.adProviderAdBreaks.get(0);
        this.adBreak = adBreak;
        this.adBreakType = androidx.appcompat.widget.o_2.b(adBreak);
        this.adsArray.clear();
        this.adsArray.addAll(adBreak.getTag());
        this.adProviderAdBreaks.remove(0);
        loadNextAdTag();
    }
}
