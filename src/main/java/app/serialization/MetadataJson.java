/*
 * Maps playback metadata to and from a JSON object with a "video" section, an "audio" section and
 * an "id3" array. The ID3 frames are encoded as tagged objects whose "type" string selects the
 * frame class: "TIF", "PRIV", "GEOB" or "BYTE_ARRAY". Binary frame payloads travel as Base64 text.
 * The type tags and field names must stay identical in `fromJson` and `toJson` for a round trip to
 * work.
 */
package app.serialization;

import android.util.Base64;
import android.util.Log;

import androidx.media3.extractor.metadata.id3.BinaryFrame;
import androidx.media3.extractor.metadata.id3.GeobFrame;
import androidx.media3.extractor.metadata.id3.Id3Frame;
import androidx.media3.extractor.metadata.id3.PrivFrame;
import androidx.media3.extractor.metadata.id3.TextInformationFrame;

import com.google.common.collect.ImmutableList;
import com.jwplayer.pub.api.media.meta.Metadata;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MetadataJson
{
    /**
     * "video", "audio" and "id3" must all be present. If any of them, or a required frame field,
     * is missing, the `JSONException` is caught and null is returned instead of a partial
     * `Metadata`.
     */
    public static Metadata fromJson(JSONObject json) throws JSONException
    {
        Metadata.Builder builder = new Metadata.Builder();
        try
        {
            JSONObject video = json.getJSONObject("video");
            // Missing numeric keys default to -1 and missing strings to the empty string that
            // `optString` returns without a fallback.
            builder.a = video.optInt("bitrate", -1);
            builder.f = video.optString("mimeType");
            builder.b = (float) video.optDouble("frameRate", -1.0);
            builder.g = video.optInt("droppedFrames", -1);
            builder.e = video.optString("id");
            builder.d = video.optInt("width", -1);
            builder.c = video.optInt("height", -1);

            JSONObject audio = json.getJSONObject("audio");
            builder.h = audio.optInt("channels", -1);
            builder.j = audio.optInt("bitrate", -1);
            builder.i = audio.optInt("samplingRate", -1);
            builder.m = audio.optString("mimeType");
            builder.k = audio.optString("id");
            builder.l = audio.optString("language");

            ArrayList<Id3Frame> frames = new ArrayList<>();
            JSONArray id3JSONArray = json.getJSONArray("id3");
            // Each array entry is decoded by its "type" tag. A malformed Base64 payload makes
            // `Base64.decode` throw `IllegalArgumentException`, which this catch block does not
            // handle, so it reaches the caller.
            for (int i = 0; i < id3JSONArray.length(); i++)
            {
                JSONObject jsonObject = id3JSONArray.getJSONObject(i);
                String type = jsonObject.getString("type");
                Id3Frame frame = null;
                switch (type)
                {
                    case "BYTE_ARRAY":
                        String byteArrayId = jsonObject.getString("id");
                        byte[] data = Base64.decode(jsonObject.getString("data"), Base64.DEFAULT);
                        frame = new BinaryFrame(byteArrayId, data);
                        break;
                    case "GEOB":
                        String mimeType = jsonObject.getString("mimeType");
                        String filename = jsonObject.getString("filename");
                        String description = jsonObject.getString("description");
                        data = Base64.decode(jsonObject.getString("data"), Base64.DEFAULT);
                        frame = new GeobFrame(mimeType, filename, description, data);
                        break;
                    case "PRIV":
                        String owner = jsonObject.getString("owner");
                        byte[] privateData = Base64.decode(jsonObject.getString("privateData"), Base64.DEFAULT);
                        frame = new PrivFrame(owner, privateData);
                        break;
                    case "TIF":
                        String tifDescription = jsonObject.getString("description");
                        String value = jsonObject.getString("value");
                        String id = jsonObject.getString("id");
                        // The single "value" string is wrapped in a one-element `ImmutableList`,
                        // because the frame constructor takes a list of values.
                        frame = new TextInformationFrame(id, tifDescription, ImmutableList.of(value));
                        break;
                    default:
                        // Unknown tags are logged and skipped; the frame stays null and is not
                        // added. Parsing then continues with the next entry.
                        Log.e("Metadata", "Unsupported metadata type: " + type);
                }
                if (frame != null)
                {
                    frames.add(frame);
                }
            }
            builder.n = frames;
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            return null;
        }
        // Built only after every section has parsed, so the returned object is either complete or
        // not returned at all.
        return new Metadata(builder);
    }

    /**
     * Writes the video and audio sections and then one JSON object per supported frame. On a
     * `JSONException` the trace is printed and the object built so far is returned.
     */
    public static JSONObject toJson(Metadata metadata)
    {
        JSONObject result = new JSONObject();
        try
        {
            JSONObject video = new JSONObject();
            video.put("bitrate", metadata.a);
            video.put("mimeType", metadata.f);
            video.put("id", metadata.e);
            video.put("frameRate", metadata.b);
            video.put("droppedFrames", metadata.n);
            video.put("width", metadata.d);
            video.put("height", metadata.c);
            result.put("video", video);

            JSONObject audio = new JSONObject();
            audio.put("bitrate", metadata.i);
            audio.put("mimeType", metadata.l);
            audio.put("id", metadata.j);
            audio.put("channels", metadata.g);
            audio.put("samplingRate", metadata.h);
            audio.put("language", metadata.k);
            result.put("audio", audio);

            JSONArray id3Frames = new JSONArray();
            for (Id3Frame id3Frame : metadata.m)
            {
                JSONObject frameJson = null;

                // Each frame is matched to one of four classes and written with the tag `fromJson`
                // expects for that class. Payloads are encoded with `Base64.DEFAULT`, matching the
                // flag used for decoding.
                if (id3Frame instanceof TextInformationFrame)
                {
                    frameJson = new JSONObject();
                    TextInformationFrame textFrame = (TextInformationFrame) id3Frame;
                    frameJson.put("type", "TIF");
                    frameJson.put("id", textFrame.a);
                    frameJson.put("description", textFrame.b);
                    frameJson.put("value", textFrame.c);
                }
                else if (id3Frame instanceof PrivFrame)
                {
                    frameJson = new JSONObject();
                    PrivFrame privFrame = (PrivFrame) id3Frame;
                    frameJson.put("type", "PRIV");
                    frameJson.put("owner", privFrame.b);
                    frameJson.put("privateData", Base64.encodeToString(privFrame.c, Base64.DEFAULT));
                }
                else if (id3Frame instanceof GeobFrame)
                {
                    frameJson = new JSONObject();
                    GeobFrame geobFrame = (GeobFrame) id3Frame;
                    frameJson.put("type", "GEOB");
                    frameJson.put("mimeType", geobFrame.b);
                    frameJson.put("filename", geobFrame.c);
                    frameJson.put("description", geobFrame.d);
                    frameJson.put("data", Base64.encodeToString(geobFrame.e, Base64.DEFAULT));
                }
                else if (id3Frame instanceof BinaryFrame)
                {
                    frameJson = new JSONObject();
                    BinaryFrame binFrame = (BinaryFrame) id3Frame;
                    frameJson.put("type", "BYTE_ARRAY");
                    frameJson.put("id", binFrame.a);
                    frameJson.put("data", Base64.encodeToString(binFrame.b, Base64.DEFAULT));
                }
                else
                {
                    // Frames of any other class are logged and omitted from the array, so they are
                    // lost on a round trip.
                    Log.e("Metadata", "Unsupported id3Frame type: " + id3Frame.getClass());
                }
                if (frameJson != null)
                {
                    id3Frames.put(frameJson);
                }
            }
            result.put("id3", id3Frames);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return result;
    }
}
