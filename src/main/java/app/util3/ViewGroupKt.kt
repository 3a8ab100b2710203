/*
 * Iteration helpers for ViewGroup: indexed child access, a lazy sequence of direct children, and a
 * depth-first sequence of all descendants built on RecursiveIterator.
 */
package app.util3

import android.view.View
import android.view.ViewGroup

fun ViewGroup.getViewAt(index: Int): View {
    return getChildAt(index) ?: throw IndexOutOfBoundsException("Index: $index, Size: $childCount")
}

fun ViewGroup.childrenSequence(): Sequence<View> {
    return (object : Sequence<View> {
        override fun iterator(): Iterator<View> {
            return childIterator()
        }
    })
}

fun ViewGroup.allDescendants(): Sequence<View> {
    return (object : Sequence<View> {
        override fun iterator(): Iterator<View> {
            // Each iterator call builds a new traversal, so the sequence can be walked more than
            // once.
            return RecursiveIterator(childrenSequence().iterator(), ChildrenIteratorFunction)
        }
    })
}

fun ViewGroup.childIterator(): Iterator<View> {
    return object : MutableIterator<View> {
        private var index = 0

        override fun next(): View {
            return this@childIterator.getChildAt(index++) ?: throw IndexOutOfBoundsException()
        }

        override fun hasNext(): Boolean {
            return index < this@childIterator.childCount
        }

        /**
         * Decrements the index before removing, so the next call returns the child that moved into
         * the freed slot.
         */
        override fun remove() {
            this@childIterator.removeViewAt(--index)
        }
    }
}
