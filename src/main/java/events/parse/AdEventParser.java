/*
 * Turns one ad notification, identified by an AdEvent constant plus its JSON payload, into an
 * Event2 bound to the inherited adSession listener. A single switch picks the case, and each case
 * reads the keys it needs: get* calls make a key mandatory, and opt* calls supply defaults. Nested
 * pieces go to helpers such as AdJsonHelper, CompanionJson, ScheduleItemJson and
 * AdScheduleEntrySerializer before the event is built. Constants without a case yield null.
 */
package events.parse;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adbreaks.AdBreakEntry;
import adjson.AdJsonHelper;
import admodel.AdBreak2;
import admodel.AdMetadata;
import adschedule.AdScheduleEntry;
import app.event2.AdBreakEvent;
import app.event2.AdBreakIgnoredEvent;
import app.event2.AdClickEvent;
import app.event2.AdCompleteEvent;
import app.event2.AdEventType;
import app.event2.AdLoadedEvent;
import app.event2.AdMetaEvent;
import app.event2.AdPauseEvent;
import app.event2.AdRequestEvent;
import app.event2.AdScheduleEvent;
import app.event2.AdStartedEvent;
import app.event2.AdTrigger;
import app.event2.AdWarningEvent;
import app.event2.ClickEvent;
import app.event2.CuesEvent;
import app.event2.DurationEvent;
import app.event2.ErrorEvent;
import app.event2.Event2;
import app.event2.LevelsEvent;
import app.event2.MessageEvent;
import app.event2.PlayEvent;
import app.event2.ProtectedEvent;
import app.event2.SourceEvent;
import app.event2.StopEvent;
import app.event2.TracksEvent;
import app.player.event.AdEvent;
import app.playback.PlaybackListener;
import app.playback.PlayerState;
import app.serialization.AdScheduleEntrySerializer;
import app.serialization.CompanionJson;
import app.serialization.ScheduleItemJson;
import verification.AdVerification;

