/*
 * Feeds the quality settings submenu from quality events: level lists fill items and the
 * selection, level changes move the selection, and visual-quality events rebuild qualityLabel.
 * When a new level list arrives, the previous selection is matched by label, resolution or
 * bitrate, and if its track index differs, the player is switched to the matching track through
 * QualityApi. The submenu is available only while more than one level is known. A new playlist
 * item clears the list but keeps the selection so it can be matched again.
 */
package app.player.settings2;

import android.content.Context;

import ch.blick.news.fr.R;

import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.media.adaptive.QualityLevel;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import api.QualityApi;

import callbacks2.LevelsChangedListener;
import callbacks2.LevelsListener;
import callbacks2.ViewLifecycleListener;
import callbacks2.VisualQualityListener;

import core.UiGroup;

import player.events.ControlsDispatcher;
import player.events.PlaylistDispatcher;
import player.events.QualityDispatcher;

import events.LevelsChangedEvent;
import app.player.event.LevelsEvent;
import app.event2.PlaylistItemEvent;
import events.VisualQualityEvent;

import eventtypes.PlaylistEventType;
import eventtypes.QualityEventType;

import menu.MenuController;

import cast2.ContextHolder;

public final class QualitySubmenuPresenter extends SubmenuPresenter<QualityLevel> implements LevelsChangedListener, LevelsListener, ViewLifecycleListener, VisualQualityListener {
    /**
     * Finds a resolution token such as 720p; matching ignores case.
     */
    public static final Pattern RESOLUTION_PATTERN = Pattern.compile("([0-9]+p)", Pattern.CASE_INSENSITIVE);
    /**
     * Finds a bitrate token such as 800kbps or 800 kbps; the optional space stays in the captured
     * text.
     */
    public static final Pattern BITRATE_PATTERN = Pattern.compile("([0-9]+ ?kbps)", Pattern.CASE_INSENSITIVE);
    /**
     * Default label until initialize replaces it with the resource string.
     */
    public String autoLabel = "Auto";
    public ContextHolder contextHolder;
    public QualityDispatcher qualityDispatcher;
    public PlaylistDispatcher playlistDispatcher;
    public QualityApi qualityApi;
    public final androidx.lifecycle.MutableLiveData<String> qualityLabel;

    public QualitySubmenuPresenter(ContextHolder contextHolder, QualityDispatcher qualityDispatcher, PlaylistDispatcher playlistDispatcher,
            ControlsDispatcher controlsDispatcher, MenuController menuController, QualityApi qualityApi) {
        super(controlsDispatcher, UiGroup.SETTINGS_QUALITY_SUBMENU, menuController);
        this.contextHolder = contextHolder;
        this.qualityDispatcher = qualityDispatcher;
        this.playlistDispatcher = playlistDispatcher;
        this.qualityApi = qualityApi;
        qualityLabel = new androidx.lifecycle.MutableLiveData<>();
    }

    @Override
    public final androidx.lifecycle.MutableLiveData getAvailability() {
        return available;
    }

    @Override
    public final void initialize(PlayerConfig config) {
        super.initialize(config);
        autoLabel = ((Context) contextHolder.context).getString(R.string.jwplayer_auto);
        qualityDispatcher.addListener(QualityEventType.LEVELS, this);
        qualityDispatcher.addListener(QualityEventType.LEVELS_CHANGED, this);
        qualityDispatcher.addListener(QualityEventType.VISUAL_QUALITY, this);
        playlistDispatcher.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        // Starts with the auto label and no availability until levels arrive.
        qualityLabel.o(autoLabel);
        available.o(Boolean.FALSE);
    }

    @Override
    public final void unregister() {
        super.unregister();
        qualityDispatcher.removeListener(QualityEventType.LEVELS, this);
        qualityDispatcher.removeListener(QualityEventType.LEVELS_CHANGED, this);
        qualityDispatcher.removeListener(QualityEventType.VISUAL_QUALITY, this);
        playlistDispatcher.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
        // Unlike onPlaylistItem, unregister also clears the selection, so a re-initialized
        // presenter does not try to restore an old choice.
        items.o(null);
        this.selected.o(null);
    }

    @Override
    public final void destroy() {
        super.destroy();
        qualityDispatcher = null;
        playlistDispatcher = null;
        contextHolder = null;
        qualityApi = null;
    }

