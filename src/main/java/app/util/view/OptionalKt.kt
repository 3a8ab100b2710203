package app.util.view

/**
 * Creates an [Optional] of the non-null value
 * @param <T> The type of the value
 */
fun <T> T.toOptional() = Optional(this)
