/*
 * Converts audio-track notifications into events: either the full track list with its current
 * index, or just the newly chosen index.
 */
package events.parse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.event2.AudioTracksEvent;
import app.event2.Event2;
import app.event2.SizeEvent;
import app.playback.PlaybackListener;
import app.player.event.AudioTrackEvent;
import app.serialization.AudioTrackJson;

public final class AudioTrackEventParser extends EventParser {
    @Override // events.parse.EventParser
    public final Event2 parse(Enum anEnum, JSONObject obj) throws JSONException {
        PlaybackListener adSession = this.adSession;
        switch ((AudioTrackEvent) anEnum) {
            case AUDIO_TRACKS:
                // "tracks" is optional. When absent the list is null; when present each element is
                // parsed into one entry and must be a JSON object.
                JSONArray tracksArray = obj.optJSONArray("tracks");
                ArrayList tracks = null;
                if (tracksArray != null) {
                    tracks = new ArrayList();
                    for (int i = 0; i < tracksArray.length(); i++) {
                        tracks.add(AudioTrackJson.parseAudioTrack(tracksArray.getJSONObject(i)));
                    }
                }
                // The current index defaults to -1 here but to 0 on AUDIO_TRACK_CHANGED.
                return new AudioTracksEvent(adSession, tracks, obj.optInt("currentTrack", -1));
            case AUDIO_TRACK_CHANGED:
                return new SizeEvent(adSession, obj.optInt("currentTrack", 0));
            default:
                return null;
        }
    }
}
