/*
 * A suspending Bitmap transform that is given a BitmapPool and a target Size and is named by
 * getKey.
 */
package transform

import android.graphics.Bitmap
import bitmap.BitmapPool
import tv.melsadex.coil.size.Size

interface BitmapTransformation {

    fun getKey(): String

    suspend fun transform(pool: BitmapPool, input: Bitmap, size: Size): Bitmap
}
