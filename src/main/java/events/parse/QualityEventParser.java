/*
 * Parses quality payloads into three kinds of event: the available levels with the current index,
 * a change of the current index, and the visual quality now shown with its mode and reason. Level
 * objects come from QualityLevelSerializer, and mode and reason strings are matched
 * case-insensitively with fallbacks instead of failing.
 */
package events.parse;

import com.jwplayer.pub.api.media.adaptive.QualityLevel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.player.event.LevelsEvent;
import app.serialization.QualityLevelSerializer;
import app.player.event.PlayerEvent;
import events.model.QualityLevelChangedEvent;
import events.model.QualityLevelsEvent;
import events.model.VisualQualityEvent;

public final class QualityEventParser extends CommentingPageParser {
    @Override
    public final PlayerEvent parseEvent(Enum eventType, JSONObject json) throws JSONException {
        LevelsEvent qualityEventType = (LevelsEvent) eventType;
        switch (qualityEventType) {
            case LEVELS:
                JSONArray qualityLevels = json.optJSONArray("levels");
                int currentQualityIndex = json.optInt("currentQuality", -1);
                // Stays null when the payload has no levels array, so the event gets null rather
                // than an empty list; an empty array gives an empty list.
                ArrayList<QualityLevel> levelList = null;
                if (qualityLevels != null) {
                    levelList = new ArrayList<>();
                    for (int i = 0; i < qualityLevels.length(); i++) {
                        // Each element must be an object, or getJSONObject throws JSONException.
                        levelList.add(QualityLevelSerializer.
                            parse(qualityLevels.getJSONObject(i)));
                    }
                }
                return new QualityLevelsEvent(player, levelList, currentQualityIndex);
            case LEVELS_CHANGED:
                // Defaults to 0 here, whereas LEVELS above defaults to -1.
                currentQualityIndex = json.optInt("currentQuality", 0);
                return new QualityLevelChangedEvent(player, currentQualityIndex);
            case VISUAL_QUALITY:
                // optString gives an empty string for a missing key, so the comparison never meets
                // null; anything but manual, in any case, means AUTO.
                VisualQualityEvent.Mode mode =
                    json.optString("mode").equalsIgnoreCase("manual")
                        ? VisualQualityEvent.Mode.MANUAL
                        : VisualQualityEvent.Mode.AUTO;
                String reasonStr = json.optString("reason");
                VisualQualityEvent.Reason reason;
                // For example "Initial Choice" gives INITIAL; text outside the three values, or a
                // missing key, gives UNKNOWN.
                if (reasonStr.equalsIgnoreCase("initial choice")) {
                    reason = VisualQualityEvent.Reason.INITIAL;
                } else if (reasonStr.equalsIgnoreCase("api")) {
                    reason = VisualQualityEvent.Reason.API;
                } else if (reasonStr.equalsIgnoreCase("auto")) {
                    reason = VisualQualityEvent.Reason.AUTO;
                } else {
                    reason = VisualQualityEvent.Reason.UNKNOWN;
                }
                QualityLevel level = QualityLevelSerializer.parse(json.optJSONObject("level"));
                return new VisualQualityEvent(player, mode, reason, level);
            default:
                return null;
        }
    }
}
