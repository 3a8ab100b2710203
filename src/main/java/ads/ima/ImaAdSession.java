/*
 * Tracks one ad-break session on top of AdEventTracker. It fills each event JSON with the current
 * ad progress and a client name. It keeps the last started ad, the impression ad, the click flag
 * and the break position. It also counts finished ads to detect the end of the break. ImaAdManager
 * creates one session per new break list and drives it from IMA events.
 */
package ads.ima;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;

import java.util.HashMap;

import app.player.event.ViewableEvent;

public final class ImaAdSession extends AdEventTracker {
    public final adtypes.AdPosition adPosition;
    public Ad impressionAd = null;
    public final ImpressionCounter impressionCounter;
    public boolean isClicked = false;
    public Ad lastAd;
    public final ri0.ViewabilityTracker viewHandler;
    public final VideoAdPlayerImpl videoPlayer;

    public ImaAdSession(String tag, bridge.EventBridge eventBridge, player.events.EventTypeBound<app.player.event.AdEvent> adEvents, player.events.EventTypeBound<ViewableEvent> viewEvents, VideoAdPlayerImpl videoPlayer, adtypes.AdPosition adPosition, int totalAds) {
        super(eventBridge);
        this.adTag = tag;
        this.videoPlayer = videoPlayer;
        this.adPosition = adPosition;
        this.impressionCounter = new ImpressionCounter(totalAds);
        videoPlayer.eventTracker = this;
        this.viewHandler = new ri0.ViewabilityTracker(adEvents, viewEvents, new ViewableImpressionTask(this));
    }

    @Override // ads.ima.AdEventTracker
    public final String buildEventJson(Ad ad, HashMap extra) {
        // Progress is read from the ad player each time, so every event carries the current
        // position.
        this.progress = this.videoPlayer.getAdProgress();
        this.client = "GOOGIMA_SDKS";
        return super.buildEventJson(ad, extra);
    }

    @Override // ads.ima.AdEventTracker
    public final String describePod(AdPodInfo adPodInfo) {
        adtypes.AdPosition adPosition = this.adPosition;
        // An unknown position falls back to the pod's time offset, read as text.
        if (adPosition == adtypes.AdPosition.UNKNOWN) {
            adPosition = adtypes.AdPosition.fromString(String.valueOf(adPodInfo.getTimeOffset()));
        }
        return adPosition.toString();
    }

    @Override // ads.ima.AdEventTracker
    public final void sendAdError(AdErrorEvent adErrorEvent) {
        super.sendAdError(adErrorEvent);
        // An error counts as a finished ad, so a failed ad still lets the break end.
        this.impressionCounter.countImpression(null);
    }

    @Override // ads.ima.AdEventTracker
    public final void sendAdImpression(Ad ad) {
        this.impressionAd = ad;
        super.sendAdImpression(ad);
    }

    public final class ImpressionCounter {
        public int impressions = 0;
        public int totalAds;

        public ImpressionCounter(int totalAds) {
            this.totalAds = totalAds;
        }

        // Once every ad of the pod has been counted, reports the end of the break and resets
        public final void countImpression(Ad ad) {
            int i = this.impressions + 1;
            this.impressions = i;
            int i2 = this.totalAds;
            // The break ends when the count reaches totalAds. With totalAds 2, the first call
            // leaves impressions at 1 and returns; the second reaches 2, reports adBreakEnd and
            // resets both counters to 0. A totalAds of 0 never ends a break.
            if (i2 <= 0 || i < i2) {
                return;
            }
            ImaAdSession session = ImaAdSession.this;
            session.eventBridge.adBreakEnd(session.buildEventJson(ad, null));
            this.totalAds = 0;
            this.impressions = 0;
            ri0.ViewabilityTracker viewabilityTracker = session.viewHandler;
            player.events.BaseEventEmitter adEvents = (player.events.BaseEventEmitter) viewabilityTracker.adEvents;
            adEvents.postEvent(app.player.event.AdEvent.AD_COMPLETE, viewabilityTracker);
            adEvents.postEvent(app.player.event.AdEvent.AD_PAUSE, viewabilityTracker);
            adEvents.postEvent(app.player.event.AdEvent.AD_PLAY, viewabilityTracker);
            ((player.events.BaseEventEmitter) viewabilityTracker.viewableEvents).postEvent(ViewableEvent.VIEWABLE, viewabilityTracker);
        }
    }
}
