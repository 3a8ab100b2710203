package app.util.view

/**
 * Represents an optional value.
 * @param value The value one wants to make optional
 */
data class Optional<T>(val value: T? = null) {
    /**
     * Returns a boolean indicating whether the container has a non-null value.
     */
    fun hasValue() = value != null

    /**
     * Default null value makes this equal to any other empty instance, since equality comes from
     * the data class.
     */
    companion object {
        /**
         * Creates an [Optional] containing no value.
         * @param <T> The type of the value
         */
        fun <T> emptyOptional(): Optional<T> = Optional()
    }
}
