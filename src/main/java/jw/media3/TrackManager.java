/*
 * Keeps the quality, audio and caption track lists for one media item. It applies selections
 * through the player adapter and reports lists and choices to a web bridge as script events. Audio
 * lists are rebuilt from Media3 formats, skipping excluded codecs and retrying briefly while the
 * player has no audio format. selectTrack picks the category by number (0 quality, 1 audio, 2
 * captions) and records choices in selectedIndices.
 */
package jw.media3;

import android.content.Context;
import android.os.Handler;

import androidx.datastore.preferences.protobuf.y0_2;
import androidx.media3.common.Format;

import ch.blick.news.fr.R;

import com.jwplayer.pub.api.media.adaptive.QualityLevel;
import com.jwplayer.pub.api.media.audio.AudioTrack;
import com.jwplayer.pub.api.media.captions.Caption;

import app.event2.QualityChangeEvent;
import app.cloudmessaging.WebBridgeRef;
import app.player5.JsEventEmitter;
import app.player5.JsEventTrigger;
import app.serialization.AudioTrackJson;
import app.serialization.QualityLevelSerializer;
import captions.CaptionManager;
import cast2.ContextHolder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

public final class TrackManager {
    /**
     * Codec strings are matched against format.i; audio formats with these codecs are left out of
     * the published track list.
     */
    public static final ArrayList<String> EXCLUDED_CODECS = new ArrayList<String>() {
        {
            add("opus");
        }
    };
    public final LinkedList<AudioTrack> audioTracks;
    public final AudioTrackJson trackJsonMapper = new AudioTrackJson();
    public final QualityLevelSerializer jsonConverter = new QualityLevelSerializer();
    public final String autoLabel;
    public final String unknownTrackLabel;
    public ConfigStore playerAdapter;
    public int retryCount;
    public boolean selectionLocked;
    /**
     * Two slots, both starting at -1: slot 0 holds the selected quality level's playlist position,
     * and slot 1 holds the selected audio track's index in audioTracks.
     */
    public final int[] selectedIndices;
    public final CaptionManager subtitleState;
    public final WebBridgeRef webBridgeRef;
    public final String mediaId;
    public final LinkedList<QualityLevel> qualityLevels;
    public final Handler handler;


    /**
     * Returns the first quality level whose getWidth and getHeight equal format.q and format.r and
     * whose bitrate equals format.f, or format.g when format.f is zero or negative, and null when
     * none matches. For example, with f = 0 and g = 800000 the comparison uses 800000.
     */
    public final QualityLevel findQualityLevel(Format format) {
        for (QualityLevel qualityLevel : qualityLevels) {
            if (qualityLevel.getWidth() == format.q && qualityLevel.getHeight() == format.r) {
                int i = format.f;
                if (i <= 0) {
                    i = format.g;
                }
                if (qualityLevel.getBitrate() == i) {
                    return qualityLevel;
                }
            }
        }
        return null;
    }

    public final void selectTrack(int categoryType, int trackIndex) {
        int[] indices = selectedIndices;
        // Quality indexes at or beyond the list size, and category numbers other than 0, 1 and 2,
        // change nothing.
        if (categoryType == 0 && qualityLevels.size() > trackIndex) {
            QualityLevel qualityLevel = qualityLevels.get(trackIndex);
            int i = qualityLevel.getPlaylistPosition();
            ((HockeySportEventModel) playerAdapter).setTrackSelection(0, i);
            // Slot 0 stores the playlist position, not trackIndex, while the script event below
            // still reports trackIndex.
            indices[0] = i;
            JSONArray jsonArray = QualityLevelSerializer.toJsonArray(qualityLevels);
            JsEventEmitter eventEmitter = (JsEventEmitter) webBridgeRef.eventEmitter;
            String eventName = String.format("'%s'", "qualityChanged");
            String playerId = String.format("'%s'", mediaId);
            ((JsEventTrigger) eventEmitter).trigger(eventName, playerId, jsonArray.toString(), String.valueOf(trackIndex));
            // The bridge's quality-change callback, tagged with the API reason, is skipped when
            // the level has no playlist position (-1).
            if (i != -1) {
                webBridgeRef.onQualityChanged(mediaId, false, qualityLevel, QualityChangeEvent.QualityChangeReason.API.name());
            }
        } else if (categoryType == 1) {
            ArrayList formats = ((HockeySportEventModel) playerAdapter).getFormats(1);
            AudioTrack audioTrack = audioTracks.get(trackIndex);
            // audioTracks omits excluded codecs, so its indexes can differ from the player's
            // format list. The matching format is found by language (format.c) and group id
            // (format.l without the audio/ prefix). If none matches, trackIndex itself is used as
            // the format index.
            int formatIndex = 0;
            int i = trackIndex;
            while (true) {
                if (formatIndex < formats.size()) {
                    Format format = (Format) formats.get(formatIndex);
                    if (Objects.equals(audioTrack.getLanguage(), format.c) && Objects.equals(audioTrack.getGroupId(), format.l.replace("audio/", ""))) {
                        i = formatIndex;
                        break;
                    } else {
                        formatIndex++;
                    }
                } else {
                    break;
                }
            }
            ((HockeySportEventModel) playerAdapter).setTrackSelection(1, i);
            // Slot 1 keeps the index into audioTracks, as updateAudioTracks does.
            indices[1] = trackIndex;
        } else if (categoryType == 2) {
            CaptionManager captionManager = subtitleState;
            if (trackIndex < 0 || trackIndex >= captionManager.captions.size()) {
                return;
            }
            captionManager.selectedIndex = trackIndex;
            ConfigStore player = captionManager.player;
            // Caption index 0 means captions are off: they are disabled, labelled with the off
            // string, and selection -1 is sent.
            if (trackIndex == 0) {
                ((HockeySportEventModel) player).captionsEnabled = false;
                captionManager.label = ((Context) captionManager.contextHolder.context).getString(R.string.jwplayer_off);
                ((HockeySportEventModel) player).setTrackSelection(2, -1);
            } else {
                // Maps the caption index to a renderer track index, defaulting to -1 when
                // trackIndices has no entry.
                captionManager.rendererTrackIndex = (Integer) captionManager.trackIndices.get(trackIndex, -1);
                captionManager.label = ((Caption) captionManager.captions.get(trackIndex)).getLabel();
                int rendererTrackIndex = captionManager.rendererTrackIndex;
                ((HockeySportEventModel) player).setTrackSelection(2, rendererTrackIndex);
                ((HockeySportEventModel) player).captionsEnabled = true;
            }
            int selectedIndex = captionManager.selectedIndex;
            captionManager.listener.onCaptionSelected(selectedIndex);
        }
    }

