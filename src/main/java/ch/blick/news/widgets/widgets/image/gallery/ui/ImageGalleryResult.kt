/*
 * Wraps a single index in a Parcelable, written and read as one int. The companion object is named
 * CREATOR, which Android's Parcelable mechanism needs to rebuild the object from a Parcel.
 */
package ch.blick.news.widgets.widgets.image.gallery.ui

import android.os.Parcel
import android.os.Parcelable

data class ImageGalleryResult(val index: Int): Parcelable {
    constructor(parcel: Parcel) : this(parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageGalleryResult> {
        override fun createFromParcel(parcel: Parcel): ImageGalleryResult {
            return ImageGalleryResult(parcel)
        }

        override fun newArray(size: Int): Array<ImageGalleryResult?> {
            return arrayOfNulls(size)
        }
    }
}
