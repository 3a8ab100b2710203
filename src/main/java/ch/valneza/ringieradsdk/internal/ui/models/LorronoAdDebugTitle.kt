/*
 * Wraps a single title string as its own immutable value type.
 */
package ch.valneza.ringieradsdk.internal.ui.models

data class LorronoAdDebugTitle(
    val title: String,
)
