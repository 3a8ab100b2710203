/*
 * A singleton screen result with no fields, parcelled as one placeholder int that is read back and
 * ignored so that the same object returns.
 */
package ch.blick.news.news.interfaces

import android.os.Parcel
import android.os.Parcelable

object DossierScreenResult : BlickScreenResult, Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun describeContents() = 0

    @JvmField
    val CREATOR = object : Parcelable.Creator<DossierScreenResult> {
        override fun newArray(size: Int): Array<DossierScreenResult?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): DossierScreenResult {
            parcel.readInt()

            return DossierScreenResult
        }
    }

}
