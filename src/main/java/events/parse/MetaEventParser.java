/*
 * Builds a metadata event from the payload's nested metadata object and returns null for any event
 * type other than META.
 */
package events.parse;

import com.jwplayer.pub.api.media.meta.Metadata;

import org.json.JSONException;
import org.json.JSONObject;

import app.player.event.MetaEvent;
import app.serialization.MetadataJson;
import events.model.MetadataEvent;
import app.player.event.PlayerEvent;

public final class MetaEventParser extends CommentingPageParser {

    @Override
    public final PlayerEvent parseEvent(Enum eventType, JSONObject json) throws JSONException {
        MetaEvent metaEventType = (MetaEvent) eventType;
        switch (metaEventType) {
            case META:
                // Required: getJSONObject throws JSONException when the key is absent or not an
                // object, and that exception passes to the caller.
                Metadata metadata = MetadataJson.fromJson(json.getJSONObject("metadata"));
                return new MetadataEvent(player, metadata);
            default:
                return null;
        }
    }
}
