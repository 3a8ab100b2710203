/*
 * Widget model for an ad slot, holding channel, slot code, target URL, optional module block and
 * subscription flag.
 */
package app.ads.model

import app.content.Module
import app.widget4.WidgetModel

data class EvreMexModel(
    val adChannel: String,
    override val block: Module?,
    override val isSubscriptionRequired: Boolean?,
    val slotCode: String,
    val targetUrl: String,
) : WidgetModel() {

    /**
     * Replaces the generated data-class text with a fixed rendering listing all five constructor
     * properties.
     */
    override fun toString(): String =
        "LorronoAdMelsadexModel(adChannel=$adChannel, block=$block, isSubscriptionRequired=$isSubscriptionRequired, slotCode=$slotCode, targetUrl=$targetUrl)"

}
