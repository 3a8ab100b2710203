package app.logging

/**
 * A constrained ArrayList that ensures no null objects are added.
 */
class NonNullList<E> : ArrayList<E>() {
    /**
     * A null element is silently rejected and reported as not added instead of throwing.
     */
    override fun add(element: E): Boolean {
        return if (element == null) false else super.add(element)
    }

    override val size: Int
        get() = super.size

    override fun removeAt(index: Int): E {
        return super.removeAt(index)
    }
}
