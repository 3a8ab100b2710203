/*
 * Null-tolerant extension helpers that hand a view to an ad SDK component's attach method and do
 * nothing when the component is null, plus shorthands for setting visibility. The RichTextView
 * overload calls richAttach instead of attach.
 */
package melsadex.render

import ad.video.AdComponent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import tv.melsadex.sdk.core.components.AssetComponent
import tv.melsadex.sdk.core.components.ImageComponent
import tv.melsadex.sdk.core.components.TextComponent
import tv.melsadex.sdk.renderer.MediaView
import tv.melsadex.sdk.renderer.RichTextView

fun View.bind(asset: AssetComponent?) {
    asset?.attach(this)
}

fun ImageView.bind(imageComponent: ImageComponent?) {
    imageComponent?.attach(this)
}

fun TextView.bind(assetComponent: TextComponent?) {
    assetComponent?.attach(this)
}

fun MediaView.bind(videoPlayer: AdComponent?) {
    videoPlayer?.attach(this)
}

fun MediaView.bind(imageComponent: ImageComponent?) {
    imageComponent?.attach(this)
}

fun RichTextView.bind(assetComponent: TextComponent?) {
    assetComponent?.richAttach(this)
}

/**
 * GONE also removes the view from layout, unlike INVISIBLE.
 */
fun View.setGone() {
    this.visibility = View.GONE
}

fun View.setVisible() {
    this.visibility = View.VISIBLE
}
