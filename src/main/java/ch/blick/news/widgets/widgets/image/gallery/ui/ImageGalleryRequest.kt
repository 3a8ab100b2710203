/*
 * Bundles a gallery model with a slide index so both can cross a Parcel boundary. The model is
 * written inline in its own format, with no presence marker, so reading calls the model's creator
 * directly and then reads the index.
 */
package ch.blick.news.widgets.widgets.image.gallery.ui

import android.os.Parcel
import android.os.Parcelable

import ch.blick.news.widgets.widgets.image.gallery.model.ImageGalleryModel

data class ImageGalleryRequest(val imageGalleryModel: ImageGalleryModel, val index: Int) :
    Parcelable {
    constructor(parcel: Parcel) : this(
        ImageGalleryModel.CREATOR.createFromParcel(parcel),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        imageGalleryModel.writeToParcel(parcel, flags)
        // Writing the index after the model means it must be read last; swapping either side
        // breaks decoding.
        parcel.writeInt(index)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageGalleryRequest> {
        override fun createFromParcel(parcel: Parcel): ImageGalleryRequest {
            return ImageGalleryRequest(parcel)
        }

        override fun newArray(size: Int): Array<ImageGalleryRequest?> {
            return arrayOfNulls(size)
        }
    }
}
