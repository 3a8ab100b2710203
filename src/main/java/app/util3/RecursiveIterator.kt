/*
 * Depth-first pre-order iterator over a tree. Each element is returned before its children. A
 * stack holds the parent iterators that are paused.
 */
package app.util3

class RecursiveIterator<T>(
    rootIterator: Iterator<T>,
    private val getChildIterator: (T) -> Iterator<T>?,
) : Iterator<T> {
    private var currentIterator = rootIterator
    private val parentIterators = mutableListOf<Iterator<T>>()

    private fun checkDescend(current: T) {
        val children = getChildIterator(current)
        if (children != null && children.hasNext()) {
            // Saves the current level so iteration resumes there once the children run out.
            parentIterators.add(currentIterator)
            currentIterator = children
        } else {
            // After a leaf, drops each finished level, so hasNext sees the nearest ancestor with
            // items left. For example, ending on a last grandchild drops two levels.
            while (!currentIterator.hasNext() && parentIterators.isNotEmpty()) {
                currentIterator = parentIterators.last()
                parentIterators.removeLast()
            }
        }
    }

    override fun hasNext(): Boolean {
        return currentIterator.hasNext()
    }

    override fun next(): T {
        val next = currentIterator.next()
        checkDescend(next)
        return next
    }
}
