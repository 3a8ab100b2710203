/*
 * Holds the channel, placement and two targeting keyword maps for one ad load. It defines equals,
 * hashCode and toString by hand, so two actions with the same contents compare equal and hash
 * alike even though it is not a data class.
 */
package ad.layout

class LoadAdAction(
    val channel: String,
    val currentTargetingKeywordsMap: Map<String, String>,
    val currentTargetingKeywordsListMap: Map<String, List<String>>,
    val placement: String
) : AdAction() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadAdAction) return false

        if (channel != other.channel) return false
        if (currentTargetingKeywordsMap != other.currentTargetingKeywordsMap) return false
        if (currentTargetingKeywordsListMap != other.currentTargetingKeywordsListMap) return false
        if (placement != other.placement) return false

        return true
    }

    /**
     * Combines the four fields in the same order equals checks them, multiplying by 31 at each
     * step, so equal actions get equal hashes.
     */
    override fun hashCode(): Int {
        var result = channel.hashCode()
        result = 31 * result + currentTargetingKeywordsMap.hashCode()
        result = 31 * result + currentTargetingKeywordsListMap.hashCode()
        result = 31 * result + placement.hashCode()
        return result
    }

    override fun toString(): String {
        return "LoadAdAction(channel=$channel, currentTargetingKeywordsMap=$currentTargetingKeywordsMap, currentTargetingKeywordsListMap=$currentTargetingKeywordsListMap, placement=$placement)"
    }
}