    public final boolean hasMultipleLevels() {
        androidx.lifecycle.LiveData items = this.items;
        // More than one level is needed: one level gives false, two give true.
        return items.getValue() != null && ((List) items.getValue()).size() > 1;
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent event) {
        // selected is left as is, so onLevels for the next item can look for the same quality.
        items.o(null);
        available.o(Boolean.FALSE);
    }

    @Override
    public final void onVisualQuality(VisualQualityEvent event) {
        QualityLevel level = event.qualityLevel;
        VisualQualityEvent.Reason reason = event.reason;
        boolean automatic = reason == VisualQualityEvent.Reason.AUTO || reason == VisualQualityEvent.Reason.INITIAL;
        String autoLabel = this.autoLabel;
        // In auto mode with an AUTO or INITIAL reason the label becomes autoLabel, " - " and the
        // level label, for example "Auto - 720p". Other auto-mode events give autoLabel alone, and
        // manual mode gives the chosen level's label.
        String label = event.mode == VisualQualityEvent.Mode.AUTO && automatic
                ? new StringBuilder().append(autoLabel).append(" - ").append(level.getLabel()).toString()
                : event.mode == VisualQualityEvent.Mode.AUTO ? autoLabel : level.getLabel();
        qualityLabel.o(label);
        // Availability is recomputed from the current items on every visual quality event.
        available.o(hasMultipleLevels());
    }

    @Override
    public final void onLevels(LevelsEvent event) {
        // Without a previous selection, the event's currentIndex is used directly.
        int index = event.currentIndex;
        androidx.lifecycle.MutableLiveData<QualityLevel> selected = this.selected;
        List<QualityLevel> levels = event.levels;
        if (selected.getValue() != null) {
            QualityLevel current = selected.getValue();
            QualityLevel match = null;
            // Keep the previous choice: same label, resolution or bitrate
            for (QualityLevel level : levels) {
                if (isSameQuality(level.getLabel(), current.getLabel())) {
                    match = level;
                    break;
                }
            }
            // Falls back to an exact bitrate match when no label matches.
            if (match == null) {
                for (QualityLevel level : levels) {
                    if (level.getBitrate() == current.getBitrate()) {
                        match = level;
                        break;
                    }
                }
            }
            if (match != null) {
                // The matching level's track index replaces the event index and is then used as a
                // position in levels. Example: the previous selection is 720p with track index 2,
                // and the new list has 720p at track index 2, so no switch is made and
                // levels.get(2) is selected.
                index = match.getTrackIndex();
                if (current.getTrackIndex() != index) {
                    // Only a different track index triggers a switch.
                    qualityApi.setCurrentQuality(index);
                }
            }
        }
        // An out-of-range index keeps the old selection, but items is still replaced.
        if (index >= 0 && index < levels.size()) {
            selected.o(levels.get(index));
        }
        items.o(levels);
        available.o(hasMultipleLevels());
    }

    private static boolean isSameQuality(String label, String currentLabel) {
        // Labels are checked as exact text, then by resolution, then by bitrate. Example: HD 720p
        // and 720P match by resolution, but 1200 kbps and 1200kbps do not match by bitrate,
        // because the captured texts differ by the space.
        if (label.equals(currentLabel)) {
            return true;
        }
        String resolution = firstGroup(RESOLUTION_PATTERN, label);
        String currentResolution = firstGroup(RESOLUTION_PATTERN, currentLabel);
        // Both labels must contain a token; a label without one never matches on this rule.
        if (!resolution.isEmpty() && !currentResolution.isEmpty() && resolution.equalsIgnoreCase(currentResolution)) {
            return true;
        }
        String bitrate = firstGroup(BITRATE_PATTERN, label);
        String currentBitrate = firstGroup(BITRATE_PATTERN, currentLabel);
        return !bitrate.isEmpty() && !currentBitrate.isEmpty() && bitrate.equalsIgnoreCase(currentBitrate);
    }

    private static String firstGroup(Pattern pattern, String text) {
        Matcher matcher = pattern.matcher(text);
        // Returns the first captured token, or an empty string when the pattern does not occur.
        return matcher.find() ? matcher.group(1) : "";
    }

    @Override
    public final void onLevelsChanged(LevelsChangedEvent event) {
        androidx.lifecycle.LiveData items = this.items;
        // The event index is looked up in the current items; with no list or an out-of-range
        // index, the selection stays as it is.
        if (items.getValue() != null) {
            List list = (List) items.getValue();
            int index = event.currentIndex;
            if (index >= 0 && index < list.size()) {
                selected.o((QualityLevel) list.get(index));
            }
        }
        available.o(hasMultipleLevels());
    }
}
