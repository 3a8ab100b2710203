/*
 * Names a page by a reference string and the Source it was reached from, and can travel in an
 * Android Parcel. writeToParcel stores the enum constant's name and then the reference. CREATOR
 * reads them back in that same order, so the two must stay in step.
 */
package ch.blick.news.news.container.ui

import android.os.Parcel
import android.os.Parcelable

class PageReference(
    val source: Source,
    val reference: String,
) : Parcelable {
    enum class Source {
        BOTTOM_NAVIGATION,
        DEEP_LINK,
        PUSH_NOTIFICATION,
        SHARED_BITE,
        TEXT_BOX_WIDGET,
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(source.name)
        out.writeString(reference)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageReference) return false

        if (source != other.source) return false
        if (reference != other.reference) return false

        return true
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + reference.hashCode()
        return result
    }

    override fun toString(): String {
        return "PageReference(source=$source, reference=$reference)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PageReference> = object : Parcelable.Creator<PageReference> {
            // valueOf throws IllegalArgumentException when the stored name matches no current
            // constant, and a null string fails the !! with a NullPointerException.
            override fun createFromParcel(parcel: Parcel) = PageReference(
                source = Source.valueOf(parcel.readString()!!),
                reference = parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<PageReference?> = arrayOfNulls(size)
        }
    }
}
