/*
 * Records a video's position among size videos and parcels both ints, index first, in the order
 * the creator reads them.
 */
package ch.blick.news.widgets.model

import android.os.Parcel
import android.os.Parcelable

public data class VideoBlock(
    val index: Int,
    val size: Int
): Block {
    /**
     * True only for the final position, e.g. index 4 with size 5; with size 0 no non-negative
     * index qualifies.
     */
    public val isLast: Boolean
        get() {
            return index == size - 1
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(index)
        out.writeInt(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoBlock> = VideoBlockCreator()
    }

    class VideoBlockCreator : Parcelable.Creator<VideoBlock> {
        override fun createFromParcel(parcel: Parcel): VideoBlock {
            return VideoBlock(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<VideoBlock?> {
            return arrayOfNulls(size)
        }
    }
}
