package ch.blick.news.seldato.ui.player

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.extensions.addTo
import app.extensions.getActivity
import app.player4.eventsObservable
import ch.blick.news.fr.R
import com.jwplayer.pub.api.configuration.PlayerConfig
import com.jwplayer.pub.ui.viewmodels.PlayerControlsViewModel as PlayerControlsContainer
import logging.Logger
import player.bridge.CloseAction
import player.bridge.LoadMediaAction
import player.bridge.MuteAction
import player.bridge.LifecycleHost
import player.bridge.NextAction
import player.bridge.PauseAction
import player.bridge.PlayAction
import player.bridge.PlayerEventBridge
import player.bridge.PlayerViewModelAction
import player.bridge.PreviousAction
import player.bridge.RestartAction
import player.bridge.SeekAction
import player.bridge.StopAction
import com.jwplayer.pub.api.JWPlayer as VideoPlayer
import com.jwplayer.pub.api.UiGroup as UiComponent
import com.jwplayer.pub.view.JWPlayerView as CueLiveSpacingProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag

class PlayerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : CueLiveSpacingProvider(context, attrs) {
  private var jwPlayer: VideoPlayer? = null
  private val disposables = DisposableBag()
  /** The player events subscription, replaced when new media is loaded. */
  private val playerEventDisposables = DisposableBag()
  /**
   * Must be set before any action arrives. subscribePlayerEvents reads it, and setupPlayer is only
   * reached through an action from this view model.
   */
  private lateinit var viewModel: PlayerEventBridge
  /**
   * Created with the view and resumed at once, and created again after releasePlayer destroys it.
   * It is null when the hosting activity is not a LifecycleOwner, and in that case setupPlayer
   * only logs an error and returns.
   */
  private var lifecycleOwner: LifecycleHost? = createLifecycleHost()

  private fun createLifecycleHost(): LifecycleHost? {
    val activity = context.getActivity()
    return if (activity is LifecycleOwner) {
      LifecycleHost(activity).also(LifecycleHost::onResume)
    } else {
      null
    }
  }

  fun getJwPlayer(): VideoPlayer? = jwPlayer

  fun setJwPlayer(jwPlayer: VideoPlayer?) {
    this.jwPlayer = jwPlayer
  }

  /**
   * Each call adds another actions subscription to disposables. Earlier subscriptions stay active
   * until releasePlayer disposes all of them.
   */
  fun setViewModel(viewModel: PlayerEventBridge) {
    this.viewModel = viewModel

    observeViewModel()
  }

  private fun hideControlsIfShown() {
    if (controlsVisible()) {
      jwPlayer?.setForceControlsVisibility(false)
    }
  }

  /**
   * Disposing first stops player events from reaching the view model while the player resets.
   * hideControlsIfShown must run before jwPlayer is cleared, because it needs the player.
   */
  private fun releasePlayer() {
    disposables.clear()
    playerEventDisposables.clear()

    hideControlsIfShown()

    jwPlayer?.stop()
    jwPlayer = null
    // A new resumed host replaces the destroyed one, so a later setupPlayer call receives a live
    // lifecycle.
    lifecycleOwner?.onDestroy()
    lifecycleOwner = createLifecycleHost()
  }

  private fun subscribePlayerEvents(jwPlayer: VideoPlayer) {
    playerEventDisposables.clear()
    jwPlayer
      .eventsObservable()
      .subscribe(viewModel::dispatchEvent, Logger.tree::e)
      .addTo(playerEventDisposables)
  }

  // Route view model actions to the player
  private fun observeViewModel() {
    viewModel
      .getActions()
      .subscribe(::handleViewModelAction, Logger.tree::e)
      .addTo(disposables)
  }

  private fun setupPlayer(playerConfig: PlayerConfig) {
    // The local copy lets the compiler smart-cast the property to non-null.
    val lifecycleOwner = lifecycleOwner

    if (lifecycleOwner == null) {
      Logger.tree.error("Unable to setup a player because lifecycleOwner is missing.")
      return
    }

    getPlayerAsync(context, lifecycleOwner) { player ->
      // Hide the subtitles container once the player is ready
      findViewById<FrameLayout>(R.id.container_subtitles)?.let { container ->
        container.visibility = View.INVISIBLE
      }

      // Subscribe player events -> ViewModel
      subscribePlayerEvents(player)
      // Events are subscribed before setup, so events emitted during setup still reach the view
      // model. jwPlayer is assigned only after setup returns.
      player.setup(playerConfig)
      jwPlayer = player
    }
  }

  private fun handleViewModelAction(action: PlayerViewModelAction) {
    when (action) {
      is PlayAction -> jwPlayer?.play()

      is PauseAction -> jwPlayer?.pause()

      is StopAction -> jwPlayer?.stop()

      is NextAction -> jwPlayer?.next()

      is PreviousAction -> jwPlayer?.let { it.playlistItem(it.playlistIndex - 1) }

      is CloseAction -> releasePlayer()

      is SeekAction -> jwPlayer?.seek(action.playheadInSeconds)
      is LoadMediaAction -> setupPlayer(action.playerConfig)
      is RestartAction -> jwPlayer?.seek(0.0)
      is MuteAction -> jwPlayer?.setMute(action.isMuted)
    }
  }

  /**
   * Returns false when there is no player, no controls entry, or no visibility value.
   */
  private fun controlsVisible(): Boolean {
    return jwPlayer?.let { player ->
      val controlsViewModel = player.getViewModelForUiGroup(UiComponent.PLAYER_CONTROLS_CONTAINER)

      // Only the controls container exposes the visibility state
      (controlsViewModel as? PlayerControlsContainer)?.isUiLayerVisible()?.value
    } ?: false
  }

  companion object
}
