/*
 * A screen result that carries an optional earlier BlickScreenResult, written to and read from a
 * Parcel as a nested Parcelable, so the result can travel back through several screens.
 */
package ch.blick.news.news.interfaces

import android.os.Parcel
import android.os.Parcelable

data class InAppBrowserWebViewScreenResult(
    val previousScreenResult: BlickScreenResult?
) : BlickScreenResult, Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The nested result's own writeToParcel runs here, and a null value is written as null.
        out.writeParcelable(previousScreenResult, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<InAppBrowserWebViewScreenResult> {
        override fun createFromParcel(parcel: Parcel): InAppBrowserWebViewScreenResult {
            val previousScreenResult =
                parcel.readParcelable<BlickScreenResult>(InAppBrowserWebViewScreenResult::class.java.classLoader)

            return InAppBrowserWebViewScreenResult(previousScreenResult)
        }

        override fun newArray(size: Int): Array<InAppBrowserWebViewScreenResult?> {
            return arrayOfNulls(size)
        }
    }

}
