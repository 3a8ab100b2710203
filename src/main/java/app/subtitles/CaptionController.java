/*
 * Turns WebVTT text from a playlist item's chapter tracks into a time-sorted list of ChapterItem
 * entries, and as time and seek events arrive, exposes the entry that covers the current position.
 * Setup and playlist item events clear the state. A playlist item change then reads each chapter
 * track from the network through loader, from a local file, or from the app assets, and
 * parseWebVtt parses local text at once. updateCurrentCue keeps currentCue, currentText and
 * hasCues in step with the list held by cues.
 */
package app.subtitles;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.media3.common.ParserException;

import ads.AdBridgeListener;
import ads.AdConfigEvent;

import analytics.hits.PageHeaderTitle;

import app.welberex.CallbackRunner;

import app.event2.PlaylistItemEvent;
import app.event2.PositionEvent;
import app.event2.RateEvent;

import app.player.event.PlaylistEvent;
import app.player.event.SeekEvent;
import app.player.event.SetupEvent;

import app.player.track.TrackKind;

import bytes.ByteReader;

import callbacks.ResultHandler;

import callbacks2.PlaylistItemChangeListener;
import callbacks2.TimeUpdateListener;
import callbacks2.ViewLifecycleListener;

import captions.CaptionSource;

import chapters.ChapterItem;

import com.jwplayer.pub.api.media.captions.Caption;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import loading.RequestLoader;

import player.events.PlaylistDispatcher;
import player.events.SetupDispatcher;
import player.events.TimeBus;

import requests.TextRequest;

import urls.UrlResolver;

import webvtt.CueBlock;
import webvtt.CueParser;
import webvtt.HeaderValidator;

public final class CaptionController implements AdBridgeListener, ViewLifecycleListener, PlaylistItemChangeListener, TimeUpdateListener {
    public final RequestLoader loader;
    public final PageHeaderTitle parser;
    public final UrlResolver urlResolver;
    public final CaptionSource uriHandler;

    /**
     * hasCues is true while the cue list has entries or a cue covers the position; currentText
     * holds that cue's text or an empty string.
     */
    public final MutableLiveData<Boolean> hasCues = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<String> currentText = new MutableLiveData<>("");
    public final MutableLiveData<List<ChapterItem>> cues = new MutableLiveData<>(Collections.emptyList());
    /**
     * The cue last matched by updateCurrentCue, or null; while it covers the position, the list is
     * not searched again.
     */
    public ChapterItem currentCue;

    public CaptionController(RequestLoader loader, PlaylistDispatcher playlistDispatcher, TimeBus timeBus, SetupDispatcher setupDispatcher, PageHeaderTitle parser, UrlResolver urlResolver, CaptionSource uriHandler) {
        this.loader = loader;
        this.parser = parser;
        this.urlResolver = urlResolver;
        this.uriHandler = uriHandler;
        // Registers for item change, time, seek and setup events, each handled by the methods
        // below.
        playlistDispatcher.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        timeBus.addListener(SeekEvent.TIME, this);
        timeBus.addListener(SeekEvent.SEEK, this);
        setupDispatcher.addListener(SetupEvent.SETUP, this);
        cues.o(new ArrayList<>());
        reset();
    }