    /**
     * Finds which entry of list matches the player's current audio format on every listed field,
     * defaulting to 0. It then rebuilds audioTracks and publishes it with the selected index.
     */
    public final void updateAudioTracks(List<Format> list) {
        int selectedIndex = 0;
        Format audioFormat = ((HockeySportEventModel) playerAdapter).player.getAudioFormat();
        if (audioFormat != null) {
            for (int formatIndex = 0; formatIndex < list.size(); formatIndex++) {
                Format format = list.get(formatIndex);
                if (format.f == audioFormat.f && format.g == audioFormat.g && format.z == audioFormat.z
                        && androidx.media3.common.util.Util.areEqual(format.a, audioFormat.a) && androidx.media3.common.util.Util.areEqual(format.b, audioFormat.b) && androidx.media3.common.util.Util.areEqual(format.i, audioFormat.i)
                        && androidx.media3.common.util.Util.areEqual(format.l, audioFormat.l) && androidx.media3.common.util.Util.areEqual(format.c, audioFormat.c)) {
                    selectedIndex = formatIndex;
                    break;
                }
            }
        }
        // the player may not report its audio format yet, so try again shortly
        if (((HockeySportEventModel) playerAdapter).player.getAudioFormat() == null && retryCount < 2) {
            // Each retry runs 200 ms later with the same list. After two retries the list is built
            // with selectedIndex 0 if there is still no format.
            Runnable retry = () -> {
                retryCount++;
                updateAudioTracks(list);
            };
            handler.postDelayed(retry, 200L);
            return;
        }
        ((HockeySportEventModel) playerAdapter).audioTrackIndex = selectedIndex;
        int[] indices = selectedIndices;
        // indices[1] holds the playing track's position in audioTracks, set below once excluded
        // codecs are left out. It stays -1 when the playing format is excluded.
        indices[1] = -1;
        LinkedList<AudioTrack> tracks = audioTracks;
        tracks.clear();
        for (int index = 0; index < list.size(); index++) {
            Format format = list.get(index);
            String label = format.b;
            String name;
            // The label falls back to the unknown-track string. With a language it is combined via
            // y0_2.a; without one, format.a is used, or the unknown label if that is null too.
            if (label == null) {
                label = unknownTrackLabel;
                String language = format.c;
                if (language != null) {
                    label = y0_2.a(language, label);
                    name = label;
                } else {
                    name = format.a;
                    if (name == null) {
                        name = label;
                    }
                }
            } else {
                name = label;
            }
            // The default flag compares against the format list index, so it is set before the
            // exclusion check. For example, with formats [aac, opus, aac] and selectedIndex 2, the
            // kept tracks are indexes 0 and 2, and slot 1 becomes 1.
            AudioTrack audioTrack = new AudioTrack(name, index == selectedIndex, true, format.c, format.l.replace("audio/", ""));
            if (!EXCLUDED_CODECS.contains(format.i)) {
                if (index == selectedIndex) {
                    indices[1] = tracks.size();
                }
                tracks.add(audioTrack);
            }
        }
        JSONArray jsonArray = new JSONArray();
        for (AudioTrack track : tracks) {
            jsonArray.put(AudioTrackJson.toJson(track));
        }
        int selected = indices[1];
        JsEventEmitter eventEmitter = (JsEventEmitter) webBridgeRef.eventEmitter;
        String eventName = String.format("'%s'", "audioTracks");
        String playerId = String.format("'%s'", mediaId);
        ((JsEventTrigger) eventEmitter).trigger(eventName, playerId, jsonArray.toString(), String.valueOf(selected));
    }


    public TrackManager(ConfigStore playerAdapter, WebBridgeRef webBridgeRef, String mediaId, CaptionManager captionStyleState, ContextHolder contextHolder, Handler handler) {
        qualityLevels = new LinkedList<>();
        audioTracks = new LinkedList<>();
        selectedIndices = new int[]{-1, -1};
        retryCount = 0;
        selectionLocked = false;
        this.subtitleState = captionStyleState;
        this.playerAdapter = playerAdapter;
        this.webBridgeRef = webBridgeRef;
        this.mediaId = mediaId;
        autoLabel = ((Context) contextHolder.context).getString(R.string.jwplayer_auto);
        unknownTrackLabel = ((Context) contextHolder.context).getString(R.string.jwplayer_unknown_audiotrack);
        this.handler = handler;
    }
}
