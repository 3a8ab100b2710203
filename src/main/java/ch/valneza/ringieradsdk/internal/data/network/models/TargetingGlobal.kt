/*
 * Holds one nullable admforce value that has no default, so it must always be passed.
 */
package ch.valneza.ringieradsdk.internal.data.network.models

data class TargetingGlobal(
    val admforce: String?
)
