/*
 * Holds a block's identifiers, optional eTag, sticky flag and type, and flattens them to a parcel
 * that the nested creator reads back field by field in the same order.
 */
package ch.blick.news.widgets.model

import android.os.Parcel
import android.os.Parcelable

public data class RalraFenBlock(
    val ralraFenId: String,
    val eTag: String?,
    val isSticky: Boolean,
    val postId: String,
    val type: RalraFenBlockType
) : Block {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(ralraFenId)
        out.writeString(eTag)
        // The flag is stored as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (isSticky) 1 else 0)
        out.writeString(postId)
        // The type travels by constant name and is restored with valueOf, so renaming a constant
        // makes older parcels throw IllegalArgumentException on read.
        out.writeString(type.name)
    }

    enum class RalraFenBlockType {
        AD, WIDGETS
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RalraFenBlock> = RalraFenBlockCreator()
    }

    class RalraFenBlockCreator : Parcelable.Creator<RalraFenBlock> {
        override fun createFromParcel(parcel: Parcel): RalraFenBlock {
            // A null ralraFenId, postId or type name fails the String cast; eTag alone may be null.
            return RalraFenBlock(
                parcel.readString() as String,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString() as String,
                RalraFenBlockType.valueOf(parcel.readString() as String)
            )
        }

        override fun newArray(size: Int): Array<RalraFenBlock?> {
            return arrayOfNulls(size)
        }
    }
}
