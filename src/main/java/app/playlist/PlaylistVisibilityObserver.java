/*
 * Reacts to the presenter's countdown flag for one next-up card. True starts the card's countdown
 * with the presenter's duration and countdownOffset, and false cancels it.
 */
package app.playlist;

import androidx.lifecycle.Observer;

import app.player.settings2.NextUpPresenter;

import welrero.NextUpCardView;

public final class PlaylistVisibilityObserver implements Observer {
  public final PlaylistAdapter adapter;
  public final NextUpCardView cardView;

  public PlaylistVisibilityObserver(PlaylistAdapter playlistAdapter, NextUpCardView nextUpCardView) {
    this.adapter = playlistAdapter;
    this.cardView = nextUpCardView;
  }

  @Override // androidx.lifecycle.Observer
  public final void onChanged(Object obj) {
    // The value must be a non-null Boolean because it is cast and unboxed.
    Boolean bool = (Boolean) obj;
    PlaylistAdapter playlistAdapter = this.adapter;
    NextUpPresenter nextUpPresenter = playlistAdapter.player;
    NextUpCardView nextUpCardView = this.cardView;
    if (bool.booleanValue()) {
      nextUpCardView.startCountdown(Integer.valueOf(nextUpPresenter.duration), Integer.valueOf(nextUpPresenter.countdownOffset));
    } else {
      playlistAdapter.getClass();
      nextUpCardView.cancelCountdown();
    }
  }
}
