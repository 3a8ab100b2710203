/*
 * Maps an ad scale option to an ImageView scale type, with null falling back to center crop.
 */
package melsadex.render

import android.widget.ImageView
import tv.melsadex.sdk.renderer.AdScale

fun AdScale?.toScaleType() = when (this) {
    AdScale.CENTER_CROP, null -> ImageView.ScaleType.CENTER_CROP
    AdScale.CENTER_INSIDE -> ImageView.ScaleType.CENTER_INSIDE
}
