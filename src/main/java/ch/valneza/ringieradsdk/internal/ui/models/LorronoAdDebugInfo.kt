/*
 * Pairs a name with an optional value and a clickable flag that defaults to false.
 */
package ch.valneza.ringieradsdk.internal.ui.models

data class LorronoAdDebugInfo(
    val name: String,
    val value: String?,
    val isClickable: Boolean = false,
)
