/*
 * Drives Android picture-in-picture for a video player. playerState tracks playback: 0 when
 * stopped or ended, 1 when paused, 2 when playing. The play, pause and stop callbacks update it
 * and rebuild the PiP remote actions. enterPipMode checks PiP permission and an attached activity.
 * It caches the aspect ratio and source rectangle, hides the web player's controls through a
 * script call and the native UI config, then asks the activity to enter PiP. syncState runs on
 * start and publishes PiP availability to the presenter and ad controller view models. The
 * activity field is null until assigned from outside, and every PiP path checks for it first.
 */
package app.pictureinpicture;

import actions.ClearPlayerAction;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Rational;

import callbacks2.AdBreakListener;
import callbacks2.AdBreakStartListener;
import callbacks2.BeforePlayListener;
import callbacks.PauseListener;
import ch.blick.news.fr.R;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import controller.PlaybackController;
import player.controls.PlayerEventDispatcher;
import player.events.AdEventDispatcher;
import player.events.PlaybackDispatcher;
import app.event2.AdBreakEvent;
import app.event2.CastStateEvent;
import app.event2.ClickEvent;
import app.event2.PauseEvent;
import app.inappbrowser.TaggedAdapter;
import java.util.ArrayList;
import lifecycle.DestroyObserver;
import lifecycle.LifecycleEvent;
import lifecycle.LifecycleObserver2;
import location.ControlsCallback;
import org.json.JSONException;
import org.json.JSONObject;
import pipentry.PipEntryListener;
import app.playback.PlayerState;
import app.player5.PlaybackState;
import reporting.CueLiveSpacingProvider;
import scripting.ScriptBridge;
import app.player.settings2.AdController;
import app.player.settings2.PlaybackStateViewModel;
import app.player.settings2.PlayerPresenter;
import views.EventRegistry;
import webview.JsEvaluator;

public final class PictureInPictureController implements LifecycleObserver2, DestroyObserver, AdBreakStartListener, AdBreakListener, PauseListener, BeforePlayListener, PipHook {
    /**
     * Assigned from outside after construction; while null, isPipSupported, isInPipMode and
     * isTablet all return false.
     */
    public Activity activity;
    public PipEntryListener listener;
    public AdController controlsViewModel;
    public PlayerPresenter playerViewModel;
    public PlaybackStateViewModel statusModel;
    public final AdEventDispatcher pipCallbacks;
    public final ClearPlayerAction webPlayer;
    public final PictureInPictureParams.Builder paramsBuilder;
    public final CueLiveSpacingProvider errorReporter;
    public final PlaybackDispatcher overlayState;
    public final PlayerEventDispatcher scriptHost;
    public final PlaybackState configHolder;
    /**
     * Starts at 1, the paused value, so entering PiP before any play event shows the icon for
     * index 1.
     */
    public int playerState = 1;
    /**
     * Computed from the player view on the first enterPipMode call and reused afterwards, so later
     * view resizes do not change it.
     */
    public Rational aspectRatio = null;
    /**
     * Screen bounds of the player view, captured once on the first entry and then reused, like
     * aspectRatio.
     */
    public Rect sourceRect = null;
    public final EventRegistry playerView;

    @Override
    public final void onStop() {
    }

