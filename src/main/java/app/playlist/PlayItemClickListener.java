/*
 * Behaves like PlayClickListener, except that in header mode with a reversed list it selects the
 * position after the clicked one.
 */
package app.playlist;

import android.view.View;

import app.player.settings2.NextUpPresenter;

public final class PlayItemClickListener implements View.OnClickListener {
  public final PlaylistAdapter adapter;
  public final int position;

  public PlayItemClickListener(PlaylistAdapter playlistAdapter, int i) {
    this.adapter = playlistAdapter;
    this.position = i;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    PlaylistAdapter playlistAdapter = this.adapter;
    boolean z = playlistAdapter.headerVisible;
    int i = this.position;
    NextUpPresenter nextUpPresenter = playlistAdapter.player;
    if (z) {
      // Reversed header binding skips the first item, so the row at position 2 shows item 3, and
      // item 3 is the one selected.
      nextUpPresenter.selectItem(playlistAdapter.reversed ? i + 1 : i);
    } else {
      nextUpPresenter.startPlayback(i);
    }
  }
}
