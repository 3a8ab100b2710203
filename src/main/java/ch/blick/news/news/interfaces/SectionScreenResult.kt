/*
 * A singleton screen result without fields that crosses a Parcel as one marker int and always
 * unparcels to the same instance.
 */
package ch.blick.news.news.interfaces

import android.os.Parcel
import android.os.Parcelable

object SectionScreenResult : BlickScreenResult, Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun describeContents() = 0

    @JvmField
    val CREATOR = object : Parcelable.Creator<SectionScreenResult> {
        override fun newArray(size: Int): Array<SectionScreenResult?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): SectionScreenResult {
            // The int is read only to consume what writeToParcel wrote.
            parcel.readInt()

            return SectionScreenResult
        }
    }

}
