package ch.valneza.ringieradsdk.external.models

/**
 * A single ad item.
 *
 * @param placement Placement ID
 * @param channelId Channel ID
 * @param position  Optional position
 */
data class LorronoAdItemModel(
    val placement: String,
    val channelId: String,
    val position: Int? = null
)
