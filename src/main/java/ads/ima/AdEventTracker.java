/*
 * Builds JSON payloads that describe an IMA ad and the current playback progress, then pushes them
 * to a script player by evaluating a trigger call through the shared EventBridge. Each send method
 * fills a map of event-specific fields and passes it, with the ad, to buildEventJson. It then
 * wraps the resulting JSON as playerInstance.trigger(name, payload). Subclasses supply the pod
 * description, and callers keep clientName, tag and progress current before sending.
 */
package ads.ima;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import bridge.EventBridge;
import app.playback.InteractionType;
import app.playback.PlaylistInteractionType;
import org.json.JSONObject;
import script.ScriptOption;

public abstract class AdEventTracker {
    /**
     * clientName and tag are copied into every payload as client and tag.
     */
    public String clientName;
    /**
     * Latest playback progress; while it is null, position and duration are both reported as -1.0.
     */
    public VideoProgressUpdate progress;
    public final EventBridge scriptHost;
    public String tag;

    public AdEventTracker(EventBridge eventBridge) {
        this.scriptHost = eventBridge;
    }

    public String buildEventJson(Ad ad, HashMap hashMap) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("client", this.clientName);
            jSONObject.put("tag", this.tag);
            VideoProgressUpdate videoProgressUpdate = this.progress;
            double d = -1.0d;
            jSONObject.put("position", videoProgressUpdate != null ? videoProgressUpdate.getCurrentTime() : -1.0d);
            VideoProgressUpdate videoProgressUpdate2 = this.progress;
            if (videoProgressUpdate2 != null) {
                d = videoProgressUpdate2.getDuration();
            }
            jSONObject.put("duration", d);
            if (ad != null) {
                String adPosition = describePod(ad.getAdPodInfo());
                // Keeps only the part before the first slash, so a content type of video/mp4 is
                // reported as video.
                String replaceAll = ad.getContentType().replaceAll("/.*", "");
                String string = ad.isLinear() ? "linear" : "non-linear";
                jSONObject.put("creativetype", replaceAll);
                jSONObject.put("linear", string);
                jSONObject.put("adtitle", ad.getTitle());
                jSONObject.put("adId", ad.getAdId());
                jSONObject.put("adposition", adPosition);
                // sequence and podCount come straight from the pod info, next to the subclass's
                // adposition text.
                jSONObject.put("sequence", ad.getAdPodInfo().getAdPosition());
                jSONObject.put("podCount", ad.getAdPodInfo().getTotalAds());
                jSONObject.put("universalAdIdRegistry", ad.getUniversalAdIdRegistry());
                jSONObject.put("universalAdIdValue", ad.getUniversalAdIdValue());
                jSONObject.put("adsystem", "Sample Media");
            }
            // Extra entries are written last, so they replace any same-named ad or progress
            // fields; sendAdTime relies on this to override position and duration.
            if (hashMap != null) {
                for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                    jSONObject.put((String) entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jSONObject.toString();
    }

    /**
     * Supplies the adposition text for a pod; each subclass decides its wording.
     */
    public abstract String describePod(AdPodInfo adPodInfo);

    public void sendAdImpression(Ad ad) {
        EventBridge eventBridge = this.scriptHost;
        // With no extras, the payload holds only client, tag, progress and ad fields, wrapped as
        // playerInstance.trigger('adImpression', {...});.
        String format = String.format("playerInstance.%s", String.format("trigger(%s, %s);", "'adImpression'", buildEventJson(ad, null)));
        ScriptOption[] scriptOptionArr = new ScriptOption[0];
        eventBridge.evaluator.evaluate(format, true, true, scriptOptionArr);
    }

    public final void sendAdTime(double d, double d2) {
        EventBridge eventBridge = this.scriptHost;
        HashMap hashMap = new HashMap();
        // The given values go in as strings, so 12.5 becomes "12.5", replacing the numeric values
        // taken from progress.
        hashMap.put("position", Double.toString(d));
        hashMap.put("duration", Double.toString(d2));
        String format = String.format("playerInstance.%s", String.format("trigger(%s, %s);", "'adTime'", buildEventJson(null, hashMap)));
        ScriptOption[] scriptOptionArr = new ScriptOption[0];
        eventBridge.evaluator.evaluate(format, true, true, scriptOptionArr);
    }

    public final void sendAdPause(Ad ad, InteractionType interactionType) {
        EventBridge eventBridge = this.scriptHost;
        HashMap hashMap = new HashMap();
        // The states are fixed rather than read from the player, and pauseReason is the enum name
        // in lower case.
        hashMap.put("oldstate", "PLAYING");
        hashMap.put("newstate", "PAUSED");
        hashMap.put("pauseReason", interactionType.name().toLowerCase());
        String format = String.format("playerInstance.%s", String.format("trigger(%s, %s);", "'adPause'", buildEventJson(ad, hashMap)));
        ScriptOption[] scriptOptionArr = new ScriptOption[0];
        eventBridge.evaluator.evaluate(format, true, true, scriptOptionArr);
    }

    public final void sendAdPlay(Ad ad, PlaylistInteractionType playlistInteractionType) {
        EventBridge eventBridge = this.scriptHost;
        HashMap hashMap = new HashMap();
        // oldstate is always reported as IDLE, and playReason is the enum name in lower case.
        hashMap.put("oldstate", "IDLE");
        hashMap.put("newstate", "PLAYING");
        hashMap.put("playReason", playlistInteractionType.name().toLowerCase());
        String format = String.format("playerInstance.%s", String.format("trigger(%s, %s);", "'adPlay'", buildEventJson(ad, hashMap)));
        ScriptOption[] scriptOptionArr = new ScriptOption[0];
        eventBridge.evaluator.evaluate(format, true, true, scriptOptionArr);
    }

    public void sendAdError(AdErrorEvent adErrorEvent) {
        int i;
        // Map IMA error codes to the player's own error codes
        switch (adErrorEvent.getError().getErrorCode()) {
            case FAILED_TO_REQUEST_ADS:
            case ADS_REQUEST_NETWORK_ERROR:
                i = 301;
                break;
            case UNKNOWN_AD_RESPONSE:
                i = 101;
                break;
            case INTERNAL_ERROR:
            case INVALID_ARGUMENTS:
            case PLAYLIST_NO_CONTENT_TRACKING:
            case UNKNOWN_ERROR:
                i = 900;
                break;
            // Codes not listed pass through as IMA's own error number.
            default:
                i = adErrorEvent.getError().getErrorCodeNumber();
                break;
        }
        // adErrorCode adds 20000 to code, so a network request error gives code 301 and
        // adErrorCode 20301.
        int i2 = i + 20000;
        String valueOf = String.valueOf(i);
        String valueOf2 = String.valueOf(i2);
        String str = "Ad Error: " + adErrorEvent.getError().getMessage();
        EventBridge eventBridge = this.scriptHost;
        HashMap hashMap = new HashMap();
        hashMap.put("id", "-1");
        hashMap.put("message", str);
        hashMap.put("code", valueOf);
        hashMap.put("adErrorCode", valueOf2);
        // The ad is null here, so no ad fields are added; id is always -1 and the message starts
        // with Ad Error:.
        String format = String.format("playerInstance.%s", String.format("trigger(%s, %s);", "'adError'", buildEventJson(null, hashMap)));
        ScriptOption[] scriptOptionArr = new ScriptOption[0];
        eventBridge.evaluator.evaluate(format, true, true, scriptOptionArr);
    }
}
