/*
 * Builds and sends a Cast load request for one playlist item passed in as JSON text.
 * CastSession.setCastMediaItem posts an instance to the session handler. run parses the JSON with
 * the session's parser and finds the current remote client. It then either re-syncs the session
 * from media already on the receiver, or assembles the media info, metadata, custom data and
 * caption tracks for a new load. A RemoteReadyListener is attached before the request is queued,
 * so CastSession.loadMedia runs once the receiver reports media status.
 */
package cast.bridge;

import android.net.Uri;

import app.serialization.MediaSourceJson;
import app.player.track.TrackKind;

import cast.media.LoadRequest;
import cast.media.RemoteMediaClient;
import cast.session.CastSessionHandle;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueData;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.common.images.WebImage;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.playlists.MediaSource;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CastMediaItemLoader implements Runnable {
    public final boolean autoPlay;
    public final int index;
    public final String json;
    public final CastSession session;
    public final long startTimeSeconds;

    public CastMediaItemLoader(CastSession session, String json, boolean autoPlay, int index, long startTimeSeconds) {
        this.session = session;
        this.json = json;
        this.autoPlay = autoPlay;
        this.index = index;
        this.startTimeSeconds = startTimeSeconds;
    }

    @Override
    public final void run() {
        String jsonText = this.json;
        CastSession session = this.session;
        session.getClass();
        PlaylistItem item = null;
        try {
            // A parse failure is only logged; item stays null and run does nothing more.
            item = session.mediaItemParser.parseItem(new JSONObject(jsonText));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (item != null) {
            // Nothing is sent when there is no current Cast session or it has no remote client.
            CastSessionHandle currentCastSession = session.castContext.getSessionManager().getCurrentSession();
            RemoteMediaClient client = null;
            if (currentCastSession != null) {
                client = currentCastSession.getRemoteMediaClient();
            }
            if (client != null) {
                // With autoPlay set and a media status already present on the receiver, no new
                // request is built: loadMedia rebuilds listeners and caption tracks from the media
                // the receiver already holds.
                if (this.autoPlay && client.getMediaStatus() != null) {
                    session.loadMedia(client);
                } else {
                    // URL choice: the first source flagged default wins; otherwise the item's own
                    // file is kept, and only when that is null is the first source used. For file
                    // "a.m3u8" and sources [x, y] with neither default, "a.m3u8" is kept.
                    String url = item.getFile();
                    if (!item.getSources().isEmpty()) {
                        List<MediaSource> sources = item.getSources();
                        int i = 0;
                        while (true) {
                            if (i >= sources.size()) {
                                break;
                            }
                            MediaSource source = sources.get(i);
                            if (source.isDefault()) {
                                url = source.getFile();
                                break;
                            }
                            i++;
                        }
                        if (url == null) {
                            url = sources.get(0).getFile();
                        }
                    }
                    String contentType = RalraFenSpacingProvider.getContentType(Uri.parse(url));
                    MediaInfo.Builder infoBuilder = new MediaInfo.Builder(url);
                    infoBuilder.c = contentType;
                    infoBuilder.b = 1;
                    MediaMetadata mediaMetadata = new MediaMetadata();
                    String title = item.getTitle();
                    boolean hasPoster = true;
                    // Title, description and poster are each skipped when null, empty or the
                    // literal text "undefined", so that text never reaches the metadata.
                    if (title != null && !title.isEmpty() && !"undefined".equals(title)) {
                        MediaMetadata.k(1, "com.google.android.gms.cast.metadata.TITLE");
                        mediaMetadata.b.putString("com.google.android.gms.cast.metadata.TITLE", title);
                    }
                    String description = item.getDescription();
                    if (description != null && !description.isEmpty() && !"undefined".equals(description)) {
                        MediaMetadata.k(1, "com.google.android.gms.cast.metadata.SUBTITLE");
                        mediaMetadata.b.putString("com.google.android.gms.cast.metadata.SUBTITLE", description);
                    }
                    String posterUrl = item.getImage();
                    if (posterUrl == null || posterUrl.isEmpty() || "undefined".equals(posterUrl)) {
                        hasPoster = false;
                    }
                    if (hasPoster) {
                        mediaMetadata.a.add(new WebImage(Uri.parse(posterUrl), 0, 0));
                    }
                    MediaMetadata.k(2, "index");
                    mediaMetadata.b.putInt("index", this.index);
                    infoBuilder.d = mediaMetadata;
                    JSONObject config = null;
                    try {
                        // Custom data starts from the item's user info; text that does not parse
                        // as a JSON object gives an empty object instead.
                        config = new JSONObject(String.valueOf(item.getUserInfo()));
                    } catch (JSONException e) {
                        config = new JSONObject();
                    }
                    JSONArray sourcesJson = new JSONArray();
                    if (item.getSources() != null) {
                        // Only sources that carry DRM settings are serialized, and the "sources"
                        // key is added only when at least one exists, so items without DRM send
                        // the user info unchanged.
                        for (MediaSource mediaSource : item.getSources()) {
                            if (mediaSource.getDrm() != null) {
                                sourcesJson.put(MediaSourceJson.toJson(mediaSource));
                            }
                        }
                        if (sourcesJson.length() > 0) {
                            try {
                                config.put("sources", sourcesJson);
                            } catch (JSONException e) {
                            }
                        }
                    }
                    infoBuilder.f = config.toString();
                    TrackConverter trackConverter = session.trackConverter;
                    trackConverter.getClass();
                    ArrayList mediaTracks = new ArrayList<>();
                    // Only tracks of kind CAPTIONS are converted, and any the converter returns
                    // null for are dropped; other kinds never reach the receiver.
                    for (int i = 0; i < item.getTracks().size(); i++) {
                        Caption caption = (Caption) item.getTracks().get(i);
                        MediaTrack track = caption.getKind() == TrackKind.CAPTIONS ? trackConverter.convert(caption) : null;
                        if (track != null) {
                            mediaTracks.add(track);
                        }
                    }
                    infoBuilder.e = mediaTracks;
                    MediaInfo mediaInfo = new MediaInfo(infoBuilder.a, infoBuilder.b, infoBuilder.c, infoBuilder.d, -1L, infoBuilder.e, null, infoBuilder.f, null, null, null, null, -1L, null, null, null, null);
                    MediaQueueData.Builder queueBuilder = new MediaQueueData.Builder();
                    MediaLoadRequestData.Builder queueRequestBuilder = new MediaLoadRequestData.Builder();
                    queueRequestBuilder.b = new MediaQueueData(queueBuilder.a);
                    MediaLoadRequestData.Builder requestBuilder = new MediaLoadRequestData.Builder();
                    requestBuilder.a = mediaInfo;
                    // The request's auto-play setting comes from timeSource.autoPlayEnabled;
                    // this.autoPlay only decides which branch above is taken.
                    requestBuilder.c = session.timeSource.autoPlayEnabled;
                    requestBuilder.b = queueRequestBuilder.a().b;
                    // Seconds to milliseconds: a start of 90 becomes 90000.
                    requestBuilder.d = this.startTimeSeconds * 1000;
                    // The listener is added before the request is queued, so loadMedia can run
                    // when the receiver becomes ready; it is added even when the request below is
                    // not sent.
                    client.addSessionListener(new RemoteReadyListener(session, client));
                    MediaLoadRequestData loadRequestData = requestBuilder.a();
                    // Throws unless run executes on the main thread, so the handler that posts
                    // this must run there.
                    com.google.android.gms.common.internal.Preconditions.checkMainThread("Must be called from the main thread.");
                    // Without a ready session the load is only logged and dropped.
                    if (!client.isSessionReady()) {
                        RemoteMediaClient.logNoSession();
                    } else {
                        RemoteMediaClient.enqueue(new LoadRequest(client, loadRequestData));
                    }
                }
            }
        }
    }
}
