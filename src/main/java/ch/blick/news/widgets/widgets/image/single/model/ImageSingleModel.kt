/*
 * Holds one image widget's data and converts it to and from a Parcel; ImageGalleryModel stores its
 * slides in this format. The constructor's positional reads must match the order writeToParcel
 * writes: block, caption, credit, full-screen flag, image, width, subscription flag.
 */
package ch.blick.news.widgets.widgets.image.single.model

import android.os.Parcel
import android.os.Parcelable

import ch.blick.news.base.image.model.ImageModel
import ch.blick.news.widgets.model.Block

import image.ImageWidth

import widget.WidgetModel

data class ImageSingleModel(
    override val block: Block?,
    val caption: String?,
    val credit: String?,
    val hasFullScreenWidth: Boolean? = null,
    val image: ImageModel,
    val imageWidth: ImageWidth?,
    override val isSubscriptionRequired: Boolean?,
) : WidgetModel(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(ImageSingleModel::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readParcelable(ImageSingleModel::class.java.classLoader)!!,
        if (parcel.readInt() == 0) null else ImageWidth.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(block, flags)
        parcel.writeString(caption)
        parcel.writeString(credit)
        // For null, writes 0 and nothing else; otherwise writes 1 and then 1 for true or 0 for
        // false, so null takes one int and a value takes two.
        parcel.writeInt(hasFullScreenWidth.let { if (it == null) 0 else 1 })
        hasFullScreenWidth?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeParcelable(image, flags)
        parcel.writeInt(imageWidth.let { if (it == null) 0 else 1 })
        imageWidth?.let { parcel.writeString(it.name) }
        parcel.writeInt(isSubscriptionRequired.let { if (it == null) 0 else 1 })
        isSubscriptionRequired?.let { parcel.writeInt(if (it == true) 1 else 0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageSingleModel> {
        override fun createFromParcel(parcel: Parcel): ImageSingleModel {
            return ImageSingleModel(parcel)
        }

        override fun newArray(size: Int): Array<ImageSingleModel?> {
            return arrayOfNulls(size)
        }
    }
}
