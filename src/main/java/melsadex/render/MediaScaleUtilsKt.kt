/*
 * Maps a media scale option to an ImageView scale type, with null falling back to center crop.
 */
package melsadex.render

import android.widget.ImageView
import tv.melsadex.sdk.renderer.MediaScale

fun MediaScale?.toScaleType() = when (this) {
    MediaScale.CENTER_CROP, null -> ImageView.ScaleType.CENTER_CROP
    MediaScale.CENTER_INSIDE -> ImageView.ScaleType.CENTER_INSIDE
}
