/*
 * Converts JWPlayer playlist items between org.json objects and PlaylistItem instances in both
 * directions. parseItem reads the scalar fields directly, passes tracks, sources, external
 * metadata, ad breaks and IMA DAI settings to the helper serializers, derives a DrmConfig from any
 * Widevine block under "sources", and assembles everything through PlaylistItem.Builder;
 * parseArray applies it to each array element. toJson writes the same keys back, and toJsonArray
 * applies it to each item. The helper parse and convert calls are static, so the injected fields
 * are only dereferenced through getClass() before each call.
 */
package app.serialization;

import com.jwplayer.pub.api.configuration.DrmConfig;
import com.jwplayer.pub.api.media.ads.AdBreak;
import com.jwplayer.pub.api.media.ads.dai.ImaDaiSettings;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.playlists.ExternalMetadata;
import com.jwplayer.pub.api.media.playlists.MediaSource;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlaylistItemSerializer {
    /**
     * Helper serializers supplied by the constructor; this class calls only getClass() on them,
     * which throws NullPointerException for a null helper before its class's static method is
     * used.
     */
    public final AdBreakJson adBreakSerializer;
    public final CaptionJson captionSerializer;
    public final ExternalMetadataJson externalMetadataSerializer;
    public final ImaDaiSettingsJson imaDaiSettingsSerializer;
    public final MediaSourceJson mediaSourceSerializer;

    public PlaylistItemSerializer(
            ImaDaiSettingsJson imaDaiSettingsJson,
            MediaSourceJson mediaSourceJson,
            CaptionJson captionJson,
            ExternalMetadataJson externalMetadataJson,
            AdBreakJson adBreakJson
    ) {
        this.imaDaiSettingsSerializer = imaDaiSettingsJson;
        this.mediaSourceSerializer = mediaSourceJson;
        this.captionSerializer = captionJson;
        this.externalMetadataSerializer = externalMetadataJson;
        this.adBreakSerializer = adBreakJson;
    }

    /**
     * Parses a JSONArray to a list of PlaylistItems.
     * All unparsed playlistItems are omitted
     */
    public final ArrayList<PlaylistItem> parseArray(JSONArray jsonArray) throws JSONException {
        // A null array yields null rather than an empty list, so callers must handle both.
        if (jsonArray == null) {
            return null;
        }
        ArrayList<PlaylistItem> items = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // An element that is not an object, or whose parseItem throws JSONException, is logged
            // and skipped, so the result can be shorter than the input: three elements with one
            // bad gives two items.
            try {
                items.add(parseItem(jsonArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return items;
    }

    /**
     * Parses a JSONObject to a PlaylistItem
     */
    public final PlaylistItem parseItem(JSONObject json) throws JSONException {
        ArrayList<MediaSource> mediaSources;
        ArrayList<Caption> captions;
        ArrayList<AdBreak> adBreaks;
        ArrayList<ExternalMetadata> externalMetadataList;
        // Headers stay null unless "httpheaders" is present, so the builder receives null rather
        // than an empty map.
        HashMap<String, String> headers = null;
        // optString with a null default keeps absent keys as null instead of the empty string.
        String title = json.optString("title", null);
        String description = json.optString("description", null);
        String file = json.optString("file", null);
        String image = json.optString("image", null);
        String mediaId = json.optString("mediaid", null);

        String feedId = json.optString("feedid", null);
        String recommendations = json.optString("recommendations", null);
        JSONObject userInfo = json.optJSONObject("userInfo");
        // Absent "starttime" and "duration" fall back to 0.
        double startTime = json.optDouble("starttime", 0.0d);
        int duration = json.optInt("duration", 0);

        if (json.has("tracks")) {
            JSONArray tracksArray = json.getJSONArray("tracks");
            CaptionJson captionJson = this.captionSerializer;
            // Throws NullPointerException if the injected caption serializer is null;
            // parseCaptions itself is called statically.
            captionJson.getClass();
            captions = CaptionJson.parseCaptions(tracksArray);
        } else {
            captions = null;
        }

        DrmConfig drmConfig = null;
        // The first pass over "sources" looks only for a drm.widevine block; each match replaces
        // drmConfig and file, so when several sources carry Widevine the last one wins.
        if (json.has("sources")) {
            JSONArray sourcesArray = json.getJSONArray("sources");
            DrmConfig.Builder drmBuilder = null;
            for (int i = 0; i < sourcesArray.length(); i++) {
                JSONObject source = sourcesArray.getJSONObject(i);
                if (source.has("drm")) {
                    JSONObject drm = source.getJSONObject("drm");
                    if (drm.has("widevine")) {
                        // Widevine content needs a non-empty "mediaid"; otherwise the whole item
                        // fails, and parseArray drops it.
                        if (mediaId == null || mediaId.isEmpty()) {
                            throw new JSONException("Media ID must not be null or empty when loading DRM content from JWPlayer Delivery API");
                        }
                        JSONObject widevine = drm.getJSONObject("widevine");
                        // optString without a default gives the empty string for a missing key, so
                        // a missing "keySetId" becomes "" here and then null below, not an empty
                        // byte array.
                        String url = widevine.optString("url");
                        String keySetId = widevine.optString("keySetId");
                        drmBuilder = new DrmConfig.Builder();
                        drmBuilder.licenseUri(url);
                        drmBuilder.offlineKeySetId(!keySetId.isEmpty() ? keySetId.getBytes(StandardCharsets.UTF_8) : null);
                        drmConfig = drmBuilder.build();
                        // The item-level "file" is replaced by the Widevine source's own "file"
                        // value.
                        file = source.getString("file");
                    }
                }
            }
            // The second pass converts every source, the Widevine ones included, into a
            // MediaSource, keeping array order.
            this.mediaSourceSerializer.getClass();
            ArrayList<MediaSource> sourceList = new ArrayList<>();
            for (int i = 0; i < sourcesArray.length(); i++) {
                sourceList.add(MediaSourceJson.fromJson(sourcesArray.getJSONObject(i)));
            }
            mediaSources = sourceList;
        } else {
            mediaSources = null;
        }

        if (json.has("externalMetadata")) {
            JSONArray metadataArray = json.getJSONArray("externalMetadata");
            ExternalMetadataJson externalMetadataJson = this.externalMetadataSerializer;
            externalMetadataJson.getClass();
            if (metadataArray != null) {
                externalMetadataList = new ArrayList<>();
                for (int i = 0; i < metadataArray.length(); i++) {
                    externalMetadataList.add(ExternalMetadataJson.parseExternalMetadata(metadataArray.getJSONObject(i)));
                }
            } else {
                externalMetadataList = null;
            }
        } else {
            externalMetadataList = null;
        }

        String adScheduleString = null;
        // Ad breaks can come under "adschedule" or "schedule", either as an array or as an object
        // of named breaks; "adschedule" is looked up first in each form.
        if (json.has("adschedule") || json.has("schedule")) {
            ArrayList<AdBreak> adBreakList = new ArrayList<>();
            JSONArray scheduleArray = json.optJSONArray("adschedule");
            if (scheduleArray == null) {
                scheduleArray = json.optJSONArray("schedule");
            }
            JSONObject scheduleObject = json.optJSONObject("adschedule");
            if (scheduleObject == null) {
                scheduleObject = json.optJSONObject("schedule");
            }

            AdBreakJson adBreakJson = this.adBreakSerializer;
            // Array entries are appended in order; object values follow after them, in the order
            // keys() returns.
            if (scheduleArray != null) {
                for (int i = 0; i < scheduleArray.length(); i++) {
                    JSONObject adBreakObject = scheduleArray.getJSONObject(i);
                    adBreakJson.getClass();
                    adBreakList.add(AdBreakJson.parseAdBreak(adBreakObject));
                }
            }
            if (scheduleObject != null) {
                Iterator<String> keys = scheduleObject.keys();
                while (keys.hasNext()) {
                    JSONObject adBreakObject = scheduleObject.getJSONObject(keys.next());
                    adBreakJson.getClass();
                    adBreakList.add(AdBreakJson.parseAdBreak(adBreakObject));
                }
            }

            // Without a schedule object, the schedule is also kept as a plain string
            if (scheduleObject == null) {
                // When the value is a string, neither optJSONArray nor optJSONObject matched, so
                // adBreaks stays an empty list and the text becomes adScheduleUrl.
                adScheduleString = json.optString("adschedule", null);
                if (adScheduleString == null) {
                    // Reached only when "adschedule" is absent or JSON null; this optString form
                    // returns the empty string rather than null when "schedule" holds JSON null.
                    adScheduleString = json.optString("schedule");
                }
            }

            adBreaks = adBreakList;
        } else {
            adBreaks = null;
        }

        ImaDaiSettings imaDaiSettings;
        // getJSONObject throws if "imaDaiSettings" is not an object, which fails the whole item.
        if (json.has("imaDaiSettings")) {
            JSONObject imaDaiJson = json.getJSONObject("imaDaiSettings");
            this.imaDaiSettingsSerializer.getClass();
            imaDaiSettings = ImaDaiSettingsJson.parseImaDaiSettings(imaDaiJson);
        } else {
            imaDaiSettings = null;
        }

        // Copies every key of "httpheaders" into the map, reading each value with getString.
        if (json.has("httpheaders")) {
            headers = new HashMap<>();
            JSONObject headersJson = json.getJSONObject("httpheaders");
            Iterator<String> keys = headersJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                headers.put(key, headersJson.getString(key));
            }
        }

        // Every field is passed to the builder, including null for each absent key.
        PlaylistItem.Builder itemBuilder = new PlaylistItem.Builder();
        itemBuilder.title(title);
        itemBuilder.description(description);
        itemBuilder.file(file);
        itemBuilder.image(image);
        itemBuilder.mediaId(mediaId);
        itemBuilder.feedId(feedId);
        itemBuilder.sources(mediaSources);
        itemBuilder.tracks(captions);
        itemBuilder.adSchedule(adBreaks);
        itemBuilder.adScheduleUrl(adScheduleString);
        itemBuilder.httpHeaders(headers);
        itemBuilder.recommendations(recommendations);
        itemBuilder.imaDaiSettings(imaDaiSettings);
        itemBuilder.startTime(startTime);
        itemBuilder.externalMetadata(externalMetadataList);
        itemBuilder.duration(duration);
        itemBuilder.drmConfig(drmConfig);
        itemBuilder.userInfo(userInfo);

        return itemBuilder.build();
    }

    public final JSONObject toJson(PlaylistItem playlistItem) {
        JSONObject json = new JSONObject();
        // A null item yields an empty object, unlike toJsonArray, which returns null for a null
        // list.
        if (playlistItem == null) {
            return json;
        }
        try {
            List<ExternalMetadata> externalMetadataList = playlistItem.getExternalMetadata();
            Map<String, String> headers = playlistItem.getHttpHeaders();
            String file = playlistItem.getFile();
            DrmConfig drmConfig = playlistItem.getDrmConfig();
            // putOpt skips null values, so an absent field leaves no key at all.
            json.putOpt("title", playlistItem.getTitle());
            json.putOpt("description", playlistItem.getDescription());
            json.putOpt("file", file);
            json.putOpt("image", playlistItem.getImage());
            json.putOpt("mediaid", playlistItem.getMediaId());
            json.putOpt("feedid", playlistItem.getFeedId());
            json.putOpt("starttime", playlistItem.getStartTime());
            json.putOpt("duration", playlistItem.getDuration());
            json.putOpt("recommendations", playlistItem.getRecommendations());
            json.putOpt("userInfo", playlistItem.getUserInfo());
            // A DrmConfig is written as a one-element "sources" array shaped like what parseItem
            // reads: drm.widevine with "url", an optional UTF-8 "keySetId", and the item's file
            // beside it.
            if (drmConfig != null) {
                JSONArray drmSources = new JSONArray();
                JSONObject drmSource = new JSONObject();
                JSONObject drm = new JSONObject();
                JSONObject widevine = new JSONObject();
                widevine.put("url", drmConfig.getLicenseUri());
                byte[] keySetId = drmConfig.getOfflineKeySetId();
                // An empty or missing key set id is left out, and parseItem turns an absent
                // "keySetId" back into null.
                if (keySetId != null && keySetId.length != 0) {
                    widevine.put("keySetId", new String(keySetId, StandardCharsets.UTF_8));
                }
                drm.put("widevine", widevine);
                drmSource.put("drm", drm);
                drmSource.put("file", file);
                drmSources.put(drmSource);
                json.putOpt("sources", drmSources);
            }
            List<MediaSource> mediaSources = playlistItem.getSources();
            if (mediaSources != null) {
                this.mediaSourceSerializer.getClass();
                JSONArray sourcesArray = new JSONArray();
                for (MediaSource mediaSource : mediaSources) {
                    sourcesArray.put(MediaSourceJson.toJson(mediaSource));
                }
                // putOpt replaces the DRM "sources" array written above when the item also has
                // sources, so only the converted source list remains under that key.
                json.putOpt("sources", sourcesArray);
            }
            List<Caption> captions = playlistItem.getTracks();
            if (captions != null) {
                this.captionSerializer.getClass();
                json.putOpt("tracks", CaptionJson.toJsonArray(captions));
            }
            List<AdBreak> adBreaks = playlistItem.getAdSchedule();
            if (adBreaks != null) {
                this.adBreakSerializer.getClass();
                json.putOpt("adschedule", AdBreakJson.toJsonArray(adBreaks));
            }
            String adScheduleString = playlistItem.getAdScheduleUrl();
            if (adScheduleString != null) {
                // A schedule URL overwrites any ad break array under the same "adschedule" key;
                // parseItem reads a string value back as adScheduleUrl.
                json.putOpt("adschedule", adScheduleString);
            }
            if (headers != null) {
                json.put("httpheaders", new JSONObject(headers));
            }
            // "useswidevine" is always written and reads the DRM callback, not the drmConfig.
            // parseItem never reads this key.
            json.put("useswidevine", playlistItem.getMediaDrmCallback() != null);
            ImaDaiSettings imaDaiSettings = playlistItem.getImaDaiSettings();
            if (imaDaiSettings != null) {
                this.imaDaiSettingsSerializer.getClass();
                json.putOpt("imaDaiSettings", ImaDaiSettingsJson.toJson(imaDaiSettings));
            }
            // External metadata is written only when the list is non-empty, so an empty list reads
            // back as null.
            if (externalMetadataList != null && externalMetadataList.size() > 0) {
                this.externalMetadataSerializer.getClass();
                JSONArray metadataArray = new JSONArray();
                for (ExternalMetadata externalMetadata : externalMetadataList) {
                    metadataArray.put(ExternalMetadataJson.toJson(externalMetadata));
                }
                json.putOpt("externalMetadata", metadataArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Converts a PlaylistItem list to a JSONArray
     */
    public final JSONArray toJsonArray(List<PlaylistItem> list) {
        // A null list yields null; a null element becomes an empty object through toJson.
        if (list == null) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        for (PlaylistItem playlistItem : list) {
            jsonArray.put(toJson(playlistItem));
        }
        return jsonArray;
    }
}
