/*
 * Returns an iterator over a ViewGroup's direct children, or null for any other View.
 */
package app.util3

import android.view.View
import android.view.ViewGroup

internal object ChildrenIteratorFunction : (View) -> Iterator<View>? {
    override fun invoke(view: View): Iterator<View>? {
        return (view as? ViewGroup)?.childrenSequence()?.iterator()
    }
}
