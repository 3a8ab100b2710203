/*
 * Carries a widget's publication and update dates and gives it value equality over its four
 * properties, with a matching hashCode and a toString that lists each one.
 */
package ui.models

import app.content.DateModel
import app.content.Module
import app.widget4.WidgetModel

class TimestampsModel(
    override val block: Module?,
    override val isSubscriptionRequired: Boolean?,
    val publishedAt: DateModel?,
    val updatedAt: DateModel?
) : WidgetModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimestampsModel) return false

        if (block != other.block) return false
        if (isSubscriptionRequired != other.isSubscriptionRequired) return false
        if (publishedAt != other.publishedAt) return false
        if (updatedAt != other.updatedAt) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from block's hash, or 0 when null, and folds in each later field as 31 * result +
        // hash, so equal instances always hash alike.
        var result = block?.hashCode() ?: 0
        result = 31 * result + (isSubscriptionRequired?.hashCode() ?: 0)
        result = 31 * result + (publishedAt?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TimestampsModel(block=$block, isSubscriptionRequired=$isSubscriptionRequired, publishedAt=$publishedAt, updatedAt=$updatedAt)"
    }
}