public final class AdEventParser extends EventParser {
    /**
     * The cast throws ClassCastException if anEnum is not an AdEvent. A JSONException from a get*
     * call escapes to the caller, so a payload missing a mandatory key produces no event at all,
     * while sections wrapped in their own try blocks only lose that section.
     */
    @Override // events.parse.EventParser
    public final Event2 parse(Enum anEnum, JSONObject obj) throws JSONException {
        // Read once up front; every event built below receives this same listener reference.
        PlaybackListener adSession = this.adSession;
        switch ((AdEvent) anEnum) {
            case AD_BREAK_START:
                // AD_BREAK_START and AD_BREAK_END parse the metadata first, then the break that
                // goes into the event.
                AdJsonHelper.parseAdMetadata(obj);
                return new ClickEvent(adSession, AdJsonHelper.parseAdBreak(obj));
            case AD_BREAK_END:
                AdJsonHelper.parseAdMetadata(obj);
                return new AdBreakEvent(adSession, AdJsonHelper.parseAdBreak(obj));
            case AD_BREAK_IGNORED:
                AdJsonHelper.parseAdMetadata(obj);
                AdJsonHelper.parseAdBreak(obj);
                return new AdBreakIgnoredEvent(adSession);
            case AD_CLICK:
                AdJsonHelper.parseAdBreak(obj);
                // Both getString calls make "tag" and "creativetype" mandatory: a missing key
                // throws JSONException and no AdClickEvent is created.
                obj.getString("tag");
                obj.getString("creativetype");
                return new AdClickEvent(adSession);
            case AD_COMPLETE:
                AdBreak2 adBreak = AdJsonHelper.parseAdBreak(obj);
                // Here the same keys use optString, so a completion without "tag" or
                // "creativetype" still yields an AdCompleteEvent.
                obj.optString("tag", "");
                obj.optString("creativetype", "");
                return new AdCompleteEvent(adSession, adBreak);
            case AD_COMPANIONS:
                // Requires "tag" and a "companions" array, and each element must be a JSON object.
                // Elements are parsed in array order, so three entries give a three-item list in
                // the payload's order.
                obj.getString("tag");
                JSONArray companionsArray = obj.getJSONArray("companions");
                ArrayList companions = new ArrayList();
                for (int i = 0; i < companionsArray.length(); i++) {
                    companions.add(CompanionJson.parseCompanion(companionsArray.getJSONObject(i)));
                }
                return new TracksEvent(adSession, companions);
            case AD_WARNING:
                // Every key is optional here, defaulting to "unknown" or -1, so a warning never
                // fails for missing fields.
                obj.optString("vmap", "unknown");
                obj.optString("message", "unknown");
                obj.optInt("adErrorCode", -1);
                obj.optInt("code", -1);
                return new AdWarningEvent(adSession);
            case AD_IMPRESSION:
                AdMetadata adMetadata = AdJsonHelper.parseAdMetadata(obj);
                obj.optString("adsystem", null);
                obj.optString("adtitle", null);
                obj.optString("adId", null);
                // clickThroughUrl and creativetype default to null rather than an empty string, so
                // consumers must null-check them.
                String clickThroughUrl = obj.optString("clickThroughUrl", null);
                AdBreak2 impressionAdBreak = AdJsonHelper.parseAdBreak(obj);
                String creativeType = obj.optString("creativetype", null);
                obj.optString("linear", null);
                JSONObject mediaFile = obj.optJSONObject("mediafile");
                if (mediaFile != null) {
                    mediaFile.optString("file");
                }
                // getString makes "tag" mandatory; a missing tag throws JSONException and discards
                // the impression.
                String impressionTag = obj.getString("tag");
                obj.optString("vastversion", null);
                obj.optString("wrapper", null);
                obj.optString("creativeId", null);
                obj.optString("creativeAdId", null);
                // Absent counts are reported as -1; e.g. a lone ad with no "podcount" or
                // "sequence" gives podCount -1 and sequence -1.
                int podCount = obj.optInt("podcount", -1);
                int sequence = obj.optInt("sequence", -1);
                // When "vmap" exists it must be a JSON object; getJSONObject throws JSONException
                // for any other value type.
                if (obj.has("vmap")) {
                    AdScheduleEntrySerializer.parse(obj.getJSONObject("vmap"));
                }
                obj.optString("universalAdIdRegistry", null);
                obj.optString("universalAdIdValue", null);
                // has() guards getBoolean, so the flag is optional but, when present, must be a
                // boolean.
                if (obj.has("conditionalAdOptOut")) {
                    obj.getBoolean("conditionalAdOptOut");
                }
                JSONArray categories = obj.optJSONArray("categories");
                if (categories != null) {
                    String[] categoryValues = new String[categories.length()];
                    for (int i2 = 0; i2 < categories.length(); i2++) {
                        categoryValues[i2] = categories.getString(i2);
                    }
                }
                if (obj.has("mediaFileCompliance")) {
                    obj.getBoolean("mediaFileCompliance");
                }
                JSONArray nonComplianceReasons = obj.optJSONArray("nonComplianceReasons");
                if (nonComplianceReasons != null) {
                    String[] reasonValues = new String[nonComplianceReasons.length()];
                    for (int i3 = 0; i3 < nonComplianceReasons.length(); i3++) {
                        reasonValues[i3] = nonComplianceReasons.getString(i3);
                    }
                }
                // skipOffset stays null when the key is absent, keeping "no skip offset" distinct
                // from an offset of 0; a present non-numeric value throws.
                Integer skipOffset = obj.has("skipoffset") ? Integer.valueOf(obj.getInt("skipoffset")) : null;
                // verifications is null when "adVerifications" is missing, and an empty list when
                // the array exists but no entry parses; e.g. two entries lacking "vendor" give [].
                JSONArray verificationsArray = obj.optJSONArray("adVerifications");
                ArrayList verifications = null;
                if (verificationsArray != null) {
                    verifications = new ArrayList();
                    for (int i4 = 0; i4 < verificationsArray.length(); i4++) {
                        JSONObject verificationJson = (JSONObject) verificationsArray.get(i4);
                        // an entry that fails to parse is skipped
                        AdVerification adVerification = null;
                        if (verificationJson != null) {
                            ArrayList notExecutedTrackers = new ArrayList();
                            // All four parts are required per entry: vendor,
                            // verificationParameters, trackers.verificationNotExecuted and
                            // javaScriptResource.url. Any missing part throws inside the try,
                            // leaves adVerification null and drops just that entry.
                            try {
                                String vendor = verificationJson.getString("vendor");
                                String verificationParameters = verificationJson.getString("verificationParameters");
                                JSONArray notExecutedArray = verificationJson.getJSONObject("trackers").getJSONArray("verificationNotExecuted");
                                for (int i5 = 0; i5 < notExecutedArray.length(); i5++) {
                                    notExecutedTrackers.add((String) notExecutedArray.get(i5));
                                }
                                adVerification = new AdVerification(vendor, verificationJson.getJSONObject("javaScriptResource").getString("url"), verificationParameters, notExecutedTrackers);
                            } catch (JSONException ignored) {
                            }
                        }
                        if (adVerification != null) {
                            verifications.add(adVerification);
                        }
                    }
                }
                // The impression is delivered as a LevelsEvent carrying metadata, break, click
                // URL, creative type, tag, pod count, sequence, verifications and skip offset.
                return new LevelsEvent(adSession, adMetadata, clickThroughUrl, impressionAdBreak, creativeType, impressionTag, podCount, sequence, verifications, skipOffset);
            case AD_META:
                AdJsonHelper.parseAdBreak(obj);
                // AD_META requires "adBreakId" and "adPlayId"; either one missing throws
                // JSONException and ends the parse.
                obj.getString("adBreakId");
                obj.getString("adPlayId");
                obj.optString("offset", "");
                obj.optString("id", null);
                obj.optString("tag", null);
                AdJsonHelper.parseAdMetadata(obj);
                obj.optInt("sequence", -1);
                obj.optInt("witem", -1);
                obj.optInt("wcount", -1);
                obj.optString("adsystem", null);
                // Unlike the impression case, a missing "skipoffset" here becomes -1, not null.
                int metaSkipOffset = obj.optInt("skipoffset", -1);
                JSONObject metaSchedule = obj.optJSONObject("adSchedule");
                if (metaSchedule != null) {
                    // The schedule is re-parsed from its string form; e.g.
                    // {"adSchedule":{"item":1,...}} is replaced by its inner object. A missing
                    // "item", "breakid", "offset" or "tags", or a non-string tag, throws a
                    // JSONException that is caught and printed, so the meta event is still built.
                    String metaScheduleString = metaSchedule.toString();
                    try {
                        JSONObject scheduleJson = new JSONObject(metaScheduleString);
                        // the schedule may be wrapped in its own "adSchedule" key
                        if (scheduleJson.has("adSchedule")) {
                            scheduleJson = scheduleJson.getJSONObject("adSchedule");
                        }
                        scheduleJson.getInt("item");
                        scheduleJson.getString("breakid");
                        scheduleJson.getString("offset");
                        JSONArray scheduleTags = scheduleJson.getJSONArray("tags");
                        ArrayList tagList = new ArrayList();
                        for (int i6 = 0; i6 < scheduleTags.length(); i6++) {
                            tagList.add(scheduleTags.getString(i6));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                obj.optString("adtitle", null);
                obj.optString("description", null);
                obj.optString("adId", null);
                obj.optString("creativeId", null);
                obj.optString("creativeAdId", null);
                if (obj.has("conditionalAdOptOut")) {
                    obj.getBoolean("conditionalAdOptOut");
                }
                obj.optInt("vastversion", -1);
                obj.optString("clickThroughUrl", null);
                obj.optString("linear", null);
                if (obj.has("mediaFileCompliance")) {
                    obj.getBoolean("mediaFileCompliance");
                }
                JSONArray metaReasons = obj.optJSONArray("nonComplianceReasons");
                if (metaReasons != null) {
                    String[] metaReasonValues = new String[metaReasons.length()];
                    for (int i7 = 0; i7 < metaReasons.length(); i7++) {
                        metaReasonValues[i7] = metaReasons.getString(i7);
                    }
                }
                JSONObject metaMediaFile = obj.optJSONObject("mediafile");
                if (metaMediaFile != null) {
                    metaMediaFile.optString("file");
                }
                // "viewable" and, below, "type" are mandatory for AD_META: getInt and getString
                // throw JSONException when they are absent.
                obj.getInt("viewable");
                obj.optString("creativetype", null);
                obj.optString("adMessage", null);
                JSONArray metaCompanions = obj.optJSONArray("companions");
                // Companions are optional here, but once the array is present every element must
                // be a JSON object or the whole event fails.
                if (metaCompanions != null) {
                    ArrayList companionList = new ArrayList();
                    for (int i8 = 0; i8 < metaCompanions.length(); i8++) {
                        companionList.add(CompanionJson.parseCompanion(metaCompanions.getJSONObject(i8)));
                    }
                }
                obj.optString("skipMessage", null);
                obj.optString("skipText", null);
                obj.getString("type");
                obj.optString("universalAdIdRegistry", null);
                obj.optString("universalAdIdValue", null);
                JSONArray metaCategories = obj.optJSONArray("categories");
                if (metaCategories != null) {
                    String[] metaCategoryValues = new String[metaCategories.length()];
                    for (int i9 = 0; i9 < metaCategories.length(); i9++) {
                        metaCategoryValues[i9] = metaCategories.getString(i9);
                    }
                }
                return new AdMetaEvent(adSession, metaSkipOffset);
            case AD_REQUEST:
                AdJsonHelper.parseAdMetadata(obj);
                AdJsonHelper.parseAdBreak(obj);
                obj.optString("offset", "");
                // An ad request needs "tag"; "offset" falls back to an empty string.
                obj.getString("tag");
                return new AdRequestEvent(adSession);
            case AD_PAUSE:
                obj.getString("creativetype");
                // States are upper-cased with Locale.US before Enum.valueOf; e.g. "paused" becomes
                // "PAUSED", and Locale.US avoids locale-specific case rules. A name matching no
                // PlayerState throws IllegalArgumentException, which is not a JSONException.
                PlayerState.valueOf(obj.getString("newstate").toUpperCase(Locale.US));
                PlayerState.valueOf(obj.getString("oldstate").toUpperCase(Locale.US));
                obj.getString("tag");
                AdEventType.fromString(obj.optString("pauseReason", ""));
                return new AdPauseEvent(adSession);
            case AD_ERROR:
                // The tag falls back to "vmap" and then to "unknown", so an error payload with
                // neither still parses; the error code defaults to -1.
                obj.optString("tag", obj.optString("vmap", "unknown"));
                String errorMessage = obj.optString("message", "unknown");
                int errorCode = obj.optInt("adErrorCode", -1);
                obj.optInt("code", -1);
                return new ErrorEvent(adSession, errorMessage, errorCode);
            case AD_PLAY:
                obj.getString("creativetype");
                PlayerState.valueOf(obj.getString("newstate").toUpperCase(Locale.US));
                // Only the old state is passed to the SourceEvent. Both branches return the same
                // kind of event; the "adschedule" branch just parses the schedule first.
                PlayerState oldState = PlayerState.valueOf(obj.getString("oldstate").toUpperCase(Locale.US));
                obj.getString("tag");
                AdTrigger.fromString(obj.optString("playReason", ""));
                if (obj.has("adschedule")) {
                    JSONObject playSchedule = obj.getJSONObject("adschedule");
                    ScheduleItemJson.parseScheduleItem(playSchedule);
                    return new SourceEvent(adSession, oldState);
                }
                return new SourceEvent(adSession, oldState);
            case AD_TIME:
                AdJsonHelper.parseAdBreak(obj);
                obj.optString("creativetype", null);
                // getDouble makes "duration" and "position" mandatory numbers, and "tag" is
                // required too; e.g. {"duration":30,"position":12.5,...} gives a DurationEvent of
                // 30.0 and 12.5.
                double duration = obj.getDouble("duration");
                double position = obj.getDouble("position");
                obj.optInt("sequence", -1);
                obj.getString("tag");
                return new DurationEvent(adSession, duration, position);
            case AD_SCHEDULE:
                obj.getString("tag");
                AdJsonHelper.parseAdBreak(obj);
                // "adbreaks" is mandatory, but each break is parsed in its own try. A break whose
                // "vmap" text is not valid JSON is printed and dropped while the rest are kept;
                // e.g. three breaks with one bad vmap yield two entries.
                JSONArray adBreaksArray = obj.getJSONArray("adbreaks");
                ArrayList adBreaks = new ArrayList();
                for (int i10 = 0; i10 < adBreaksArray.length(); i10++) {
                    try {
                        JSONObject breakJson = adBreaksArray.getJSONObject(i10);
                        String breakType = breakJson.optString("type", null);
                        String breakOffset = breakJson.optString("offset", null);
                        AdScheduleEntry entry = null;
                        // The "vmap" value is read as a string and parsed into a JSONObject;
                        // breaks without it carry a null schedule entry.
                        if (breakJson.has("vmap")) {
                            String vmapString = breakJson.getString("vmap");
                            JSONObject vmapJson = new JSONObject(vmapString);
                            entry = AdScheduleEntrySerializer.parse(vmapJson);
                        }
                        adBreaks.add(new AdBreakEntry(breakType, breakOffset, entry));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return new CuesEvent(adSession, adBreaks);
            case AD_SKIPPED:
                AdJsonHelper.parseAdBreak(obj);
                // A skip requires "creativetype" and "tag"; the creative type is what the
                // MessageEvent carries.
                String skippedCreativeType = obj.getString("creativetype");
                obj.getString("tag");
                return new MessageEvent(adSession, skippedCreativeType);
            case AD_LOADED_XML:
                AdJsonHelper.parseAdBreak(obj);
                // Only "tag" is mandatory for loaded XML; "xml" defaults to an empty string.
                obj.getString("tag");
                obj.optString("type", null);
                obj.optString("xml", "");
                return new ProtectedEvent(adSession);
            case AD_STARTED:
                obj.getString("tag");
                obj.getString("creativetype");
                return new AdStartedEvent(adSession);
            // The two "before" notifications do not read obj at all in these cases.
            case BEFORE_COMPLETE:
                return new StopEvent(adSession);
            case BEFORE_PLAY:
                return new PlayEvent(adSession);
            case AD_VIEWABLE_IMPRESSION:
                // The raw "adschedule" object, or null when absent, is handed to the
                // AdScheduleEvent without further parsing.
                JSONObject viewableSchedule = obj.has("adschedule") ? obj.getJSONObject("adschedule") : null;
                if (obj.has("skipoffset")) {
                    obj.getInt("skipoffset");
                }
                obj.optString("id", null);
                obj.optString("tag", null);
                AdJsonHelper.parseAdBreak(obj);
                AdJsonHelper.parseAdMetadata(obj);
                obj.optString("offset", null);
                obj.optInt("witem", 0);
                obj.optInt("wcount", 0);
                obj.optString("adBreakId", null);
                obj.optString("adPlayId", null);
                obj.optInt("viewable", 1);
                obj.optString("creativetype", null);
                obj.optString("type", null);
                return new AdScheduleEvent(adSession, viewableSchedule);
            case AD_LOADED:
                AdJsonHelper.parseAdBreak(obj);
                obj.optString("adBreakId", null);
                obj.optString("adPlayId", null);
                obj.optString("offset", "");
                obj.optString("id", null);
                // A loaded ad requires "tag", "timeLoading" and "type"; the other fields default,
                // e.g. "witem" and "wcount" to 0 rather than -1.
                obj.getString("tag");
                AdJsonHelper.parseAdMetadata(obj);
                obj.optInt("sequence", -1);
                obj.optInt("witem", 0);
                obj.optInt("wcount", 0);
                obj.optString("adsystem", null);
                if (obj.has("adschedule")) {
                    ScheduleItemJson.parseScheduleItem(obj.getJSONObject("adschedule"));
                }
                obj.getInt("timeLoading");
                obj.getString("type");
                return new AdLoadedEvent(adSession);
            // Constants without a case fall through to null, so callers must be ready for a null
            // event.
            default:
                anEnum.name();
                return null;
        }
    }

    static {
        // Creates one ScheduleItemJson when the class is initialised, before any parse runs.
        new ScheduleItemJson();
    }
}
