/*
 * Widget model for themed body text; equals and hashCode cover all four properties, so equal
 * values give equal hashes.
 */
package htmltext

import app.content.Module
import app.modules.ThemeMode
import app.widget4.WidgetModel

data class DaldaRioModel(
    override val block: Module?,
    val body: String,
    override val isSubscriptionRequired: Boolean?,
    val style: ThemeMode,
) : WidgetModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DaldaRioModel) return false

        if (block != other.block) return false
        if (body != other.body) return false
        if (isSubscriptionRequired != other.isSubscriptionRequired) return false
        if (style != other.style) return false

        return true
    }

    /**
     * Each step multiplies by 31 and then adds the next hash, and a null block or flag counts as
     * 0, so with both null the result is 31*(31*body hash)+style hash.
     */
    override fun hashCode(): Int {
        var result = block?.hashCode() ?: 0
        result = 31 * result + body.hashCode()
        result = 31 * result + (isSubscriptionRequired?.hashCode() ?: 0)
        result = 31 * result + style.hashCode()
        return result
    }
}
