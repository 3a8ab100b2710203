/*
 * Converts player captions into Cast media tracks, accepting only files whose path ends in .vtt.
 * toMediaTrack returns null for any other caption, so callers must drop null results.
 */
package cast.bridge;

import android.net.Uri;
import android.util.Log;

import app.serialization.CaptionJson;

import com.google.android.gms.cast.MediaTrack;
import com.jwplayer.pub.api.media.captions.Caption;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class CaptionTrackMapper {

    public final CaptionJson serializer;

    public CaptionTrackMapper(CaptionJson serializer) {
        this.serializer = serializer;
    }

    public final MediaTrack toMediaTrack(Caption caption) {
        if (!isVttUrl(caption.getFile())) {
            Log.w("JWPlayer", "Dropping unsupported captions track: " + caption.getFile()
                + " is not a supported filetype");
            return null;
        }
        // The track id is the caption's hashCode, so captions with equal hashes share an id.
        MediaTrack.Builder builder = new MediaTrack.Builder(caption.hashCode());
        builder.b = caption.getLabel();
        try {
            JSONObject customData = new JSONObject();
            // The whole caption is serialized under captionJson; if that throws, the track is
            // still returned with whatever builder.c already held.
            builder.c = customData.put("captionJson", CaptionJson.toJson(caption));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new MediaTrack(builder.a, 1, caption.getFile(), null, builder.b, null, 2, null, builder.c);
    }

    /**
     * Only the last path segment is checked, ignoring case, so a path ending in subs.VTT followed
     * by a query string passes; a null url fails.
     */
    public static boolean isVttUrl(final String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return uri.getLastPathSegment() != null
            && uri.getLastPathSegment().toLowerCase(Locale.US).endsWith(".vtt");
    }
}
