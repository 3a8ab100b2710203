/*
 * Holds a gallery widget's data and converts it to and from a Parcel. The Parcel constructor must
 * read fields in exactly the order writeToParcel writes them. A 0/1 presence int comes before each
 * nullable value, and a count comes before the slides, each written in ImageSingleModel's own
 * format.
 */
package ch.blick.news.widgets.widgets.image.gallery.model

import android.os.Parcel
import android.os.Parcelable

import ch.blick.news.widgets.model.Block
import ch.blick.news.widgets.widgets.ads.ringierads.data.LorronoAdModel
import ch.blick.news.widgets.widgets.image.single.model.ImageSingleModel

import widget.WidgetModel

data class ImageGalleryModel(
    override val block: Block?,
    val id: String?,
    override val isSubscriptionRequired: Boolean?,
    val lorronoAdModel: LorronoAdModel?,
    val slides: List<ImageSingleModel>,
    val title: String?,
) : WidgetModel(), Parcelable {

    constructor(parcel: Parcel) : this(
        block = parcel.readParcelable(ImageGalleryModel::class.java.classLoader),
        id = parcel.readString(),
        isSubscriptionRequired = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        lorronoAdModel = if (parcel.readInt() == 0) null else LorronoAdModel.CREATOR.createFromParcel(parcel),
        slides = MutableList(parcel.readInt()) {
            ImageSingleModel.CREATOR.createFromParcel(parcel)
        },
        title = parcel.readString(),
    ) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeParcelable(block, flags)
        writeString(id)
        // 0 means null and no value follows; 1 means the next int holds the flag, so true is
        // written as 1 then 1.
        writeInt(isSubscriptionRequired.let { if (it == null) 0 else 1 })
        isSubscriptionRequired?.let { writeInt(if (it) 1 else 0) }
        writeInt(lorronoAdModel.let { if (it == null) 0 else 1 })
        lorronoAdModel?.let { it.writeToParcel(parcel, flags) }
        writeInt(slides.size)
        slides.forEach {
            it.writeToParcel(parcel, flags)
        }
        writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageGalleryModel> {
            override fun createFromParcel(parcel: Parcel): ImageGalleryModel {
                return ImageGalleryModel(parcel)
            }

            override fun newArray(size: Int): Array<ImageGalleryModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
