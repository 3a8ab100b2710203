/*
 * Holds a Twitter social widget's module block, subscription flag and url as a WidgetModel.
 * Equality and hashing cover all three, so two models with the same content compare equal.
 */
package app.model.social

import app.content.Module
import app.widget4.WidgetModel

class SocialTwitterModel(
    override val block: Module?,
    override val isSubscriptionRequired: Boolean?,
    val url: String
) : WidgetModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SocialTwitterModel) return false

        if (block != other.block) return false
        if (isSubscriptionRequired != other.isSubscriptionRequired) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        // block is nullable, and Kotlin's hashCode on a null receiver yields 0, so a missing block
        // hashes without throwing.
        var result = block.hashCode()
        result = 31 * result + isSubscriptionRequired.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "SocialTwitterModel(block=$block, isSubscriptionRequired=$isSubscriptionRequired, url=$url)"
    }
}
