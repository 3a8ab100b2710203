/*
 * A stateless singleton screen result that can cross a Parcel: it writes one int marker, and its
 * creator reads that int back and returns the same object.
 */
package ch.blick.news.news.interfaces

import android.os.Parcel
import android.os.Parcelable

object ArticleScreenResult : BlickScreenResult, Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The marker's value is never checked on read; it only keeps the written and read data the
        // same size.
        out.writeInt(1)
    }

    override fun describeContents() = 0

    @JvmField
    val CREATOR = object : Parcelable.Creator<ArticleScreenResult> {
        override fun newArray(size: Int): Array<ArticleScreenResult?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): ArticleScreenResult {
            parcel.readInt()

            return ArticleScreenResult
        }
    }

}
