/*
 * A singleton screen result with no state, parcelled as a single int that is read and discarded,
 * so unparcelling always yields the same instance.
 */
package ch.blick.news.news.interfaces

import android.os.Parcel
import android.os.Parcelable

object ChangeSubscriptionScreenResult : BlickScreenResult, Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun describeContents() = 0

    @JvmField
    val CREATOR = object : Parcelable.Creator<ChangeSubscriptionScreenResult> {
        override fun newArray(size: Int): Array<ChangeSubscriptionScreenResult?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): ChangeSubscriptionScreenResult {
            parcel.readInt()

            return ChangeSubscriptionScreenResult
        }
    }

}