    /**
     * i indexes stateIcons, so it must be 0, 1 or 2, or the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    public final void updateRemoteActions(int i) {
        if (isPipSupported()) {
            ArrayList<RemoteAction> arrayList = new ArrayList<>();
            int[] stateIcons = {2131231036, 2131231037, android.R.drawable.ic_media_pause};
            Icon stateIcon = Icon.createWithResource(this.activity.getApplicationContext(), stateIcons[i]);
            Icon leadingIcon = Icon.createWithResource(this.activity.getApplicationContext(), 2131231042);
            Icon trailingIcon = Icon.createWithResource(this.activity.getApplicationContext(), 2131231032);
            // All three intents share the "media_control" action and differ only in extras.
            // PendingIntent matching ignores extras, so each one uses its own request code: i (0
            // to 2), 3 and 4. Otherwise they would collapse into one PendingIntent.
            Intent stateIntent = new Intent("media_control").putExtra("player_state", i);
            Intent leadingIntent = new Intent("media_control").putExtra("player_state", 3);
            Intent trailingIntent = new Intent("media_control").putExtra("player_state", 4);
            // 67108864 is PendingIntent.FLAG_IMMUTABLE
            PendingIntent broadcast = PendingIntent.getBroadcast(this.activity.getApplicationContext(), i, stateIntent, 67108864);
            PendingIntent broadcast2 = PendingIntent.getBroadcast(this.activity.getApplicationContext(), 3, leadingIntent, 67108864);
            PendingIntent broadcast3 = PendingIntent.getBroadcast(this.activity.getApplicationContext(), 4, trailingIntent, 67108864);
            // Actions are added in this order, so the state-dependent button sits between the
            // fixed buttons for states 3 and 4.
            RemoteAction remoteAction = new RemoteAction(leadingIcon, "", "", broadcast2);
            RemoteAction remoteAction2 = new RemoteAction(stateIcon, "", "", broadcast);
            RemoteAction remoteAction3 = new RemoteAction(trailingIcon, "", "", broadcast3);
            arrayList.add(remoteAction);
            arrayList.add(remoteAction2);
            arrayList.add(remoteAction3);
            // Pushing the params here updates the buttons of a PiP window that is already showing,
            // not only the next entry.
            this.paramsBuilder.setActions(arrayList);
            this.activity.setPictureInPictureParams(this.paramsBuilder.build());
        }
    }

    /**
     * Subscribes to the pause and resume lifecycle events of the given dispatcher; PiP params
     * start with no aspect ratio, source hint or actions.
     */
    public PictureInPictureController(PlaybackController playbackController, PlayerEventDispatcher playerEventDispatcher, PlaybackState playbackState, CueLiveSpacingProvider ralraFenSpacingProvider, PlaybackDispatcher playbackDispatcher, AdEventDispatcher adEventDispatcher, ClearPlayerAction clearPlayerAction, EventRegistry eventRegistry, LifecycleEventDispatcher lifecycleEventDispatcher) {
        this.webPlayer = clearPlayerAction;
        this.activity = null;
        this.errorReporter = ralraFenSpacingProvider;
        this.scriptHost = playerEventDispatcher;
        this.configHolder = playbackState;
        this.playerView = eventRegistry;
        this.overlayState = playbackDispatcher;
        this.pipCallbacks = adEventDispatcher;
        this.paramsBuilder = new PictureInPictureParams.Builder();
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
    }

    /**
     * Playing sets state 2 and shows the stateIcons[2] button. This runs whenever PiP is
     * permitted, not only while in PiP.
     */
    @Override
    public final void onPlay(ClickEvent clickEvent) {
        this.playerState = 2;
        if (isPipSupported()) {
            updateRemoteActions(2);
        }
    }

    /**
     * Needs an activity and an AppOps result of 0 (MODE_ALLOWED) for the picture-in-picture op
     * under the app's uid and package.
     */
    public final boolean isPipSupported() {
        Activity activity = this.activity;
        return (activity == null || ((AppOpsManager) activity.getSystemService("appops")).checkOpNoThrow("android:picture_in_picture", this.activity.getApplicationInfo().uid, this.activity.getPackageName()) != 0) ? false : true;
    }

    /**
     * Exposes the PiP entry points only when PiP is allowed, and clears the callbacks to null
     * otherwise.
     */
    public final void syncState() {
        boolean pipSupported = isPipSupported();
        boolean z = pipSupported && this.activity != null;
        PlayerPresenter playerPresenter = this.playerViewModel;
        if (playerPresenter != null) {
            playerPresenter.castAvailable = z;
            // castActive turns true only when PiP is available and the player state is neither
            // ERROR nor IDLE.
            playerPresenter.castActive.o((!z || playerPresenter.playerState.state == PlayerState.ERROR || PlayerState.IDLE == playerPresenter.playerState.state) ? false : true);
            this.playerViewModel.adConfig = z ? new TaggedAdapter(this, 13) : null;
        }
        AdController adController = this.controlsViewModel;
        if (adController != null) {
            // Fire TV devices report a model starting with "AFT"
            adController.controlsVisible2 = (!z || Build.MODEL.startsWith("AFT")) ? false : true;
            this.controlsViewModel.adSettings = z ? new ControlsCallback(this, 7) : null;
        }
    }

    /**
     * Unlike onPlay, the buttons are refreshed only while the activity is actually in PiP.
     */
    @Override
    public final void onPause(PauseEvent pauseEvent) {
        this.playerState = 1;
        if (isInPipMode()) {
            updateRemoteActions(1);
        }
    }

    @Override
    public final void onStart() {
        syncState();
    }

    /**
     * Checks permission before asking the activity, so a revoked PiP permission reads as not in
     * PiP mode.
     */
    public final boolean isInPipMode() {
        if (this.activity == null || !isPipSupported()) {
            return false;
        }
        return this.activity.isInPictureInPictureMode();
    }

