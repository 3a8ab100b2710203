/*
 * Parcelable result type that screens return, plus a registrar that binds a result listener to a
 * given fragment.
 */
package ch.blick.news.base.interfaces

import android.os.Parcelable
import androidx.fragment.app.Fragment

interface ScreenResult: Parcelable {
    interface ResultListenerRegistrar {
        fun registerListener(fragment: Fragment, listener: (result: ScreenResult) -> Unit)
    }
}
