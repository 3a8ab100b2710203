/*
 * Passes a BlickScreenResult between fragments through the Fragment Result API under one fixed
 * request key. setScreenResult wraps the result in a bundle, and listenScreenResult reads it back
 * and hands it to the listener.
 */
package app.ui.nav

import androidx.core.os.bundleOf
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import ch.blick.news.news.interfaces.BlickScreenResult

fun Fragment.setScreenResult(screenResult: BlickScreenResult?) {
    setFragmentResult(
        requestKey = "screenResultRequestKey",
        result = bundleOf(
            "screenResultArgumentKey" to screenResult
        )
    )
}

fun Fragment.listenScreenResult(listener: (BlickScreenResult?) -> Unit) {
    setFragmentResultListener(
        requestKey = "screenResultRequestKey"
    ) { _, bundle ->
        clearFragmentResult("screenResultRequestKey")
        // Yields null when the sender set a null result, so the listener must accept null.
        val result = bundle.getParcelable<BlickScreenResult>("screenResultArgumentKey")
        listener.invoke(result)
    }
}