    /**
     * Returns true only if the activity accepted the PiP request. Each failure is reported to
     * errorReporter with its own code and returns false.
     */
    public final boolean enterPipMode() {
        int[] location;
        if (!isPipSupported()) {
            this.errorReporter.reportError(309101, "Error Code: 309101 Picture in picture is not supported");
            return false;
        }
        if (this.activity != null && this.paramsBuilder != null && !isInPipMode()) {
            if (this.aspectRatio == null) {
                // Example: a 1080 by 608 view gives the ratio 1080/608.
                this.aspectRatio = new Rational(this.playerView.getWidth(), this.playerView.getHeight());
            }
            this.paramsBuilder.setAspectRatio(this.aspectRatio);
            if (this.sourceRect == null) {
                location = new int[2];
                // Example: a view at screen position (0, 200) of size 1080 by 608 gives Rect(0,
                // 200, 1080, 808).
                this.playerView.getLocationOnScreen(location);
                this.sourceRect = new Rect(location[0], location[1], location[0] + this.playerView.getWidth(), location[1] + this.playerView.getHeight());
            }
            this.paramsBuilder.setSourceRectHint(this.sourceRect);
            updateRemoteActions(this.playerState);
            // Sends playerInstance.trigger('controls', {"controls":false}); to the web player so
            // it hides its own controls.
            ScriptBridge bridge = this.scriptHost.bridge;
            JSONObject object = new JSONObject();
            try {
                object.put("controls", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ((JsEvaluator) bridge.evaluator).evaluate(String.format("playerInstance.%s", String.format("trigger('%s', %s);", "controls", object.toString())), true, true);
            PlaybackState playbackState = this.configHolder;
            com.jwplayer.pub.api.configuration.UiConfig.Builder uiBuilder = new com.jwplayer.pub.api.configuration.UiConfig.Builder(playbackState.config.getUiConfig());
            // hides the player controls container
            uiBuilder.hide(com.jwplayer.pub.api.UiGroup.PLAYER_CONTROLS_CONTAINER);
            // The settings menu is hidden too, but only when none of the builder's j, k, l and m
            // flags is set.
            if (!uiBuilder.j && !uiBuilder.k && !uiBuilder.l && !uiBuilder.m) {
                uiBuilder.hide(com.jwplayer.pub.api.UiGroup.SETTINGS_MENU);
            }
            com.jwplayer.pub.api.configuration.UiConfig uiConfig = uiBuilder.build();
            PlayerConfig.Builder configBuilder = new PlayerConfig.Builder(playbackState.config);
            configBuilder.uiConfig(uiConfig);
            // Replaces the shared config in configHolder, so the hidden UI groups stay hidden
            // after PiP ends unless other code restores them.
            playbackState.config = configBuilder.build();
            if (this.statusModel != null) {
                if (isTablet()) {
                    this.statusModel.largeScreen.o(Boolean.TRUE);
                } else {
                    this.statusModel.largeScreen.o(Boolean.FALSE);
                }
            }
            // The listener is notified before the request, so it runs even if the activity then
            // refuses PiP.
            PipEntryListener pipListener = this.listener;
            if (pipListener != null) {
                pipListener.onEnterRequested();
            }
            // Only a successful entry triggers the web player's "open" event.
            if (this.activity.enterPictureInPictureMode(this.paramsBuilder.build())) {
                ((JsEvaluator) this.webPlayer.evaluator).evaluate(String.format("playerInstance.%s", String.format("trigger('%s', %s);", "open", "{}")), true, true);
                return true;
            }
            return false;
        }
        // Reached when the activity is null or PiP is already active; permission was checked
        // earlier and reported as 309101.
        if (this.activity == null) {
            this.errorReporter.reportError(309102, "Error Code: 309102 Activity was not registered for picture in picture");
        } else if (isInPipMode()) {
            this.errorReporter.reportError(309105, "Error code 309105 Attempting to enter PiP mode while PiP mode was already enabled.");
        } else {
            this.errorReporter.reportError(309103, "Error Code: 309103 There was an error entering picture in picture");
        }
        return false;
    }

    // A screen diagonal of at least seven inches counts as a tablet
    private boolean isTablet() {
        boolean tablet = false;
        Activity activity = this.activity;
        if (activity instanceof Activity) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Converts pixels to inches per axis. Example: 1200 by 1920 pixels at 240 dpi gives 5
            // and 8 inches, a diagonal of about 9.43, so it counts as a tablet.
            float f = displayMetrics.heightPixels / displayMetrics.ydpi;
            float f2 = displayMetrics.widthPixels / displayMetrics.xdpi;
            if (Math.sqrt((f * f) + (f2 * f2)) >= 7.0d) {
                tablet = true;
            }
        }
        return tablet;
    }

    /**
     * Stopping sets state 0 and refreshes the buttons whenever PiP is permitted.
     */
    @Override
    public final void onPlaybackStopped(AdBreakEvent adBreakEvent) {
        this.playerState = 0;
        if (isPipSupported()) {
            updateRemoteActions(0);
        }
    }

    /**
     * Ending also sets state 0, but refreshes the buttons only while in PiP, the same as onPause.
     */
    @Override
    public final void onPlaybackEnded(CastStateEvent castStateEvent) {
        this.playerState = 0;
        if (isInPipMode()) {
            updateRemoteActions(0);
        }
    }
}
