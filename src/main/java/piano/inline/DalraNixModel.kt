package piano.inline

import app.content.Module
import app.widget4.WidgetModel

/**
 * Widget model of an inline Piano template: the template shows inside the container that
 * selector names on the page, which is also the module name of its events.
 */
data class DalraNixModel(
    override val block: Module?,
    override val isSubscriptionRequired: Boolean?,
    val templateId: String?,
    val selector: String,
    val templateVariantId: String?,
    val offerId: String?
) : WidgetModel()
