/*
 * A screen result holding an optional SubscriptionBlockerAction, parcelled as a presence flag
 * followed by the enum constant's name.
 */
package ch.blick.news.news.interfaces

import android.os.Parcel
import android.os.Parcelable
import commenting.CommentingViewModel.SubscriptionBlockerAction

data class CommentingScreenResult(
    val closeScreenCause: SubscriptionBlockerAction?
) : BlickScreenResult, Parcelable {

    /**
     * Writes 1 and the name when a cause exists, otherwise only 0; for example, a null cause
     * yields just the int 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (closeScreenCause != null) {
            out.writeInt(1)
            out.writeString(closeScreenCause.name)
        } else {
            out.writeInt(0)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CommentingScreenResult> {
        override fun createFromParcel(parcel: Parcel): CommentingScreenResult {
            val closeScreenCause =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    SubscriptionBlockerAction.valueOf(parcel.readString()!!)
                }

            return CommentingScreenResult(closeScreenCause)
        }

        override fun newArray(size: Int): Array<CommentingScreenResult?> {
            return arrayOfNulls(size)
        }
    }

}
