/*
 * Drives the playlist RecyclerView for a NextUpPresenter with three row types: playlist items, a
 * trailing "more videos" entry when hasTrailer is set, and a next-up card. setPlaylist installs
 * the items, sets header mode and resets the selection. Binding maps positions to items and skips
 * the first item when the list is both reversed and in header mode. The row after the selection
 * also pushes an image into the shared thumbnailView. Row click listeners read the adapter's flags
 * when clicked.
 */
package app.playlist;

import android.text.Html;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.media3.exoplayer.audio.h_2;
import androidx.recyclerview.widget.RecyclerView;

import action.IndexedClickListener;

import app.player.settings2.NextUpPresenter;
import app.player.settings2.TrackBinder;

import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.ui.views.PlaylistView$a;

import images.DefaultImageLoader;
import images.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import welrero.MoreVideosView;
import welrero.NextUpCardView;
import welrero.PlaylistItemView;

public final class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public final ImageLoader imageLoader;
  public final LifecycleOwner lifecycleOwner;
  public boolean showsUpNext = false;
  public final Runnable onLoaded;
  public final NextUpPresenter player;
  public boolean reversed;
  public final ImageView thumbnailView;
  public List<PlaylistItem> items = new ArrayList();
  public boolean initialized = false;
  public int selectedIndex;
  public boolean headerVisible;
  public boolean hasTrailer = false;

  public final class PlaylistViewHolder extends RecyclerView.ViewHolder {
    public PlaylistViewHolder(ViewGroup viewGroup) {
      super(viewGroup);
    }
  }

  public PlaylistAdapter(NextUpPresenter nextUpPresenter, ImageLoader imageLoader, LifecycleOwner lifecycleOwner, PlaylistView$a runnable, ImageView imageView) {
    this.imageLoader = imageLoader;
    this.player = nextUpPresenter;
    this.lifecycleOwner = lifecycleOwner;
    this.onLoaded = runnable;
    this.thumbnailView = imageView;
  }

  /**
   * Wraps to 0 after the last item. With 3 items and selectedIndex 2 it returns 0, and with
   * selectedIndex -1 it also returns 0.
   */
  public final int nextIndex() {
    return this.items.size() - 1 == this.selectedIndex ? 0 : this.selectedIndex + 1;
  }

  @Override // androidx.recyclerview.widget.RecyclerView.Adapter
  public final int getItemCount() {
    List<PlaylistItem> list = this.items;
    // A null list, or a single item outside header mode, shows no rows. In header mode even one
    // item is listed.
    if (list == null || (list.size() <= 1 && !this.headerVisible)) {
      return 0;
    }
    // The trailer adds one row, and reversed header mode drops one to match the skipped first
    // item. For example, 5 items with a trailer, in reversed header mode, give 6 - 1 = 5.
    int size = this.hasTrailer ? this.items.size() + 1 : this.items.size();
    return (!this.headerVisible || !this.reversed) ? size : size - 1;
  }

  // 0 = playlist item, 1 = "more videos" entry, 2 = next-up card
  @Override // androidx.recyclerview.widget.RecyclerView.Adapter
  public final int getItemViewType(int i) {
    // Type 2 needs header mode, the position right after the selection, no trailer, forward order
    // and showsUpNext. Type 1 is the position one past the last item when there is a trailer and
    // no header. Every other position is type 0.
    return this.headerVisible && i == nextIndex() && !this.hasTrailer && !this.reversed && this.showsUpNext ? 2 : (i != this.items.size() || !this.hasTrailer || this.headerVisible) ? 0 : 1;
  }

  @Override // androidx.recyclerview.widget.RecyclerView.Adapter
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    int viewType = getItemViewType(i);
    // In reversed header mode position i shows item i + 1. The "more videos" row has no item, so
    // playlistItem stays null for type 1.
    int skipFirst = this.reversed && this.headerVisible ? 1 : 0;
    PlaylistItem playlistItem = viewType != 1 ? this.items.get(skipFirst == 0 ? i : i + 1) : null;
    // In forward order the thumbnail gets the bound item's image. When reversed it gets
    // items.get(i), the item before the one shown.
    if (i == nextIndex() && this.headerVisible) {
      // null check on the loader; the image is loaded by the posted runnable
      ((DefaultImageLoader) this.imageLoader).getClass();
      ImageView imageView = this.thumbnailView;
      imageView.post(new h_2(imageView, !this.reversed ? playlistItem.getImage() : this.items.get(i).getImage()));
    }
    NextUpPresenter nextUpPresenter = this.player;
    if (viewType != 0) {
      if (viewType != 1) {
        if (viewType != 2) {
          return;
        }
        NextUpCardView nextUpCardView = (NextUpCardView) viewHolder.itemView;
        String title = playlistItem.getTitle();
        if (title == null) {
          title = "";
        } else {
          title = Html.fromHtml(title).toString();
        }
        nextUpCardView.setTitle(title);
        LiveData countdownActive = nextUpPresenter.countdownActive;
        LifecycleOwner owner = this.lifecycleOwner;
        // Dropping earlier observers first stops a rebound card from being driven by several
        // observers.
        countdownActive.removeObservers(owner);
        countdownActive.observe(owner, new PlaylistVisibilityObserver(this, nextUpCardView));
        LiveData labelText = nextUpPresenter.labelText;
        labelText.removeObservers(owner);
        labelText.observe(owner, new TrackBinder(nextUpCardView, 4));
        // PlayClickListener applies no reverse shift, and none is needed because type 2 only
        // occurs in forward order.
        nextUpCardView.setOnClickListener(new PlayClickListener(this, i));
        return;
      }
      MoreVideosView moreVideosView = (MoreVideosView) viewHolder.itemView;
      moreVideosView.setOnClickListener(new IndexedClickListener(this, 4));
      return;
    }
    PlaylistItemView playlistItemView = (PlaylistItemView) viewHolder.itemView;
    String itemTitle = playlistItem.getTitle();
    if (itemTitle == null) {
      itemTitle = "";
    } else {
      itemTitle = Html.fromHtml(itemTitle).toString();
    }
    playlistItemView.titleView.setText(itemTitle);
    ((DefaultImageLoader) this.imageLoader).getClass();
    ImageView imageView2 = playlistItemView.imageView;
    imageView2.post(new h_2(imageView2, playlistItem.getImage()));
    Integer num = playlistItem.getDuration();
    // Falls back to PlaylistItem.t when the item has no duration, and to 0 if that is also null.
    if (num == null) {
      num = PlaylistItem.t;
    }
    playlistItemView.setDuration(num != null ? num.intValue() : 0);
    playlistItemView.setOnClickListener(new PlayItemClickListener(this, i));
    // playingIndex must hold a value here because it is unboxed.
    playlistItemView.setJustWatchedVisibility(!this.headerVisible && nextUpPresenter.playingIndex.getValue().intValue() == i);
  }

  @Override // androidx.recyclerview.widget.RecyclerView.Adapter
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    PlaylistViewHolder playlistViewHolder;
    if (i != 0) {
      if (i != 2) {
        playlistViewHolder = new PlaylistViewHolder(new MoreVideosView(viewGroup.getContext()));
      } else {
        playlistViewHolder = new PlaylistViewHolder(new NextUpCardView(viewGroup.getContext(), null));
      }
    } else {
      playlistViewHolder = new PlaylistViewHolder(new PlaylistItemView(viewGroup.getContext()));
    }
    this.initialized = true;
    return playlistViewHolder;
  }

  /**
   * A null list becomes empty. Header mode sets selectedIndex to -1, so nextIndex points at
   * position 0. A null image is then posted to the thumbnail, and every row is rebound.
   */
  public final void setPlaylist(List<PlaylistItem> list, boolean z) {
    if (list == null) {
      list = new ArrayList<>();
    }
    this.items = list;
    this.headerVisible = z;
    this.selectedIndex = 0;
    if (z) {
      this.selectedIndex = -1;
    }
    ((DefaultImageLoader) this.imageLoader).getClass();
    ImageView imageView = this.thumbnailView;
    imageView.post(new h_2(imageView, null));
    notifyDataSetChanged();
  }
}
