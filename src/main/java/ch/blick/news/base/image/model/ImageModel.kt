/*
 * Pairs an image source string with one optional crop per aspect ratio, and makes the pair
 * Parcelable. writeToParcel writes the crop count, then each entry as the enum constant's name
 * followed by the crop's own fields, then imageSrc. ImageModelCreator reads in exactly that order
 * and delegates each crop to CropModel.CREATOR. Equality and hashing cover both the crop map and
 * the source.
 */
package ch.blick.news.base.image.model

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

class ImageModel(
    val crops: MutableMap<AspectRatio, CropModel>,
    val imageSrc: String,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageModel> = ImageModelCreator()
    }

    /**
     * value holds the wire string such as "9_16"; fromValue maps it back and returns null when no
     * constant matches.
     */
    enum class AspectRatio(val value: String) {
        FREE("free"),
        NINE_SIXTEEN("9_16"),
        ONE_ONE("1_1"),
        SIXTEEN_NINE("16_9"),
        THREE_BY_FOUR("3_4"),
        ;

        companion object {
            fun fromValue(value: String): AspectRatio? {
                return values().find { it.value == value }
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count comes first so the reader knows how many key/crop pairs follow.
        out.writeInt(crops.size)
        crops.forEach { (k, v) ->
            out.writeString(k.name)
            v.writeToParcel(out, flags)
        }
        out.writeString(imageSrc)
    }

    override fun toString(): String {
        return "ImageModel(crops=$crops, imageSrc=$imageSrc)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageModel) return false

        // Map equality compares entries regardless of order, and each CropModel is compared field
        // by field.
        if (crops != other.crops) return false
        if (imageSrc != other.imageSrc) return false

        return true
    }

    override fun hashCode(): Int {
        var result = crops.hashCode()
        result = 31 * result + imageSrc.hashCode()
        return result
    }

    class ImageModelCreator : Parcelable.Creator<ImageModel> {
        override fun createFromParcel(parcel: Parcel): ImageModel {
            val size = parcel.readInt()
            // LinkedHashMap keeps the entries in the order they were parcelled.
            val crops = LinkedHashMap<AspectRatio, CropModel>(size)
            repeat(size) {
                // enumValueOf throws IllegalArgumentException for an unknown name, and !! throws
                // if a null string was read.
                crops.put(enumValueOf(parcel.readString()!!), CropModel.CREATOR.createFromParcel(parcel))
            }
            // imageSrc is read last, matching its place in writeToParcel.
            return ImageModel(crops, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ImageModel?> = arrayOfNulls(size)
    }
}
