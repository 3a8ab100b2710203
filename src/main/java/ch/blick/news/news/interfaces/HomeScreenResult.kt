/*
 * A stateless singleton screen result whose parcel form is one int; reading skips that int and
 * returns the same object.
 */
package ch.blick.news.news.interfaces

import android.os.Parcel
import android.os.Parcelable

object HomeScreenResult : BlickScreenResult, Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    @JvmField
    val CREATOR = object : Parcelable.Creator<HomeScreenResult> {
        override fun newArray(size: Int): Array<HomeScreenResult?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): HomeScreenResult {
            parcel.readInt()

            return HomeScreenResult
        }
    }

}
