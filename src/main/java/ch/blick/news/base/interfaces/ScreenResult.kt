package ch.blick.news.base.interfaces

import android.os.Parcelable
import androidx.fragment.app.m_2

interface ScreenResult: Parcelable {
    interface ResultListenerRegistrar {
        /**
         * Delivers a ScreenResult to listener for the given fragment.
         */
        fun registerListener(fragment: m_2, listener: (result: ScreenResult) -> Unit)
    }
}
