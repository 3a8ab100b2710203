/*
 * Completes player setup when run: it makes sure the player holder has a fullscreen handler and
 * then tells each registered listener that the player is ready. A default fullscreen handler is
 * built only when none was supplied and the context is an Activity; otherwise a warning is logged
 * and fullscreen stays off. The readiness calls come after the fullscreen step, so listeners
 * already see any handler that was just assigned.
 */
package app.player2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import app.fullscreen.FullscreenDialog;

import app.player.PlayerController;

import appcore.Queries;

import playerholder.PlayerHolder;

import playerview.PlayerView;

import java.util.ArrayList;

import fullscreenconfig.FullscreenConfig;

import playerevents.PlayerEvents;

public final class FullscreenSetup implements Runnable {

  public final PlayerHolder playerHolder;
  public final PlayerView view;
  public final Context context;
  public final Handler handler;
  public final LifecycleOwner lifecycleOwner;

  /**
   * Raw list whose non-null elements must be PlayerEvents.PlayerListener, because run casts it to
   * that type while iterating.
   */
  public final ArrayList listeners;

  /**
   * Object handed to every listener's onReady call.
   */
  public final PlayerController eventData;

  public FullscreenSetup(PlayerHolder playerHolder, PlayerView playerView, Context context, Handler handler, LifecycleOwner lifecycleOwner, ArrayList arrayList, PlayerController playerDataModel) {
    this.playerHolder = playerHolder;
    this.view = playerView;
    this.context = context;
    this.handler = handler;
    this.lifecycleOwner = lifecycleOwner;
    this.listeners = arrayList;
    this.eventData = playerDataModel;
  }

  @Override
  public final void run() {
    // This handler is passed on as the looper argument when the default fullscreen handler is
    // created.
    Handler looper = this.handler;
    PlayerView playerView = this.view;
    playerView.getLayoutParams();
    PlayerHolder playerHolder = this.playerHolder;
    // Without an explicit handler, a default one can only be built from an Activity.
    if (playerHolder.fullscreenHandler == null) {
      Context context = this.context;
      if (context instanceof Activity) {
        Activity activity = (Activity) context;
        FullscreenConfig fullscreenConfig = new FullscreenConfig(12);
        Queries queries = new Queries(fullscreenConfig);
        FullscreenDialog dialog = new FullscreenDialog(activity, playerView.getContext());
        // Storing the result on the holder means a later run finds it non-null and skips creating
        // another one.
        playerHolder.fullscreenHandler = queries.createFullscreen(activity, looper, this.lifecycleOwner.getLifecycle(), playerView, dialog);
      } else {
        Log.w("JWPlayer", "Can't create a default fullscreen handler, fullscreen disabled.  To re-enable provide a fullscreen handler via JWPlayerView.SetFullScreenHandler() ");
      }
    }
    // Null entries are skipped, so a listener list with gaps is tolerated.
    for (PlayerEvents.PlayerListener playerListener : (ArrayList<PlayerEvents.PlayerListener>) this.listeners) {
      if (playerListener != null) {
        playerListener.onReady(this.eventData);
      }
    }
  }
}
