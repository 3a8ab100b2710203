/*
 * Maps a minimum width to size strings.
 */
package ch.valneza.ringieradsdk.internal.data.network.models

/**
 * With no sizes given, sizes is empty, not null.
 */
data class AllowedSizes(
    val minWidth: Int? = null,
    val sizes: List<String>? = emptyList(),
)
