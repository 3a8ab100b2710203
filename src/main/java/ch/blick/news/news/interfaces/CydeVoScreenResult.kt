/*
 * A screen result that wraps an optional earlier BlickScreenResult and parcels it as a nested
 * Parcelable, so chains of results can be restored.
 */
package ch.blick.news.news.interfaces

import android.os.Parcel
import android.os.Parcelable

data class CydeVoScreenResult(
    val previousScreenResult: BlickScreenResult?
) : BlickScreenResult, Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null previous result is written as null and read back as null.
        out.writeParcelable(previousScreenResult, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CydeVoScreenResult> {
        override fun createFromParcel(parcel: Parcel): CydeVoScreenResult {
            val previousScreenResult =
                parcel.readParcelable<BlickScreenResult>(CydeVoScreenResult::class.java.classLoader)

            return CydeVoScreenResult(previousScreenResult)
        }

        override fun newArray(size: Int): Array<CydeVoScreenResult?> {
            return arrayOfNulls(size)
        }
    }

}
