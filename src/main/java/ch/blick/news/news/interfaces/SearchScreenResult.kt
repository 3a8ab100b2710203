/*
 * A stateless singleton screen result; its parcel holds a single int, which the creator reads and
 * drops before returning the same object.
 */
package ch.blick.news.news.interfaces

import android.os.Parcel
import android.os.Parcelable

object SearchScreenResult : BlickScreenResult, Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    /**
     * Zero marks that no file descriptors are held.
     */
    override fun describeContents() = 0

    @JvmField
    val CREATOR = object : Parcelable.Creator<SearchScreenResult> {
        override fun newArray(size: Int): Array<SearchScreenResult?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): SearchScreenResult {
            parcel.readInt()

            return SearchScreenResult
        }
    }

}
