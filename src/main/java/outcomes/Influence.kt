/*
 * Open base type that pairs an influence id with its InfluenceChannel, both fixed at construction.
 */
package outcomes

import influence.InfluenceChannel

open class Influence {
    val influenceId: String

    val channel: InfluenceChannel

    constructor(influenceId: String, channel: InfluenceChannel) {
        this.influenceId = influenceId
        this.channel = channel
    }
}
