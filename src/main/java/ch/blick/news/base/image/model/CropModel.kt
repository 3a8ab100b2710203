/*
 * Holds an image crop rectangle as height, width and x/y offsets, with value equality and
 * Parcelable support. Parcelling writes the four ints in a fixed order, and CropModelCreator reads
 * them back in that same order into the constructor. ImageModel reuses this creator directly when
 * it unparcels crops, so both sides must keep the order.
 */
package ch.blick.news.base.image.model

import android.os.Parcel
import android.os.Parcelable

class CropModel(val imageHeight: Int, val imageWidth: Int, val imageX: Int, val imageY: Int) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CropModel> = CropModelCreator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CropModel) return false

        if (imageHeight != other.imageHeight) return false
        if (imageWidth != other.imageWidth) return false
        if (imageX != other.imageX) return false
        return imageY == other.imageY
    }

    /**
     * Built from the same four fields that equals compares, so equal crops hash equally.
     */
    override fun hashCode(): Int {
        var result = imageHeight
        result = 31 * result + imageWidth
        result = 31 * result + imageX
        result = 31 * result + imageY
        return result
    }

    override fun toString(): String {
        return "CropModel(imageHeight=$imageHeight, imageWidth=$imageWidth, imageX=$imageX, imageY=$imageY)"
    }

    /**
     * The order height, width, x, y must match the reads in createFromParcel, because Parcel
     * values carry no field names.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(imageHeight)
        out.writeInt(imageWidth)
        out.writeInt(imageX)
        out.writeInt(imageY)
    }

    override fun describeContents(): Int {
        // 0 because the parcel holds only plain ints and no file descriptors.
        return 0
    }

    class CropModelCreator : Parcelable.Creator<CropModel> {
        override fun createFromParcel(parcel: Parcel): CropModel {
            // Kotlin evaluates arguments left to right, so the four reads land on height, width, x
            // and y in the order they were written.
            return CropModel(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<CropModel?> {
            return arrayOfNulls(size)
        }
    }
}
