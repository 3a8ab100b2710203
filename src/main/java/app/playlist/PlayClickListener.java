/*
 * Handles a click on the playlist row at a fixed position. When the adapter's header is shown it
 * selects that position in the NextUpPresenter, and otherwise it starts playback there.
 */
package app.playlist;

import android.view.View;

import app.player.settings2.NextUpPresenter;

public final class PlayClickListener implements View.OnClickListener {
  public final PlaylistAdapter adapter;
  public final int position;

  public PlayClickListener(PlaylistAdapter playlistAdapter, int i) {
    this.adapter = playlistAdapter;
    this.position = i;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    PlaylistAdapter playlistAdapter = this.adapter;
    // The flag is read when the click happens, not when the listener is created.
    boolean z = playlistAdapter.headerVisible;
    int i = this.position;
    NextUpPresenter nextUpPresenter = playlistAdapter.player;
    if (z) {
      nextUpPresenter.selectItem(i);
    } else {
      nextUpPresenter.startPlayback(i);
    }
  }
}
