/*
 * Lazily yields this view first, then, for a ViewGroup, every descendant in depth-first pre-order.
 */
package app.util3

import android.view.View
import android.view.ViewGroup

val View.viewAndDescendants: Sequence<View>
    get() {
        return sequence {
            yield(this@viewAndDescendants)
            if (this@viewAndDescendants is ViewGroup) {
                yieldAll(this@viewAndDescendants.allDescendants())
            }
        }
    }
