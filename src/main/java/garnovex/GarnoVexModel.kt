/*
 * Widget model holding a URL; equality and hashing use block, subscription flag and URL, so
 * instances with matching values compare equal.
 */
package garnovex

import app.content.Module
import app.widget4.WidgetModel

data class GarnoVexModel(
    override val block: Module?,
    override val isSubscriptionRequired: Boolean?,
    val url: String,
) : WidgetModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GarnoVexModel) return false
        if (block != other.block) return false
        if (isSubscriptionRequired != other.isSubscriptionRequired) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0; for example, a null block, a true flag (1231) and a URL hash h
        // give 31*1231+h, which is 38161+h.
        var result = block?.hashCode() ?: 0
        result = 31 * result + (isSubscriptionRequired?.hashCode() ?: 0)
        result = 31 * result + url.hashCode()
        return result
    }
}
