/*
 * Converts the player configuration between JSON and `PlayerConfig`, handling top-level options
 * itself and delegating nested parts to its serializers. Those parts are playlist items, related
 * content, UI settings and advertising, plus logo settings through `LogoViewJson`. `fromJson`
 * accepts three playlist forms: an inline array or URL under "playlist", a "sources" array, or a
 * single "file". It also reconciles two playback-rate keys. `toJson` adds fixed page-embedding
 * keys and writes the playlist URL over the inline array when both exist.
 */
package app.serialization;

import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.configuration.RelatedConfig;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logo.LogoConfig;

public final class PlayerConfigJson
{
    /**
     * The same serializer instances serve both directions, so nested sections are read and written
     * by matching code.
     */
    public final PlaylistItemSerializer playlistParser;
    public final RelatedConfigSerializer relatedParser;
    public final AdvertisingConfigJson advertisingParser;
    public final UiConfigSerializer uiConfigParser;

    public PlayerConfigJson(PlaylistItemSerializer playlistParser, RelatedConfigSerializer relatedParser, AdvertisingConfigJson advertisingParser, UiConfigSerializer uiConfigParser)
    {
        this.playlistParser = playlistParser;
        this.relatedParser = relatedParser;
        this.advertisingParser = advertisingParser;
        this.uiConfigParser = uiConfigParser;
    }

    /**
     * Keeps only numeric entries, stored by org.json as `Double` or `Integer`, that lie between
     * 0.25 and 4.0 inclusive after a float cast. Other entries are dropped silently, for example
     * [0.5, "1", 8, 2] gives [0.5, 2.0]. The raw list holds boxed `Float`s.
     */
    public static ArrayList parseRates(JSONArray array) throws JSONException
    {
        ArrayList list = new ArrayList();

        for (int i = 0; i < array.length(); i++)
        {
            Object obj = array.get(i);

            if ((obj instanceof Double || obj instanceof Integer)
                    && (float) array.getDouble(i) <= 4.0 && (float) array.getDouble(i) >= 0.25)
            {
                list.add((float) array.getDouble(i));
            }
        }

        return list;
    }

