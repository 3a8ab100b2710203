/*
 * Drives a related-content feed alongside the loaded playlist. As each item starts, it records the
 * item as shown, announces the next playlist item to feed listeners and, unless a feed is already
 * loading, requests a recommendation feed from the item, the related configuration or a fallback
 * URI. publishPlaylist takes a loaded feed and either hands a filtered page to playlist listeners
 * or, once the last item has been reached, switches to discovery mode. The mode, reason, feed id,
 * layout data and current file are shared state that the report methods read to build the
 * analytics payloads they log.
 */
package player.related;

import android.content.Context;

import app.player.event.PlaybackEvent;
import app.player.event.PlaylistEvent;

import app.event2.NamedEvent;
import app.event2.PlaylistItemEvent;
import app.event2.PlaylistLoadedEvent;
import app.event2.SimpleMessageEvent;

import app.serialization.PlaylistItemSerializer;
import app.resources.CallbackAdapter;
import app.resources.ResultAdapter;
import app.consent2.CallbackDispatcher;
import actions.ResponseAction;

import com.jwplayer.pub.api.configuration.RelatedConfig;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import callbacks2.PlayerErrorListener;
import callbacks2.PlaylistItemListener;
import callbacks2.PlaylistLoadedListener;

import player.events.PlaybackDispatcher;
import player.events.PlaylistDispatcher;

import data.DatabaseFactory;

import shared.ItemChangeEvent;

import network.Listing;
import network.RequestQueue;

import requests.JsonFeedRequest;
import requests.XmlFeedRequest;

import app.player2.ProviderBridge;

