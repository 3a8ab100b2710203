/*
 * Wraps one playlist path as a block, written as a single string and read back by the nested
 * creator.
 */
package ch.blick.news.widgets.model

import android.os.Parcel
import android.os.Parcelable

public data class VideoPlaylistBlock(
    val videoPlaylistPath: String
) : Block {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(videoPlaylistPath)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoPlaylistBlock> = VideoPlaylistBlockCreator()
    }

    class VideoPlaylistBlockCreator : Parcelable.Creator<VideoPlaylistBlock> {
        override fun createFromParcel(parcel: Parcel): VideoPlaylistBlock {
            // The path is the only field, so the parcel holds one string; a null read fails the
            // String cast.
            return VideoPlaylistBlock(parcel.readString() as String)
        }

        override fun newArray(size: Int): Array<VideoPlaylistBlock?> {
            return arrayOfNulls(size)
        }
    }
}