    @Override
    public final void onPlaylistItemChange(PlaylistItemEvent event) {
        // Initialize empty
        cues.o(new ArrayList<>());
        reset();

        // Only CHAPTERS tracks that have a file are loaded; each parse builds its own list rather
        // than adding to an earlier one.
        for (final Caption track : event.item.getTracks()) {
            if (track.getKind() == TrackKind.CHAPTERS && track.getFile() != null) {
                CaptionSource.Kind captionKind = CaptionSource.classify(track.getFile());

                // Internet
                if (captionKind == CaptionSource.Kind.EXTERNAL) {
                    String url = urlResolver.resolve(track.getFile());
                    // The network case ends here: the request is queued and its outcome goes to
                    // the handler and runner bound to this controller, not to parseWebVtt in this
                    // method.
                    TextRequest task = new TextRequest(url, new ResultHandler(this, 6), new CallbackRunner(this, 5));
                    loader.enqueue(task);
                    // Cache
                } else if (captionKind == CaptionSource.Kind.CACHE) {
                    // A missing file or a read error leaves result empty, and the empty string
                    // still goes to parseWebVtt.
                    String filePath = track.getFile().replace("file://", "");
                    String result = "";
                    try {
                        File file = new File(filePath);
                        if (file.exists()) {
                            FileInputStream is = new FileInputStream(file);
                            int size = is.available();
                            byte[] buffer = new byte[size];
                            is.read(buffer);
                            result = new String(buffer);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    parseWebVtt(result);
                    // Asset
                } else {
                    String filePath = track.getFile().replace("asset:///", "");
                    String result = "";
                    InputStream is;
                    try {
                        is = uriHandler.context.getAssets().open(filePath);
                        int size = is.available();
                        byte[] buffer = new byte[size];
                        is.read(buffer);
                        result = new String(buffer);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    parseWebVtt(result);
                }
            }
        }
    }

    /**
     * Clears the current cue and text; hasCues then reflects only whether the list has entries.
     */
    public final void reset() {
        currentCue = null;
        currentText.o("");

        List<ChapterItem> list = cues.getValue();
        Boolean events2 = list != null && !list.isEmpty();
        hasCues.o(events2);
    }

    /**
     * Searches only when the list has entries and no current cue covers position; bounds are
     * inclusive and compared against whole seconds. With cues [0,10] and [10,20], position 10
     * keeps [0,10], while 10.5 falls outside it and the scan picks [10,20]. If nothing covers the
     * position, reset runs; with an empty list nothing changes.
     */
    public final void updateCurrentCue(double position) {
        List<ChapterItem> list = cues.getValue();
        // True when the list has at least one entry.
        boolean listEmpty = list != null && !list.isEmpty();
        // True when there is no current cue or position lies outside it.
        boolean currentNull = currentCue == null || position > currentCue.end || position < currentCue.start;

        if (listEmpty && currentNull) {
            Iterator<ChapterItem> iterator = list.iterator();
            while (iterator.hasNext()) {
                final ChapterItem cueBlock = iterator.next();
                // The first cue in list order wins where cues overlap or touch.
                if (position >= cueBlock.start && position <= cueBlock.end) {
                    currentCue = cueBlock;
                    currentText.o(cueBlock.text);
                    hasCues.o(Boolean.TRUE);
                    return;
                }
            }

            reset();
        }
    }

    /**
     * Loads the text into parser's ByteReader, checks the WebVTT header and skips the header
     * block. It then walks the rest block by block until readLine returns null, turning each cue
     * into a ChapterItem. A header failure yields an empty list.
     */
    public final void parseWebVtt(String webVtt) {
        byte[] bytes = webVtt.getBytes(StandardCharsets.UTF_8);
        ArrayList newCues = new ArrayList<>();
        ((ByteReader) parser.buffer).reset(bytes.length, bytes);
        ArrayList styles = new ArrayList<>();
        try {
            HeaderValidator.validateHeader((ByteReader) parser.buffer);
        } catch (ParserException e) {
            cues.o(newCues);
            return;
        }
        // Skip the header block
        ByteReader header = (ByteReader) parser.buffer;
        // A null from readLine also ends this loop, since TextUtils.isEmpty treats null as empty.
        while (!TextUtils.isEmpty(header.readLine())) {}
        while (true) {
            ByteReader data = (ByteReader) parser.buffer;
            // Block type: 0 end of input, 1 note, 2 style, 3 cue
            int blockType = -1;
            // Remember where the block starts so the line used to classify it can be read again.
            int blockStart = 0;
            while (blockType == -1) {
                blockStart = data.position;
                String line = data.readLine();
                if (line == null) {
                    blockType = 0;
                    continue;
                }
                if ("STYLE".equals(line)) {
                    blockType = 2;
                    continue;
                }
                if (line.startsWith("NOTE")) {
                    blockType = 1;
                    continue;
                }
                // Any other line starts a cue.
                blockType = 3;
            }
            // Rewind so the cue parser or the skip loop sees the block from its first line.
            data.setPosition(blockStart);
            if (blockType == 0) {
                // Sorted by ChapterItem's natural ordering before being handed to cues.
                Collections.sort(newCues);
                break;
            }
            if (blockType == 3) {
                CueBlock cue = CueParser.parseCue((ByteReader) parser.buffer, styles);
                // Cues that parseCue rejects with null are dropped.
                if (cue != null) {
                    CharSequence text;
                    TimeUnit unit;
                    // toSeconds truncates, so a cue from 1,500,000 to 3,999,999 microseconds
                    // becomes 1 to 3 seconds; null cue text becomes an empty string.
                    newCues.add(new ChapterItem((text = cue.cue.text) != null ? text.toString() : "",
                            (unit = TimeUnit.MICROSECONDS).toSeconds(cue.startTimeUs), unit.toSeconds(cue.endTimeUs)));
                }
                continue;
            }
            // Skip note and style blocks
            ByteReader block = (ByteReader) parser.buffer;
            // Skips lines up to the blank line or end of input that closes the block.
            while (!TextUtils.isEmpty(block.readLine())) {}
        }
        cues.o(newCues);
    }

    /**
     * Time and seek events both pass the event position to updateCurrentCue.
     */
    @Override
    public final void onTimeEvent(RateEvent event) {
        updateCurrentCue(event.position);
    }

    @Override
    public final void onSeekEvent(PositionEvent event) {
        updateCurrentCue(event.position);
    }

    /**
     * Setup clears the list and state the same way an item change does, without loading any
     * tracks.
     */
    @Override
    public final void onSetupEvent(AdConfigEvent event) {
        // Initialize empty
        cues.o(new ArrayList<>());
        reset();
    }
}
