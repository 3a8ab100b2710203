/*
 * Parcelable holder for three optional strings, context, contextId and path, with parcel writing
 * and reading coded by hand.
 */
package ch.blick.news.cydevo.domain

import android.os.Parcel
import android.os.Parcelable

data class CydeVoMetadata(
    @get:JvmName("getContext")
    val context: String?,
    @get:JvmName("getContextId")
    val contextId: String?,
    @get:JvmName("getPath")
    val path: String?
) : Parcelable {

    /**
     * The write order here must match the read order in createFromParcel, and writeString accepts
     * null, so missing values survive the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(context)
        parcel.writeString(contextId)
        parcel.writeString(path)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CydeVoMetadata> {
        override fun createFromParcel(parcel: Parcel): CydeVoMetadata {
            // The three strings are read back in the same order, context, contextId, path, that
            // writeToParcel wrote them.
            return CydeVoMetadata(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CydeVoMetadata?> {
            return arrayOfNulls(size)
        }
    }
}
