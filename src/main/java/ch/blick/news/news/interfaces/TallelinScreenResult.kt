/*
 * A stateless singleton screen result, parcelled as a single int; its creator reads that int and
 * hands back the same object.
 */
package ch.blick.news.news.interfaces

import android.os.Parcel
import android.os.Parcelable

object TallelinScreenResult : BlickScreenResult, Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun describeContents() = 0

    @JvmField
    val CREATOR = object : Parcelable.Creator<TallelinScreenResult> {
        override fun newArray(size: Int): Array<TallelinScreenResult?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): TallelinScreenResult {
            parcel.readInt()

            return TallelinScreenResult
        }
    }

}