import errors.ErrorReporter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class RelatedPlaylistController
        implements PlaylistLoadedListener,
        PlaylistItemListener, PlayerErrorListener, RelatedCallbacks {

    public final Context context;
    public final PlaybackDispatcher events;
    public final PlaylistDispatcher playlistEvents;

    /**
     * Raw list: publishPlaylist notifies only the PlaylistListener entries, while onPlaylistItem
     * and showDiscovery treat every entry as a FeedListener.
     */
    public final ArrayList listeners;

    /**
     * Twelve-character id set by reportFeedShown, reused by reportFeedClick and cleared when the
     * feed is reported hidden.
     */
    public String feedId;
    public String mode;
    /**
     * Holds media ids, or the file URL of items without an id, in a single set.
     */
    public final HashSet shownIds;
    public List<PlaylistItem> feedPlaylist;

    /**
     * Set when the last playlist item starts while no feed is loading, so the next published feed
     * goes straight to discovery.
     */
    public boolean reachedEnd = false;
    /**
     * Set by loadFeed and cleared by resetFeed; while it is true, onPlaylistItem requests no new
     * feed.
     */
    public boolean loading = false;

    public JSONObject feedData;
    public String currentFile;
    public String reason;
    public List<PlaylistItem> items = new ArrayList<>();
    public PlaylistItem currentItem;
    public final FeedPayloads analytics;

    public RelatedConfig relatedConfig;
    public String fallbackUri;

    public final RelatedErrorHandler errorHandler;

    public RelatedPlaylistController(Context context,
                                     PlaybackDispatcher playbackDispatcher,
                                     PlaylistDispatcher playlistDispatcher,
                                     ErrorReporter errorReporter,
                                     FeedPayloads analytics) {
        this.feedId = "";
        this.shownIds = new HashSet();
        this.context = context;
        this.events = playbackDispatcher;
        this.playlistEvents = playlistDispatcher;
        this.analytics = analytics;
        this.listeners = new ArrayList();
        this.mode = "playlist";
        this.errorHandler = new RelatedErrorHandler(this, errorReporter);
    }

    /**
     * items is first filled with the whole playlist and then replaced by filterShown's result,
     * which may be the caller's own list.
     */
    public void publishPlaylist(List<PlaylistItem> playlist) {
        if (reachedEnd) {
            showDiscovery(playlist);
            return;
        }
        if (items != null) items.clear();
        items.addAll(playlist);
        items = filterShown(playlist);
        DatabaseFactory p = new DatabaseFactory(items, 10);
        for (Object o : listeners) {
            if (o instanceof PlaylistListener) {
                ((PlaylistListener) o).onPlaylistReady(p);
            }
        }
    }

    public List<PlaylistItem> filterShown(List<PlaylistItem> playlist) {
        // Keeps the items whose media id, or file when the id is null, has not been shown: with
        // {a} shown, [a, b] gives [b]. When every item has been shown, the set is cleared and the
        // full list is returned, so the feed starts over instead of coming back empty. A null
        // playlist returns null.
        if (playlist == null || shownIds.isEmpty()) return playlist;
        ArrayList<PlaylistItem> filtered = new ArrayList<>();
        for (PlaylistItem item : playlist) {
            if ((item.getMediaId() != null && !shownIds.contains(item.getMediaId())) || (item.getMediaId() == null && !shownIds.contains(item.getFile()))) {
                filtered.add(item);
            }
        }
        if (filtered.isEmpty()) {
            shownIds.clear();
            return playlist;
        }
        return filtered;
    }

    @Override
    public void resetFeed(PlaylistLoadedEvent playlistEvent) {
        feedPlaylist = playlistEvent.playlist;
        shownIds.clear();
        items.clear();
        loading = false;
        reachedEnd = false;
    }

    @Override
    public void onPlaylistItem(PlaylistItemEvent playlistItemEvent) {
        final int index = playlistItemEvent.index;
        PlaylistItem item = playlistItemEvent.item;
        String id = item.getMediaId();
        if (id != null) {
            shownIds.add(id);
        } else {
            shownIds.add(item.getFile());
        }
        final String endUri = item.getRecommendations();
        // Apart from recording the shown id, nothing happens unless the item has recommendations
        // or a related config exists; the item's own URL wins over the config file.
        if (endUri != null || relatedConfig != null) {
            String feedUrl = endUri;
            if (feedUrl == null) {
                feedUrl = relatedConfig.getFile();
            }
            // A MEDIAID placeholder is replaced by the item's id, so "/MEDIAID.json" with id abc
            // becomes "/abc.json"; it stays as it is when the id is null.
            if (feedUrl != null && feedUrl.contains("MEDIAID") && id != null) {
                feedUrl = feedUrl.replace("MEDIAID", id);
            }
            // Needs feedPlaylist from resetFeed. On the last item, an in-flight load shows
            // discovery from the current items; otherwise reachedEnd defers discovery to the next
            // published feed.
            if (index == feedPlaylist.size() - 1) {
                if (loading) {
                    showDiscovery(items);
                } else {
                    reachedEnd = true;
                }
            } else {
                // Any exception here, including a listener that is not a FeedListener, is
                // swallowed, so the feed request below still runs.
                try {
                    currentItem = feedPlaylist.get(index + 1);
                    mode = "playlist";
                    final ItemChangeEvent changeEvent =
                            new ItemChangeEvent(8, currentItem, mode);
                    for (FeedListener feedListener : (ArrayList<FeedListener>) listeners) {
                        feedListener.onItemChanged(changeEvent);
                    }
                } catch (Exception ignored) {}
            }
            if (!loading) {
                if (feedUrl != null && !feedUrl.isEmpty()) {
                    loadFeed(feedUrl.startsWith("//") ? "https:" + feedUrl : feedUrl);
                } else if (fallbackUri != null && !fallbackUri.isEmpty()) {
                    loadFeed(fallbackUri.startsWith("//") ? "https:" + fallbackUri : fallbackUri);
                } else {
                    errorHandler.errorReporter.dispatchEvent(PlaybackEvent.WARNING,
                            new SimpleMessageEvent("Related file URI unavailable"));
                }
            }
        }
    }

    public void loadFeed(String feedUrl) {
        currentFile = feedUrl;
        loading = true;
        RequestQueue provider = ProviderBridge.getProvider(context);
        String feedType = null;
        // The type comes from the text after the last dot: "a.b/list.xml" gives ".xml" and selects
        // the XML request, and anything without ".xml" there goes to JSON.
        if (feedUrl.contains(".")) feedType = feedUrl.substring(feedUrl.lastIndexOf("."));
        boolean rss = feedUrl.contains(".") && feedType.contains(".xml");
        Listing listing;
        if (rss) {
            listing = new XmlFeedRequest(feedUrl,
                    new ResponseAction(errorHandler, 7),
                    new CallbackAdapter(errorHandler, 9));
        } else {
            listing = new JsonFeedRequest(feedUrl,
                    new ResultAdapter(errorHandler, 8),
                    new CallbackDispatcher(errorHandler, 9));
        }
        // Caching is enabled before the request is queued on the shared request queue.
        listing.shouldCache = true;
        provider.add(listing);
    }

    public void reportFeedClick(String origin, int feedIndex, List<PlaylistItem> feedItems, PlaylistItem clickedItem, boolean visible) {
        // Reads the feed id set by the last reportFeedShown, so click events can be matched to the
        // shown event.
        String reasonValue = reason;
        String modeValue = mode;
        JSONObject layoutData = feedData;
        String feedFile = currentFile;
        String shownCode = feedId;

        FeedPayloads payloads = analytics;

        JSONObject payload = new JSONObject();
        PlaylistItemSerializer batchConverter = androidx.appcompat.widget.o_2.E();
        try {
            payload.put("mode", modeValue);
            payload.put("feedData", layoutData);
            payload.put("feedShownId", shownCode);
            payload.put("itemsShown", batchConverter.toJsonArray(feedItems));
            payload.put("page", feedIndex);
            payload.put("reason", reasonValue);
            payload.put("ui", origin);
            payload.put("viewable", visible);
            payload.put("target", batchConverter.toJson(clickedItem));
            // The index is 1-based: a click on the first item gives 1, and an item not found in
            // feedItems gives 0.
            payload.put("index", feedItems.indexOf(clickedItem) + 1);
        } catch (final JSONException e1) {
            e1.printStackTrace();
        }

        String jsonPayload = FeedPayloads.buildClickPayload(payload, feedFile);
        payloads.logger.a("feedClick", jsonPayload);
    }

    public void reportFeedShown(String shownReason, String origin, int feedIndex, List<PlaylistItem> feedItems, boolean visible, int autoTimer) {
        reason = shownReason;
        String id;
        // A random UUID with its dashes removed, cut to its first 12 hex characters.
        id = UUID.randomUUID().toString();
        id = id.replaceAll("-", "");
        id = id.substring(0, 12);
        feedId = id;
        String reasonValue = reason;
        String modeValue = mode;
        JSONObject layoutData = feedData;
        String feedFile = currentFile;

        FeedPayloads payloads = analytics;

        JSONObject payload = new JSONObject();
        PlaylistItemSerializer batchConverter = androidx.appcompat.widget.o_2.E();
        try {
            payload.put("mode", modeValue);
            payload.put("feedData", layoutData);
            payload.put("feedShownId", id);
            payload.put("itemsShown", batchConverter.toJsonArray(feedItems));
            payload.put("page", feedIndex);
            payload.put("reason", reasonValue);
            payload.put("autoTimer", autoTimer);
            payload.put("ui", origin);
            payload.put("viewable", visible);
        } catch (final JSONException e1) {
            e1.printStackTrace();
        }

        String jsonPayload = FeedPayloads.buildClickPayload(payload, feedFile);
        payloads.logger.a("feedShown", jsonPayload);
    }

    public void reportFeedVisibility(String state, boolean visible) {
        boolean autoplay = false;
        // autoplay is true only when the config's onComplete is exactly "autoplay"; a null config
        // or value gives false.
        if (relatedConfig != null) {
            String mode = relatedConfig.getOnComplete();
            if (mode == null) mode = "none";
            autoplay = mode.equals("autoplay");
        }
        // Hiding clears the feed id, so later clicks do not reuse the id of the closed feed.
        if (!visible) {
            feedId = "";
        }
        List<PlaylistItem> feedItems = items;
        JSONObject layoutData = feedData;
        String feedFile = currentFile;

        FeedPayloads payloads = analytics;

        String action = visible ? "open" : "close";
        JSONObject payload = new JSONObject();
        try {
            payload.put("visible", visible);
            payload.put("method", state);
        } catch (final JSONException e1) {
            e1.printStackTrace();
        }

        // Open events also carry the feed URL, items, autoplay flag and layout data, while close
        // events carry only visibility and method.
        if (visible) {
            PlaylistItemSerializer batchConverter = androidx.appcompat.widget.o_2.E();
            try {
                payload.put("feed", feedFile);
                payload.put("items", batchConverter.toJsonArray(feedItems));
                payload.put("autoplay", autoplay);
                payload.put("feedData", layoutData);
            } catch (final JSONException e1) {
                e1.printStackTrace();
            }
        }

        String jsonPayload = FeedPayloads.buildClickPayload(payload, feedFile);
        payloads.logger.a(action, jsonPayload);
    }

    public void showDiscovery(List<PlaylistItem> playlist) {
        items = filterShown(playlist);
        // If nothing is left after filtering, 302602 is reported and the mode and current item
        // stay as they were.
        if (items == null || items.size() <= 0) {
            errorHandler.errorReporter.reportError(302602, "Error code: 302602 Related playlist returned is empty");
            return;
        }
        // The first remaining item becomes current in discovery mode; the playlist is logged, then
        // each listener gets the page before the item change.
        currentItem = items.get(0);
        mode = "discovery";
        ItemChangeEvent changeEvent = new ItemChangeEvent(8, currentItem, mode);
        List<PlaylistItem> playlistItems = items;
        DatabaseFactory p = new DatabaseFactory(playlistItems, 10);
        JSONObject layoutData = feedData;
        JSONObject payload = new JSONObject();
        PlaylistItemSerializer batchConverter = androidx.appcompat.widget.o_2.E();
        try {
            payload.put("playlist", batchConverter.toJsonArray(playlistItems));
            payload.put("feedData", layoutData);
        } catch (final JSONException e1) {
            e1.printStackTrace();
        }
        String jsonPayload = FeedPayloads.buildClickPayload(payload, null);
        analytics.logger.a("playlist", jsonPayload);

        for (final Object o : listeners) {
            FeedListener f = (FeedListener) o;
            f.onPlaylistUpdated(p);
            f.onItemChanged(changeEvent);
        }
    }

    @Override
    public void onPlayerError(NamedEvent error) {
        // Detaches from the error, playlist-item and playlist events once a player error arrives.
        events.removeListener(PlaybackEvent.ERROR, this);
        playlistEvents.removeListener(PlaylistEvent.PLAYLIST_ITEM, this);
        playlistEvents.removeListener(PlaylistEvent.PLAYLIST, this);
    }

    /**
     * Receives feed pages and current-item changes from onPlaylistItem and showDiscovery.
     */
    public interface FeedListener {
        void onPlaylistUpdated(DatabaseFactory playlist);
        void onItemChanged(ItemChangeEvent event);
    }

    /**
     * Also receives the pages that publishPlaylist builds before the end of the playlist is
     * reached.
     */
    public interface PlaylistListener extends FeedListener {
        void onPlaylistReady(DatabaseFactory playlist);
    }
}