    /**
     * Works in two phases, and a `JSONException` in either returns null. Top-level options are
     * applied only when their key exists, so builder defaults hold otherwise.
     */
    public final PlayerConfig fromJson(JSONObject json) throws JSONException
    {
        PlayerConfig.Builder config;
        List<Float> playbackRates = null;
        boolean playbackRateControls = true;
        try
        {
            config = new PlayerConfig.Builder();
            if (json.has("pid"))
            {
                config.pid(json.getString("pid"));
            }

            if (json.has("mute"))
            {
                config.mute(json.getBoolean("mute"));
            }

            if (json.has("useTextureView"))
            {
                config.useTextureView(json.optBoolean("useTextureView", false));
            }

            if (json.has("autostart"))
            {
                config.autostart(json.getBoolean("autostart"));
            }

            if (json.has("nextupoffset"))
            {
                String nextUpOffset = json.getString("nextupoffset");
                // A value containing "%" is read as a percentage from the digits before the sign,
                // so "90%" gives 90. Text that is not a number, such as "x%", throws an unchecked
                // `NumberFormatException` that escapes this method. Any other value goes through
                // `getInt`.
                if (nextUpOffset.contains("%"))
                {
                    int percentValue = Integer.parseInt(nextUpOffset.substring(0, nextUpOffset.indexOf("%")));
                    config.nextUpOffsetPercentage(percentValue);
                }
                else
                {
                    config.nextUpOffset(json.getInt("nextupoffset"));
                }
            }

            if (json.has("repeat"))
            {
                config.repeat(json.getBoolean("repeat"));
            }

            if (json.has("allowCrossProtocolRedirectsSupport"))
            {
                config.allowCrossProtocolRedirectsSupport(json.getBoolean("allowCrossProtocolRedirectsSupport"));
            }

            if (json.has("displaytitle"))
            {
                config.displayTitle(json.getBoolean("displaytitle"));
            }

            if (json.has("displaydescription"))
            {
                config.displayDescription(json.getBoolean("displaydescription"));
            }

            if (json.has("stretching"))
            {
                config.stretching(json.optString("stretching", null));
            }

            if (json.has("thumbnailPreview"))
            {
                config.thumbnailPreview(json.optInt("thumbnailPreview", 103));
            }

            if (json.has("preload"))
            {
                // Only the exact string "none" disables preload; any other value, including
                // "auto", enables it.
                config.preload(!json.optString("preload", "auto").equals("none"));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            return null;
        }

        // Holds the media id of the last item of an inline playlist array and is passed to the
        // related parser. It stays null for URL playlists or when "playlist" is absent.
        String relatedFileSource = null;
        // We have multiple ways of specifying a playlist:
        try
        {
            if (json.has("playlist"))
            {
                // A string is taken as a playlist URL. Anything else must be an array, or
                // `getJSONArray` throws and the whole result is null.
                if (!(json.get("playlist") instanceof String))
                {
                    ArrayList<PlaylistItem> playlist = playlistParser.parseArray(json.getJSONArray("playlist"));
                    if (playlist.size() > 0)
                    {
                        relatedFileSource = playlist.get(playlist.size() - 1).getMediaId();
                    }

                    config.playlist(playlist);
                }
                else
                {
                    config.playlistUrl(json.getString("playlist"));
                }
            }
            // 2. playlist items
            if (json.has("sources") && !json.has("playlist"))
            {
                JSONObject item = new JSONObject();
                item.put("sources", json.getJSONArray("sources"));
                item.put("image", json.optString("image", null));
                item.put("title", json.optString("title", null));
                item.put("description", json.optString("description", null));

                JSONArray playlistArray = new JSONArray();
                playlistArray.put(item);
                config.playlist(playlistParser.parseArray(playlistArray));
            }
            // 3. single playlist item
            if (json.has("file") && !json.has("playlist"))
            {
                JSONObject item = new JSONObject();
                item.put("file", json.getString("file"));
                item.put("image", json.optString("image", null));
                item.put("title", json.optString("title", null));
                item.put("description", json.optString("description", null));

                JSONArray playlistArray = new JSONArray();
                playlistArray.put(item);
                config.playlist(playlistParser.parseArray(playlistArray));
            }
            if (json.has("playlistIndex"))
            {
                config.playlistIndex(json.getInt("playlistIndex"));
            }

            if (json.has("related"))
            {
                config.relatedConfig(relatedParser.parse(json.getJSONObject("related"), relatedFileSource));
            }

            if (json.has("uiConfig"))
            {
                config.uiConfig(uiConfigParser.parse(json.getJSONObject("uiConfig")));
            }
            if (json.has("logoView"))
            {
                config.logoConfig(LogoViewJson.fromJson(json.getJSONObject("logoView")));
            }

            // `optJSONObject` gives null for an absent or non-object value, so a malformed
            // "advertising" is ignored. A malformed "related" or "uiConfig", by contrast, throws
            // through `getJSONObject`.
            JSONObject advertisingJson = json.optJSONObject("advertising");
            if (advertisingJson != null)
            {
                com.jwplayer.pub.api.configuration.ads.AdvertisingConfig advertising = advertisingParser.parseAdConfig(advertisingJson);
                config.advertisingConfig(advertising);
            }

            if (json.has("playbackRates"))
            {
                playbackRates = parseRates(json.getJSONArray("playbackRates"));
            }

            // A boolean here only toggles the controls. Anything else is read as a rate array that
            // replaces rates from "playbackRates". With false, no rates reach the builder:
            // `{"playbackRates":[0.5,1],"playbackRateControls":false}` sets none.
            if (json.has("playbackRateControls"))
            {
                if (json.get("playbackRateControls") instanceof Boolean)
                {
                    playbackRateControls = json.getBoolean("playbackRateControls");
                }
                else
                {
                    playbackRates = parseRates(json.getJSONArray("playbackRateControls"));
                }
            }

            if (playbackRates != null && playbackRateControls)
            {
                double[] playbackRatesValues = new double[playbackRates.size()];

                // The list elements are `Float`s from `parseRates`, unboxed and widened into the
                // `double` array the builder takes.
                for (int i = 0; i < playbackRates.size(); i++)
                {
                    playbackRatesValues[i] = (float) playbackRates.get(i);
                }

                config.playbackRates(playbackRatesValues);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            return null;
        }

        return config.build();
    }

    /**
     * Fixed embedding keys come first, then the config fields. A failure in the first try block
     * returns early, skipping playback rates, related, UI, logo, advertising and the
     * cross-protocol flag.
     */
    public final JSONObject toJson(PlayerConfig config)
    {
        JSONObject result = new JSONObject();
        try
        {
            result.put("mobileSdk", true);
            result.put("backgroundLoading", true);
            result.put("base", ".");
            result.put("sdkplatform", "1");
            result.put("height", "100%");
            result.put("width", "100%");
            result.put("cookies", false);

            result.putOpt("pid", config.getPid());
            result.putOpt("mute", config.getMute());
            result.putOpt("autostart", config.getAutostart());
            // A non-null percentage takes precedence and is written as text such as "90%", which
            // `fromJson` reads back as a percentage.
            if (config.getNextUpOffsetPercentage() == null)
            {
                result.putOpt("nextupoffset", config.getNextUpOffset());
            }
            else
            {
                result.putOpt("nextupoffset", String.valueOf(config.getNextUpOffsetPercentage()) + "%");
            }
            result.putOpt("repeat", config.getRepeat());
            result.putOpt("displaytitle", config.getDisplayTitle());
            result.putOpt("displaydescription", config.getDisplayDescription());
            result.putOpt("stretching", config.getStretching());
            result.putOpt("thumbnailPreview", config.getThumbnailPreview());
            // A null preload is written as "auto", matching the read side, where only "none"
            // disables it.
            result.put("preload", config.getPreload() == null || config.getPreload() ? "auto" : "none");
            result.putOpt("playlist", playlistParser.toJsonArray(config.getPlaylist()));
            // `putOpt` replaces the existing "playlist" key, so when a URL is set it wins over the
            // inline array written just above.
            if (config.getPlaylistUrl() != null)
            {
                result.putOpt("playlist", config.getPlaylistUrl());
            }
            result.putOpt("playlistIndex", config.getPlaylistIndex());
            result.put("useTextureView", config.getUseTextureView());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            return result;
        }
        double[] playbackRates = config.getPlaybackRates();
        try
        {
            if (playbackRates != null)
            {
                JSONArray playbackRatesJsonArray = new JSONArray();
                for (double rate : playbackRates)
                {
                    playbackRatesJsonArray.put(rate);
                }
                result.putOpt("playbackRates", playbackRatesJsonArray);
            }
            RelatedConfig relatedConfig = config.getRelatedConfig();

            if (relatedConfig != null)
            {
                JSONObject relatedJson = relatedParser.toJson(relatedConfig);
                // Empty related and UI objects are skipped so the output carries no empty
                // sections.
                if (relatedJson.length() > 0)
                {
                    result.putOpt("related", relatedJson);
                }
            }

            com.jwplayer.pub.api.configuration.UiConfig uiConfig = config.getUiConfig();
            if (uiConfig != null)
            {
                JSONObject uiConfigJson = uiConfigParser.toJson(uiConfig);
                if (uiConfigJson.length() > 0)
                {
                    result.putOpt("uiConfig", uiConfigJson);
                }
            }

            LogoConfig logoConfig = config.getLogoConfig();
            if (logoConfig != null)
            {
                result.putOpt("logoView", LogoViewJson.toJson(logoConfig));
            }
            com.jwplayer.pub.api.configuration.ads.AdvertisingConfig advertisingConfig = config.getAdvertisingConfig();
            // `putOpt` with null omits "advertising" when the config has no advertising settings.
            result.putOpt("advertising", advertisingConfig != null ? advertisingParser.toJson(advertisingConfig) : null);
            result.putOpt("allowCrossProtocolRedirectsSupport", config.getAllowCrossProtocolRedirectsSupport());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return result;
    }
}
