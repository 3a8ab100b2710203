/*
 * A singleton screen result with no state, parcelled as one int that is consumed on read before
 * the same instance is returned.
 */
package ch.blick.news.news.interfaces

import android.os.Parcel
import android.os.Parcelable

object MenuScreenResult : BlickScreenResult, Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun describeContents() = 0

    @JvmField
    val CREATOR = object : Parcelable.Creator<MenuScreenResult> {
        override fun newArray(size: Int): Array<MenuScreenResult?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): MenuScreenResult {
            parcel.readInt()

            return MenuScreenResult
        }
    }

}
