/*
 * Feeds a RecyclerView with chapter rows. Each row shows a title and a start timestamp, plus a
 * thumbnail when the presenter's fullscreen controller has one for the chapter's start time. The
 * Formatter and StringBuilder passed in are shared by every timestamp the adapter formats. Each
 * bound row carries its ChapterItem in the view tag and gets an ArrowRightClickListener built from
 * this adapter.
 */
package app.playlist;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ads.controls.ArrowRightClickListener;

import app.player.settings2.FullscreenPresenter;

import ch.blick.news.fr.R;

import chapters.ChapterItem;

import timeformat.DurationFormat;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ChapterAdapter extends RecyclerView.Adapter {
  public final Formatter formatter;
  /**
   * The list is public and can be reassigned, and when it is null getItemCount reports zero rows.
   */
  public List<ChapterItem> chapters;
  public final StringBuilder builder;
  public final FullscreenPresenter player;

  public final class ChapterViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final TextView timestampView;
    public final TextView titleView;

    public ChapterViewHolder(View view) {
      super(view);
      this.titleView = (TextView) view.findViewById(R.id.chapter_title);
      this.timestampView = (TextView) view.findViewById(R.id.chapter_timestamp);
      this.imageView = (ImageView) view.findViewById(R.id.chapter_img);
    }
  }

  public ChapterAdapter(FullscreenPresenter fullscreenPresenter, Formatter formatter, StringBuilder sb) {
    this.formatter = formatter;
    this.builder = sb;
    this.chapters = new ArrayList();
    this.player = fullscreenPresenter;
  }

  @Override // androidx.recyclerview.widget.RecyclerView.Adapter
  public final int getItemCount() {
    List<ChapterItem> list = this.chapters;
    if (list == null) {
      return 0;
    }
    return list.size();
  }

  @Override // androidx.recyclerview.widget.RecyclerView.Adapter
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    ChapterViewHolder chapterViewHolder = (ChapterViewHolder) viewHolder;
    // chapters is read without a null check here. This relies on binding happening only while
    // getItemCount is positive.
    ChapterItem chapterItem = this.chapters.get(i);
    View view = chapterViewHolder.itemView;
    view.setTag(chapterItem);
    view.setOnClickListener(new ArrowRightClickListener(this, 5));
    // The thumbnail is looked up by the chapter's start time in seconds, the same value that is
    // formatted below.
    Bitmap bitmap = this.player.fullscreenController.getThumbnail(chapterItem.startTime);
    ImageView imageView = chapterViewHolder.imageView;
    // 0 is View.VISIBLE and 8 is View.GONE, so a row without a thumbnail frees the image's space.
    if (bitmap != null) {
      imageView.setVisibility(0);
      imageView.setImageBitmap(bitmap);
    } else {
      imageView.setVisibility(8);
    }
    chapterViewHolder.titleView.setText(chapterItem.title);
    // start time is given in seconds
    chapterViewHolder.timestampView.setText(DurationFormat.formatTime(this.builder, this.formatter, TimeUnit.SECONDS.toMillis(chapterItem.startTime)));
  }

  @Override // androidx.recyclerview.widget.RecyclerView.Adapter
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    return new ChapterViewHolder(android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.components_chapters_item, viewGroup, false));
  }
}
